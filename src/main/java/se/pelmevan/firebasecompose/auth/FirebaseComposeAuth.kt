/*
 * Chooses between logged-in and logged-out content: the auth state is remembered once, supplied
 * through a composition local, then read back inside that scope so any nested composable can reach
 * the same state.
 */
package se.pelmevan.firebasecompose.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

@Composable
fun FirebaseComposeAuth(
    eventListener: ((AuthEvents) -> Unit)? = {},
    loggedInContent: @Composable () -> Unit,
    loggedOutContent: @Composable () -> Unit
) {
    ProvideFirebaseComposeAuthLocals(eventListener) {
        val state = LocalFirebaseAuthState.current

        if (state.isLoggedIn()) {
            loggedInContent()
        } else {
            loggedOutContent()
        }
    }
}

/**
 * Reading this outside ProvideFirebaseComposeAuthLocals throws, because its default only raises an
 * error.
 */
val LocalFirebaseAuthState = staticCompositionLocalOf<FirebaseAuthState> { error("FirebaseAuthState not provided") }

@Composable
fun ProvideFirebaseComposeAuthLocals(eventListener: ((AuthEvents) -> Unit)?, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalFirebaseAuthState provides rememberFirebaseAuthState(eventListener), content = content)
}
