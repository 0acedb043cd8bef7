// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): the banner ad view of the SDK's mediation API; it stays empty.
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASBannerView extends SASAdView {

    public SASBannerView(Context context) {
        super(context);
    }
}
