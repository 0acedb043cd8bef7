// Stand-in for part of the ad SDK (not in the tree): the activity that hosts a
// full-screen native ad view; the view closes it when there is no ad to show.
package com.soltebex.sdk.nativead;

import android.app.Activity;

public class MNGNativeAdActivity extends Activity {
}
