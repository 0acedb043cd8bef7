package app.messaging

/**
 * The receiver is not used, so every host gets the same Messaging.getInstance() result.
 */
fun MessagingHost.getMessaging() : Messaging = Messaging.getInstance()
