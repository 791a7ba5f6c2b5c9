package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import se.pelmevan.firebasecompose.LoadingState
import se.pelmevan.firebasecompose.annotation.ExperimentalFirebaseComposeApi

@ExperimentalFirebaseComposeApi
internal class MutableMessagingState(
  private val firebaseDynamicLinks: FirebaseMessaging,
) : MessagingState {

  /**
   * Backed by Compose state, so readers of token recompose when the fetch finishes.
   */
  private var _token: LoadingState<String> by mutableStateOf(LoadingState.Loading())

  override val token: LoadingState<String>
    get() = _token

  // Fetches the current messaging token and publishes success or failure as state
  internal suspend fun updateToken() {
    _token =
      try {
        // Suspends until the Firebase task completes. A failed task throws its exception here.
        val token = firebaseDynamicLinks.token.await()
        LoadingState.Success(token)
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        LoadingState.Failed(e)
      }
  }
}
