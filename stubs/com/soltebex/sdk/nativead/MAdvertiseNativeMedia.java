// Stand-in for part of the ad SDK (not in the tree): the view a native ad plays its media in.
// Ad services are not rebuilt: it is an empty view.
package com.soltebex.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MAdvertiseNativeMedia extends FrameLayout {

    public MAdvertiseNativeMedia(Context context) {
        super(context);
    }
}
