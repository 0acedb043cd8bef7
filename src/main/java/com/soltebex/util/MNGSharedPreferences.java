/*
 * Persists SDK settings in one private Android SharedPreferences file: an app id, tracking
 * requests and events as strings with their intervals as longs, a debug flag, per-id capping
 * strings, an SDK version, and opt-out and age-restriction flags. Each getter reads one key with a
 * fixed default, and each setter opens an Editor, writes one key and saves it. Capping keys are
 * built by appending a hashed id to a fixed prefix, which gives every id its own entries; those
 * capping methods implement CappingStore.
 */
package com.soltebex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MNGSharedPreferences implements CappingStore {
    public static final String TAG = MNGSharedPreferences.class.getSimpleName();
    public static final String MNG_GDPR_UID_FLAG = "BlueStackConsent_UserId_Flag";

    /**
     * Public so other code can open the same file by name; renaming it would point every getter at
     * a different file that holds none of the existing values.
     */
    public final static String MNG_FILE_NAME_FLAG = "mng_ads_file";
    private final String MNG_APP_ID_FLAG = "mng_app_id";
    private final String MNG_TRACKING_REQUESTS_FLAG = "mng_tracking_requests";
    private final String MNG_TRACKING_EVENTS_FLAG = "mng_tracking_events";
    private final String MNG_EVENT_INTERVAL_FLAG = "mng_event_interval";
    private final String MNG_REQUEST_INTERVAL_FLAG = "mng_request_interval";
    private final String MNG_DEBUG_MODE_FLAG = "mng_debug_mode";
    private final String MNG_CURRENT_CAPPING_KEY = "madvertise_current_capping";
    private final String MNG_CURRENT_CAPPING_LAST_KEY = "madvertise_current_capping_last";
    private final String MNG_IN_ALL_FLAG = "mng_in_all_flag";
    private final String MNG_SDK_VERSION = "mng_sdk_version";
    private final String IS_USER_OPT_OUT = "is_user_opt_out";
    private final String IS_AGE_RESTRICTED_USER = "is_age_restricted_user";


    // MNG shared preference
    private SharedPreferences mSharedPreferences;

    // ----------------------------
    // Initializer
    // ----------------------------

    public MNGSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and Android returns the same SharedPreferences
        // object for the same name within a process, so separate instances of this class see each
        // other's writes at once.
        mSharedPreferences = context.getSharedPreferences(MNG_FILE_NAME_FLAG,
                Context.MODE_PRIVATE);
    }

    public static MNGSharedPreferences newInstance(Context context) {
        return new MNGSharedPreferences(context);
    }

    // ----------------------------
    // Store
    // ----------------------------
    public void clearAll() {
        // clear() removes every key in the file, including all per-id capping entries and the
        // opt-out and age flags; apply() updates memory at once and writes to disk in the
        // background without reporting failure.
        final Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    // ---------------------------
    // app id
    // ---------------------------
    public String getAppId() {
        // Returns null until setAppId has run, whereas the tracking strings default to an empty
        // string.
        return mSharedPreferences.getString(MNG_APP_ID_FLAG, null);
    }

    public void setAppId(String appId) {
        final Editor editor = mSharedPreferences.edit();
        editor.putString(MNG_APP_ID_FLAG, appId);
        editor.apply();
    }


    // ---------------------------
    // tracking requests
    // ---------------------------

    public String getTrackingRequests() {
        return mSharedPreferences.getString(MNG_TRACKING_REQUESTS_FLAG, "");
    }

    public void setTrackingRequests(String requests) {
        final Editor editor = mSharedPreferences.edit();
        editor.putString(MNG_TRACKING_REQUESTS_FLAG, requests);
        editor.apply();
    }

    // ---------------------------
    // tracking events
    // ---------------------------

    public String getTrackingEvents() {
        return mSharedPreferences.getString(MNG_TRACKING_EVENTS_FLAG, "");
    }

    public void setTrackingEvents(String events) {
        final Editor editor = mSharedPreferences.edit();
        editor.putString(MNG_TRACKING_EVENTS_FLAG, events);
        editor.apply();
    }

    // ---------------------------
    // tracking requests interval
    // ---------------------------
    public Long getTrackingRequestsInterval() {
        // Returns -1 when no interval was stored; getLong yields a primitive that is boxed into
        // Long here, so the result is never null.
        return mSharedPreferences.getLong(MNG_REQUEST_INTERVAL_FLAG, -1);
    }

    public void setTrackingRequestsInterval(long interval) {
        final Editor editor = mSharedPreferences.edit();
        editor.putLong(MNG_REQUEST_INTERVAL_FLAG, interval);
        editor.apply();
    }

    // ---------------------------
    // tracking events interval
    // ---------------------------
    public long getTrackingEventsInterval() {
        // Also -1 when unset, but returned as a primitive long.
        return mSharedPreferences.getLong(MNG_EVENT_INTERVAL_FLAG, -1);
    }

    public void setTrackingEventsInterval(long interval) {
        final Editor editor = mSharedPreferences.edit();
        editor.putLong(MNG_EVENT_INTERVAL_FLAG, interval);
        editor.apply();
    }

    // ---------------------------
    // debug mode
    // ---------------------------
    public boolean getDebugMode() {
        // Reads false when the key is absent; no method of this class writes it.
        return mSharedPreferences.getBoolean(MNG_DEBUG_MODE_FLAG, false);
    }

    // ---------------------------
    // current capping
    // ---------------------------
    @Override
    public String getCurrentCapping(String hashedAID) {
        // The key is the prefix followed directly by the id with no separator, so for hashedAID
        // "abc" it is "madvertise_current_cappingabc"; a null id makes concat throw
        // NullPointerException.
        String key = MNG_CURRENT_CAPPING_KEY.concat(hashedAID);
        return mSharedPreferences.getString(key, null);
    }

    @Override
    public void setCurrentCapping(String hashedAID, String capping) {
        String key = MNG_CURRENT_CAPPING_KEY.concat(hashedAID);
        final Editor editor = mSharedPreferences.edit();
        editor.putString(key, capping);
        editor.apply();
    }

    @Override
    public String getCurrentCappingLast(String hashedAID) {
        // Uses a longer prefix than the current-capping key, so an id's last value is stored
        // separately from its current value; the result is null when nothing was set.
        String key = MNG_CURRENT_CAPPING_LAST_KEY.concat(hashedAID);
        MNGDebugLog.d(TAG, "getCurrentCapping - ".concat(key));
        return mSharedPreferences.getString(key, null);
    }

    @Override
    public void setCurrentCappingLast(String hashedAID, String capping) {
        String key = MNG_CURRENT_CAPPING_LAST_KEY.concat(hashedAID);
        final Editor editor = mSharedPreferences.edit();
        editor.putString(key, capping);
        editor.apply();
    }

    // ---------------------------
    // sdk version
    // ---------------------------
    public String getSDKVersion() {
        return mSharedPreferences.getString(MNG_SDK_VERSION, null);
    }

    public void setSDKVersion(String version) {
        final Editor editor = mSharedPreferences.edit();
        editor.putString(MNG_SDK_VERSION, version);
        editor.apply();
    }

    /**
     * We read the stored value telling if the user is age restricted or not
     * 
     * @return whether the user is age restricted
     */
    public boolean isAgeRestrictedUser() {
        return mSharedPreferences.getBoolean(IS_AGE_RESTRICTED_USER, false);
    }

    /**
     * we set value if the user is age restricted or not
     * 
     * @return whether the value was committed
     */
    public boolean setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {
        // commit() writes to disk on the calling thread and returns whether the write succeeded,
        // which is passed back here, unlike the apply()-based setters that return nothing.
        final Editor editor = mSharedPreferences.edit();
        editor.putBoolean(IS_AGE_RESTRICTED_USER, isAgeRestrictedUser);
        return editor.commit();
    }

    public boolean isUserOptOut() {
        // Defaults to false when no value was ever stored.
        return mSharedPreferences.getBoolean(IS_USER_OPT_OUT, false);

    }

    public boolean setIsUserOptOut(boolean isUserOptOut) {
        final Editor editor = mSharedPreferences.edit();
        editor.putBoolean(IS_USER_OPT_OUT, isUserOptOut);
        return editor.commit();
    }
}
