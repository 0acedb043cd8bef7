// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): the
// view that plays a native ad's media; it stays empty.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASNativeAdElement;

public class SASNativeAdMediaView extends FrameLayout {

    private SASNativeAdElement nativeAdElement;

    public SASNativeAdMediaView(Context context) {
        super(context);
    }

    /**
     * Only stored; Smart's view plays the ad's media.
     */
    public void setNativeAdElement(SASNativeAdElement nativeAdElement) {
        this.nativeAdElement = nativeAdElement;
    }
}
