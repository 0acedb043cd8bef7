/*
 * A single module-internal player intent action, named "notification_cancel_button".
 */
package com.talviren.player.notification

internal object Cancel : PlayerIntentAction("notification_cancel_button")
