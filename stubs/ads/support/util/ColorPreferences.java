// Stand-in for the ad SDK's small preference store (not in the tree): string values kept in the
// app's private preferences, as the image cache and the ad views read and write them, and the
// call-to-action colour worked out for each ad.
package ads.support.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ColorPreferences {

    private static final String FILE_NAME = "mng_ads_cache";

    private final SharedPreferences preferences;

    public ColorPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // The two flags are passed as false by every caller; the value is stored as given.
    public String getString(String key, boolean encrypted, boolean global) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value, boolean encrypted, boolean global) {
        preferences.edit().putString(key, value).apply();
    }

    // -1 when no colour was saved for the ad.
    public int getColor(int adId) {
        return preferences.getInt("color_" + adId, -1);
    }

    public void saveColor(int color, int adId) {
        preferences.edit().putInt("color_" + adId, color).apply();
    }

    // The ad user id, made once and kept.
    public String getUserId() {
        String userId = preferences.getString("user_id", null);
        if (userId == null) {
            userId = java.util.UUID.randomUUID().toString();
            preferences.edit().putString("user_id", userId).apply();
        }
        return userId;
    }

    // When the ad was last shown.
    public void saveShownAd(int adId) {
        preferences.edit().putLong("shown_" + adId, System.currentTimeMillis()).apply();
    }
}
