/*
 * Composition locals that let composables read a FirebaseMessaging instance, which defaults to the
 * app's Firebase.messaging, and a messaging token string, which has no default.
 */
package se.pelmevan.firebasecompose.messaging

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import se.pelmevan.firebasecompose.annotation.ExperimentalFirebaseComposeApi

@ExperimentalFirebaseComposeApi
public val LocalFirebaseMessaging: ProvidableCompositionLocal<FirebaseMessaging> =
  staticCompositionLocalOf { Firebase.messaging }

/**
 * Reading this without a provider above it throws IllegalStateException, so a token must be
 * provided before any composable reads it.
 */
@ExperimentalFirebaseComposeApi
public val LocalFirebaseMessagingToken: ProvidableCompositionLocal<String> =
  staticCompositionLocalOf { error("Token not provide") }
