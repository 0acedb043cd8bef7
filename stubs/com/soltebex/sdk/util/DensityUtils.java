// Stand-in for the older ad SDK's view and network helpers (not in the tree): only the members the
// in-tree callers that are built use, handing on to the SDK helpers in ads.support.util.
package com.soltebex.sdk.util;

import android.content.Context;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import ads.support.util.AdUtils;
import ads.support.util.Corner;

public class DensityUtils {

    public static float dpToPx(float dp, Context context) {
        return AdUtils.dpToPx(dp, context);
    }

    public static RelativeLayout.LayoutParams toLayoutParams(Corner placement) {
        return AdUtils.createCornerLayoutParams(placement);
    }

    public static String readString(InputStream inputStream) throws IOException {
        return AdUtils.readStream(inputStream);
    }
}
