// Stand-in for the Amazon Publisher Services bid response (com.amazon.android:aps-sdk, not served):
// no bid is ever made here, so it carries nothing.
package com.amazon.device.ads;

public class DTBAdResponse {
}
