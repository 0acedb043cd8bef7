// Stand-in for the Amazon Publisher Services bid error (com.amazon.android:aps-sdk, not served):
// handed to the failed-bid callback, which reads nothing from it.
package com.amazon.device.ads;

public class AdError {
}
