/*
 * Runs Compose without a UI inside runBlocking, with a clock that fires frames at once and an
 * applier that drops node changes. compose sets the content, then runs each action, flushes
 * snapshot writes and yields so the recomposer catches up, and finally disposes the composition.
 * main prints auth events, the shown branch and the token across a sign-in and a sign-out.
 */
package se.pelmevan.firebasecompose.example

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withRunningRecomposer
import androidx.compose.runtime.snapshots.Snapshot
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import se.pelmevan.firebasecompose.LoadingState
import se.pelmevan.firebasecompose.auth.AuthEvents
import se.pelmevan.firebasecompose.auth.FirebaseComposeAuth
import se.pelmevan.firebasecompose.messaging.rememberMessagingState

private object ImmediateFrameClock : MonotonicFrameClock {
    /**
     * Calls the frame callback at once with the current time, so recomposition never waits for a
     * frame.
     */
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
}

private class NoApplier : AbstractApplier<Unit>(Unit) {
    override fun insertTopDown(index: Int, instance: Unit) {}
    override fun insertBottomUp(index: Int, instance: Unit) {}
    override fun remove(index: Int, count: Int) {}
    override fun move(from: Int, to: Int, count: Int) {}
    override fun onClear() {}
}

// Composes content, recomposing after each action.
fun compose(content: @Composable () -> Unit, vararg actions: () -> Unit) = runBlocking(ImmediateFrameClock) {
    withRunningRecomposer { recomposer ->
        yield() // lets the recomposer start first
        val composition = Composition(NoApplier(), recomposer)
        composition.setContent(content)
        // The leading empty action gives one flush-and-yield pass before the first real action.
        for (action in arrayOf({}, *actions)) {
            action()
            yield()
            // Tells the recomposer about state the action wrote, and the yields around it give the
            // recomposer a turn to recompose.
            Snapshot.sendApplyNotifications()
            yield()
        }
        composition.dispose()
    }
}

fun main() = compose({
    FirebaseComposeAuth(
        { println("event: ${it as? AuthEvents.FirebaseSignedIn ?: it.javaClass.simpleName}") },
        { println("logged-in content") },
        { println("logged-out content") }
    )
    val token = rememberMessagingState().token
    println("token: ${(token as? LoadingState.Success)?.value ?: token.javaClass.simpleName}")
}, { FirebaseAuth.getInstance().signIn(FirebaseUser("google.com")) }, { FirebaseAuth.getInstance().signOut() })
