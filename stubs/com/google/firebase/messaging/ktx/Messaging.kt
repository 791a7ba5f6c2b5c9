// Stand-in for Firebase Messaging's ktx extension: the default instance.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging by lazy { FirebaseMessaging() }
