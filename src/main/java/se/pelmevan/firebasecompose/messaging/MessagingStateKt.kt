@file:JvmName("MessagingStateKt")

package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.Composable
import se.pelmevan.firebasecompose.annotation.ExperimentalFirebaseComposeApi

/**
 * Fetches the token when entering composition and cancels the fetch on leaving.
 */
@ExperimentalFirebaseComposeApi
@Composable
public fun rememberMessagingState(): MessagingState =
  rememberMutableDynamicLinksState()
