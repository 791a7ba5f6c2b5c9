/*
 * Keeps a Compose-observable logged-in flag in step with FirebaseAuth. The state object is itself
 * the auth listener, added when it enters composition and removed when it leaves. Each change
 * updates the flag and sends a signed-in or signed-out event to the optional listener.
 */
package se.pelmevan.firebasecompose.auth.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.firebase.auth.FirebaseAuth
import se.pelmevan.firebasecompose.auth.AuthEvents
import se.pelmevan.firebasecompose.auth.FirebaseAuthState

internal class MutableFirebaseAuthState(
    private val eventListener: ((AuthEvents) -> Unit)?
) : FirebaseAuthState, FirebaseAuth.AuthStateListener {

    /**
     * Seeded from the current user, so the first composition is right before any auth change
     * arrives.
     */
    private val loggedIn = mutableStateOf(FirebaseAuth.getInstance().currentUser != null)

    override fun isLoggedIn(): Boolean = loggedIn.value

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val user = auth.currentUser
        loggedIn.value = user != null
        eventListener?.invoke(if (user != null) AuthEvents.FirebaseSignedIn(user.providerId) else AuthEvents.FirebaseSignedOut)
    }
}

@Composable
internal fun rememberMutableFirebaseAuthState(eventListener: ((AuthEvents) -> Unit)?): FirebaseAuthState {
    // remember keeps one instance, so the listener passed on the first composition is the one
    // used.
    val state = remember { MutableFirebaseAuthState(eventListener) }
    DisposableEffect(state) {
        FirebaseAuth.getInstance().addAuthStateListener(state)
        onDispose { FirebaseAuth.getInstance().removeAuthStateListener(state) }
    }
    return state
}
