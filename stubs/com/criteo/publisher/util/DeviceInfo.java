// Stand-in for Criteo's device information (com.criteo.publisher:criteo-publisher-sdk, not served):
// the screen size in dp, read from the display metrics.
package com.criteo.publisher.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.criteo.publisher.model.AdSize;

public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public AdSize getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(Math.round(metrics.widthPixels / metrics.density), Math.round(metrics.heightPixels / metrics.density));
    }
}
