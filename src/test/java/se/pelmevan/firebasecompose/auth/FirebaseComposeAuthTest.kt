/*
 * Composes FirebaseComposeAuth through one sign-in and one sign-out, then checks which branch each
 * pass ran and which events arrived.
 */
package se.pelmevan.firebasecompose.auth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlin.test.Test
import kotlin.test.assertEquals
import se.pelmevan.firebasecompose.example.compose

class FirebaseComposeAuthTest {
    @Test
    fun showsContentByLoginStateAndReportsEvents() {
        val shown = mutableListOf<String>()
        val events = mutableListOf<AuthEvents>()
        compose(
            { FirebaseComposeAuth({ events += it }, { shown += "in" }, { shown += "out" }) },
            { FirebaseAuth.getInstance().signIn(FirebaseUser("password")) },
            { FirebaseAuth.getInstance().signOut() }
        )
        // Expects no user at start, because every getInstance call returns one shared FirebaseAuth
        // object that is kept between tests.
        assertEquals(listOf("out", "in", "out"), shown)
        assertEquals(listOf(AuthEvents.FirebaseSignedIn("password"), AuthEvents.FirebaseSignedOut), events)
    }
}
