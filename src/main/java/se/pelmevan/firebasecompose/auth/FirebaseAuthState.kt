/*
 * Passes the optional event listener to an internal remember function and returns its result
 * through an interface that only reports login status.
 */
package se.pelmevan.firebasecompose.auth

import androidx.compose.runtime.Composable
import se.pelmevan.firebasecompose.auth.internal.rememberMutableFirebaseAuthState

/**
 * Read and operate on firebase creds.
 */
@Composable
fun rememberFirebaseAuthState(eventListener: ((AuthEvents) -> Unit)? = {}): FirebaseAuthState {
    return rememberMutableFirebaseAuthState(eventListener)
}

interface FirebaseAuthState {
    fun isLoggedIn(): Boolean
}
