// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): the video part of a native ad; no ad carries one.
package com.smartadserver.android.library.model;

public class SASNativeVideoAdElement {
}
