@file:JvmName("MutableMessagingStateKt")

package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import se.pelmevan.firebasecompose.annotation.ExperimentalFirebaseComposeApi

@ExperimentalFirebaseComposeApi
@Composable
public fun rememberMutableDynamicLinksState(): MessagingState {
  val messaging = LocalFirebaseMessaging.current
  val scope = rememberCoroutineScope()
  // Remembered without keys, so a later change of LocalFirebaseMessaging is not picked up.
  val firebaseAuthState: MutableMessagingState = remember {
    MutableMessagingState(messaging)
  }
  // Keyed on the remembered instance, so the fetch runs once while this stays composed.
  DisposableEffect(firebaseAuthState) {
    val refreshTokenJob = scope.launch {
      firebaseAuthState.updateToken()
    }
    // Cancels a still-running fetch when this leaves composition.
    onDispose {
      refreshTokenJob.cancel("rememberMutableDynamicLinksState disposed")
    }
  }
  return firebaseAuthState
}
