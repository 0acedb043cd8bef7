// Stand-in for the ad SDK's general utility class (not in the tree): only the members its in-tree
// callers use.
package com.soltebex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import ads.support.util.AdUtils;
import advertising.AdvertisingIdProvider;

import app.consent.ConsentCache;
import app.consent.model.VendorDetail;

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

    // The consent tool's cached vendor list gives the vendor's id; its bit in the stored TCF vendor
    // consents ("IABTCF_VendorConsents", one char per id from 1) says whether it is enabled.
    public static boolean vendorEnabled(Context context, String vendorName) {
        try {
            String consents = MNGUtilsCmp.getIABTCFVendorConsents(context);
            ConsentCache cache = ConsentCache.ConsentCacheFactory.getInstance(context);
            if (consents == null || cache == null) {
                return false;
            }
            for (VendorDetail vendor : cache.getVendors()) {
                if (vendor != null && vendorName.equals(vendor.getName())) {
                    int id = vendor.getId();
                    return id > 0 && id <= consents.length() && consents.charAt(id - 1) == '1';
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    // Draws a laid-out view into a bitmap of its size.
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // An id that is missing or not a number is -1, which callers treat as unset.
    public static int stringToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long stringToLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isMyServiceRunning() {
        return MNGAnalyticsService.isRunning();
    }

    public static float convertDpToPixel(float dp, Context context) {
        return AdUtils.dpToPx(dp, context);
    }
}
