// Stand-in for Batch's push notification kinds (batch-sdk, not served).
package com.batch.android;

public enum PushNotificationType {
    NONE,
    SOUND,
    VIBRATE,
    LIGHTS,
    ALERT
}
