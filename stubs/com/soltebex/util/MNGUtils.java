// Stand-in for the ad SDK's general utility class (not in the tree): only the members its in-tree
// callers use.
package com.soltebex.util;

import android.content.Context;

import ads.support.util.AdUtils;
import advertising.AdvertisingIdProvider;

import com.soltebex.service.MNGAnalyticsService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MNGUtils {

    public static boolean isClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // The app's advertising-id provider does the lookup.
    public static String getAdvertisingId(Context context) {
        return new AdvertisingIdProvider(context).getAdId();
    }

    public static String getStringTimeStamp(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getCurrentTimeStamp() {
        return getStringTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSZ", new Date());
    }

    public static long getDateDifferance(Date start, Date end, TimeUnit unit) {
        return unit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    public static String getNetworkClass(Context context) {
        return AdUtils.getConnectionType(context);
    }

    public static boolean isOnline(Context context) {
        return AdUtils.isNetworkAvailable(context);
    }

    public static String buildUserAgent() {
        return AdUtils.buildUserAgent();
    }

    public static String getApplicationName(Context context) {
        return AdUtils.getAppName(context);
    }

    public static boolean isMyServiceRunning() {
        return MNGAnalyticsService.isRunning();
    }

    public static float convertDpToPixel(float dp, Context context) {
        return AdUtils.dpToPx(dp, context);
    }
}
