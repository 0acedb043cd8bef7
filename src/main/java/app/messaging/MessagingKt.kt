package app.messaging

import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The receiver is not used, so every host gets the same FirebaseMessaging.getInstance() result.
 */
fun Firebase.getMessaging() : FirebaseMessaging = FirebaseMessaging.getInstance()
