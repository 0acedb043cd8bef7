/*
 * Wraps the private SharedPreferences file "mng_ads_file" with typed getters and setters. It holds
 * SDK settings, the queued tracking events and requests, and per-placement capping data that
 * CappingManager reaches through CappingStorage. Each setter opens its own editor and calls
 * apply(), so reads see the change at once while the disk write happens in the background. Android
 * returns one shared preferences object per file name, so separate instances see each other's
 * writes.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore implements CappingStorage {
    public static final String TAG = "o";
    private static final String MNG_SDK_VERSION = "mng_sdk_version";
    private static final String MNG_APP_ID = "mng_app_id";
    private static final String MNG_EVENT_INTERVAL = "mng_event_interval";
    private static final String MNG_REQUEST_LIST = "mng_tracking_requests";
    private static final String MNG_EVENTS_LIST = "mng_tracking_events";
    /**
     * Prefixes for capping keys; the placement id is appended with no separator, and since the
     * second prefix extends the first, status and last settings for one placement get different
     * keys.
     */
    private final static String MANVERTISE_CURRENT_CAPPING = "madvertise_current_capping";
    private final static String MANVERTISE_CURRENT_CAPPING_LAST = "madvertise_current_capping_last";
    private static final String MNG_EXPIRE_DATE = "mng_expire_date";
    private static final String MNG_REQUEST_INTERVAL = "mng_request_interval";
    private static final String MNG_DISPATCHER = "mng_dispatcher";
    private static final String MNG_DEBUG_MODE = "mng_debug_mode";
    private static final String MNG_IN_ALL_FLAG = "mng_in_all_flag";
    private final static String MNG_USER_ID_FLAG = "BlueStackConsent_UserId_Flag";
    private SharedPreferences preferences;

    public PreferencesStore(Context context) {
        preferences =
                context.getSharedPreferences("mng_ads_file", context.MODE_PRIVATE);
    }

    /**
     * Removes any key, including ones written through putValue.
     */
    public void remove2(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Wipes every entry in the file: app id, queued events, intervals and all capping data.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void setSdkVersion(String version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_SDK_VERSION, version);
        editor.apply();
    }

    public String getSdkVersion() {
        return preferences.getString(MNG_SDK_VERSION, null);
    }

    public void setAppId(String appId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_APP_ID, appId);
        editor.apply();
    }

    public String getAppId() {
        // null until setAppId runs; AnalyticsSender then sends nothing.
        return preferences.getString(MNG_APP_ID, null);
    }

    public void setEventInterval(long seconds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(MNG_EVENT_INTERVAL, seconds);
        editor.apply();
    }

    public long getEventInterval() {
        // -1 means no interval is stored; AnalyticsSender also stores -1 when the server returns
        // 0.
        return preferences.getLong(MNG_EVENT_INTERVAL, -1);
    }

    public void setTrackingEvents(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_EVENTS_LIST, value);
        editor.apply();
    }

    public String getTrackingEvents() {
        // Empty string when nothing is stored; AnalyticsSender treats that as no events.
        return preferences.getString(MNG_EVENTS_LIST, "");
    }

    public void setTrackingRequests(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_REQUEST_LIST, value);
        editor.apply();
    }

    public String getTrackingRequests() {
        return preferences.getString(MNG_REQUEST_LIST, "");
    }

    /**
     * Free-form key in the same file as the fixed keys, so a matching name overwrites one of them.
     */
    public void putValue(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void setExpireDate(String data) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_EXPIRE_DATE, data);
        editor.apply();
    }

    public String getExpireDate() {
        return preferences.getString(MNG_EXPIRE_DATE, null);
    }

    public void setRequestInterval(long seconds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(MNG_REQUEST_INTERVAL, seconds);
        editor.apply();
    }

    public Long getRequestInterval() {
        // Unlike getEventInterval, this returns a boxed Long, still -1 when unset.
        return preferences.getLong(MNG_REQUEST_INTERVAL, -1);
    }

    public void setDispatcher(String data) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_DISPATCHER, data);
        editor.apply();
    }

    public String getDispatcher() {
        return preferences.getString(MNG_DISPATCHER, null);
    }

    public void setDebugMode(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(MNG_DEBUG_MODE, value);
        editor.apply();
    }

    public boolean isDebugMode() {
        return preferences.getBoolean(MNG_DEBUG_MODE, false);
    }

    public void setInAllFlag(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(MNG_IN_ALL_FLAG, value);
        editor.apply();
    }

    public boolean isInAllFlag() {
        return preferences.getBoolean(MNG_IN_ALL_FLAG, false);
    }

    public void setUserIdFlag(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MNG_USER_ID_FLAG, userId);
        editor.apply();
    }

    @Override
    public void setCapping(String placementId, String data) {
        // Written by checkCapping after every check with the serialized status.
        String key = MANVERTISE_CURRENT_CAPPING.concat(placementId);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    @Override
    public String getCapping(String placementId) {
        String key = MANVERTISE_CURRENT_CAPPING.concat(placementId);
        // null when nothing is saved, which loadSavedCapping treats as no saved status.
        return preferences.getString(key, null);
    }

    @Override
    public void setLastCapping(String placementId, String data) {
        // Holds the settings from the latest check, which createOrLoadCapping compares against on
        // reload.
        String key = MANVERTISE_CURRENT_CAPPING_LAST.concat(placementId);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    @Override
    public String getLastCapping(String placementId) {
        String key = MANVERTISE_CURRENT_CAPPING_LAST.concat(placementId);
        AdsLogger.debug(TAG, "getCurrentCapping - " + key);
        // null when no settings were saved for this placement.
        return preferences.getString(key, null);
    }
}
