// Stand-in for Firebase Auth: holds the signed-in user and tells listeners of changes.
package com.google.firebase.auth

class FirebaseUser(val providerId: String)

class FirebaseAuth private constructor() {
    interface AuthStateListener { fun onAuthStateChanged(auth: FirebaseAuth) }

    var currentUser: FirebaseUser? = null
    private val listeners = mutableListOf<AuthStateListener>()

    /**
     * Adding a listener does not call it at once, unlike Firebase, which does.
     */
    fun addAuthStateListener(listener: AuthStateListener) = listeners.add(listener)
    fun removeAuthStateListener(listener: AuthStateListener) = listeners.remove(listener)
    fun signIn(user: FirebaseUser) = change(user)
    fun signOut() = change(null)

    private fun change(user: FirebaseUser?) {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance = FirebaseAuth()
        fun getInstance() = instance
    }
}
