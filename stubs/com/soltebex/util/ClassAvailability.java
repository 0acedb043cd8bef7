// Stand-in for the ad SDK's environment checks (not in the tree): only the members its in-tree
// callers use.
package com.soltebex.util;

import android.content.Context;

import ads.support.util.AdUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassAvailability {

    public static boolean isClassAvailable(String className) {
        return AdUtils.isClassAvailable(className);
    }

    public static String getAdvertisingId(Context context) {
        return MNGUtils.getAdvertisingId(context);
    }

    // A dispatcher body is usable when it is a JSON object.
    public static boolean isValidResponseBody(String body) {
        try {
            new JSONObject(body);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static float dpToPixels(float dp, Context context) {
        return AdUtils.dpToPx(dp, context);
    }
}
