/*
 * Read-only view of the messaging token's loading state, plus a composable that returns one backed
 * by the mutable implementation, which fetches the token itself.
 */
package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.Composable
import se.pelmevan.firebasecompose.LoadingState
import se.pelmevan.firebasecompose.annotation.ExperimentalFirebaseComposeApi

@ExperimentalFirebaseComposeApi
public interface MessagingState {
  /**
   * Starts as Loading, then becomes Success or Failed.
   */
  public val token: LoadingState<String>
}

@ExperimentalFirebaseComposeApi
@Composable
public fun rememberMessagingState(): MessagingState =
  rememberMutableMessagingState()
