/*
 * Feeds three finished token tasks (a value, a failure and a cancellation) through
 * LocalFirebaseMessaging. It records every token state composed and checks that the states start
 * as Loading and end as expected.
 */
package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.CompositionLocalProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import se.pelmevan.firebasecompose.LoadingState
import se.pelmevan.firebasecompose.example.compose

class MessagingStateTest {
  @Test
  public fun tokenLoadsThenSucceedsOrFails() {
    val failure = Exception("offline")
    for ((task, end) in listOf(Task("t") to LoadingState.Success("t"), Task<String>(null, failure) to LoadingState.Failed(failure), Task<String>(null, CancellationException()) to null)) {
      val messaging = object : FirebaseMessaging() {
        override val token = task
      }
      val seen = mutableListOf<LoadingState<String>>()
      compose({ CompositionLocalProvider(LocalFirebaseMessaging provides messaging) { seen += rememberMessagingState().token } })
      assertIs<LoadingState.Loading>(seen.first())
      // Loading has identity equality, so a null end passes only if the last state is the same
      // Loading object as the first.
      assertEquals(end ?: seen.first(), seen.last())
    }
  }

  @Test
  public fun tokenLocalHasNoDefault() {
    // Reading this local with no provider must throw IllegalStateException.
    assertFailsWith<IllegalStateException> { compose({ LocalFirebaseMessagingToken.current }) }
  }
}
