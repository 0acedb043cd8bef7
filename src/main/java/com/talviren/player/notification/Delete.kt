/*
 * A single module-internal player intent action, named "notification_delete".
 */
package com.talviren.player.notification

internal object Delete : PlayerIntentAction("notification_delete")
