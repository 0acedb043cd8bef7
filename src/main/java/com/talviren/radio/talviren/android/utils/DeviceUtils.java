/*
 * Reads device and display facts from a Context: bar heights in pixels, window size, tablet flags
 * from boolean resources, a performance class and orientation. The Context-taking methods other
 * than the two tablet checks return 0, an empty point or false when the context or the needed
 * system service is null.
 */
package com.talviren.radio.talviren.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

import com.talviren.radio.talviren.android.R;

public class DeviceUtils {

    private static final int HIGH_PERFORMING_DEVICE_MINIMUM_PROCESSORS = 8;
    /**
     * Thresholds for isHighPerformingDevice; the memory value is compared with getMemoryClass,
     * which reports megabytes.
     */
    private static final int HIGH_PERFORMING_DEVICE_MINIMUM_MEMORY = 384;

    public static int getToolbarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar size and converts it to pixels with the display metrics;
        // returns 0 if the theme does not define it.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int result = 0;
        // Looks up the platform status bar dimension by name; getIdentifier returns 0 when it is
        // absent, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static Point getWindowSize(Context context) {
        if (context == null) {
            return new Point(0, 0);
        }

        Point windowSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return new Point(0, 0);
        }

        // Fills a new Point with the default display's size on each call.
        wm.getDefaultDisplay().getSize(windowSize);
        return windowSize;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static boolean isTablet10Inches(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet_10_inches);
    }

    public static boolean isHighPerformingDevice(Context context) {
        if (context == null) {
            return false;
        }

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        // All three must hold: not a low-RAM device, at least 8 processors and a memory class of
        // at least 384. An 8-core device with a memory class of 256 returns false.
        return !activityManager.isLowRamDevice() && Runtime.getRuntime().availableProcessors() >= HIGH_PERFORMING_DEVICE_MINIMUM_PROCESSORS && activityManager.getMemoryClass() >= HIGH_PERFORMING_DEVICE_MINIMUM_MEMORY;
    }

    public static boolean isOrientationLandscape(Resources mResources) {
        return mResources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
