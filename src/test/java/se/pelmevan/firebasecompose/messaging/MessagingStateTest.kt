package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.CompositionLocalProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import se.pelmevan.firebasecompose.LoadingState
import se.pelmevan.firebasecompose.example.compose

class MessagingStateTest {
  @Test
  public fun tokenLoadsThenSucceedsOrFails() {
    val working = FirebaseMessaging()
    val failure = Exception("offline")
    val failing = object : FirebaseMessaging() {
      override val token = Task<String>(null, failure)
    }
    for ((messaging, end) in listOf(working to LoadingState.Success(working.token.result), failing to LoadingState.Failed(failure))) {
      val seen = mutableListOf<LoadingState<String>>()
      compose({ CompositionLocalProvider(LocalFirebaseMessaging provides messaging) { seen += rememberMessagingState().token } })
      assertIs<LoadingState.Loading>(seen.first())
      assertEquals(end, seen.last())
    }
  }

  @Test
  public fun tokenLocalHasNoDefault() {
    assertFailsWith<IllegalStateException> { compose({ LocalFirebaseMessagingToken.current }) }
  }
}
