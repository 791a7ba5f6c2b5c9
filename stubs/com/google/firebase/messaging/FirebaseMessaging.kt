// Stand-in for Firebase Messaging: each instance is issued a random token of its own.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

open class FirebaseMessaging {
    open val token: Task<String> = Task(UUID.randomUUID().toString())
}
