/*
 * Holds the messaging token as Compose state and fetches it once per remembered state object.
 * rememberMutableMessagingState reads FirebaseMessaging from LocalFirebaseMessaging, remembers a
 * MutableMessagingState, and launches updateToken in a composition-scoped coroutine, so token
 * moves from Loading to Success or Failed and readers recompose.
 */
package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import se.pelmevan.firebasecompose.LoadingState
import se.pelmevan.firebasecompose.annotation.ExperimentalFirebaseComposeApi

@ExperimentalFirebaseComposeApi
internal class MutableMessagingState(
  private val firebaseMessaging: FirebaseMessaging,
) : MessagingState {

  private var _token: LoadingState<String> by mutableStateOf(LoadingState.Loading())

  override val token: LoadingState<String>
    get() = _token

  // Fetches the current messaging token and publishes success or failure as state
  internal suspend fun updateToken() {
    _token =
      try {
        LoadingState.Success(firebaseMessaging.token.await())
      } catch (e: Exception) {
        // Cancellation is rethrown rather than stored as Failed, so disposing the effect stops the
        // fetch without recording a failure.
        if (e is CancellationException) throw e
        LoadingState.Failed(e)
      }
  }
}

@ExperimentalFirebaseComposeApi
@Composable
public fun rememberMutableMessagingState(): MessagingState {
  val messaging = LocalFirebaseMessaging.current
  val scope = rememberCoroutineScope()
  // No key is given, so a later change of LocalFirebaseMessaging does not replace the instance
  // already in use.
  val messagingState: MutableMessagingState = remember {
    MutableMessagingState(messaging)
  }
  // Keyed on the remembered state, so the fetch starts once rather than on every recomposition.
  DisposableEffect(messagingState) {
    val refreshTokenJob = scope.launch {
      messagingState.updateToken()
    }
    onDispose {
      refreshTokenJob.cancel("rememberMutableMessagingState disposed")
    }
  }
  return messagingState
}
