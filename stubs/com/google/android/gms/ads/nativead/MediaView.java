// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): the media of a native ad, an empty
// view here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
