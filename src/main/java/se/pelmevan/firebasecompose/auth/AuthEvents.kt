package se.pelmevan.firebasecompose.auth

/**
 * Possible events emitted when logging in/out.
 */
sealed class AuthEvents {
    object GoogleAuthenticated : AuthEvents()
    object FirebaseSignedOut : AuthEvents()
    /**
     * Carries the provider name so listeners can tell which sign-in method was used.
     */
    data class FirebaseSignedIn(val provider: String) : AuthEvents()
}
