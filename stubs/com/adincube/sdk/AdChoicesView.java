// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served): the AdChoices badge of a native ad, an
// empty view here.
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
