package se.pelmevan.firebasecompose.auth

import androidx.compose.runtime.Composable

@Composable
fun FirebaseComposeAuth(
    eventListener: ((AuthEvents) -> Unit)? = {},
    loggedInContent: @Composable () -> Unit,
    loggedOutContent: @Composable () -> Unit
) {
    // State must be read inside this provider, since LocalFirebaseAuthState is only supplied
    // within its scope.
    ProvideFirebaseComposeAuthLocals(eventListener) {
        val state = LocalFirebaseAuthState.current

        // Exactly one of the two content slots is shown, chosen by the current login state.
        if (state.isLoggedIn()) {
            loggedInContent()
        } else {
            loggedOutContent()
        }
    }
}
