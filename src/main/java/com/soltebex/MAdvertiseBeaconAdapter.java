/*
 * Reads beacon definitions from the app's config JSON and starts each one whose adapter is
 * supported and present. initBeacons acts only for an Application context on API 18 or later. It
 * then sets the static flag, has prepareBeacons fill and sort the shared static list, and has
 * initAllBeacons walk that list. prepareBeacons must run first because initAllBeacons reads the
 * list it creates.
 */
package com.soltebex;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.soltebex.util.AdLogger;
import com.soltebex.util.BeaconConfig;
import com.soltebex.util.BeaconPriorityComparator;
import com.soltebex.util.ClassAvailability;
import com.soltebex.util.ConfigFileReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MAdvertiseBeaconAdapter {

    private static final String TAG = MAdvertiseBeaconAdapter.class.getSimpleName();
    /**
     * Set to true only inside the gated branch of initBeacons and never reset, so
     * isNeedToInitBeacon reports whether any call has passed that gate.
     */
    private static boolean mNeedToInitBeacon = false;
    /**
     * Stays null until prepareBeacons runs; initAllBeacons depends on that order.
     */
    private static ArrayList<BeaconConfig> listBeacons;

    public static void initBeacons(Context context) {
        // Both conditions must hold, otherwise nothing happens and the flag keeps its value.
        if (context instanceof Application && android.os.Build.VERSION.SDK_INT >= 18) {
            mNeedToInitBeacon = true;
            prepareBeacons(context);
            initAllBeacons((Application) context);
        }
    }

    private static void initAllBeacons(Application application) {
        BeaconConfig beaconConfig;
        for (int i = 0; i < listBeacons.size(); i++) {
            beaconConfig = listBeacons.get(i);
            // Only entries whose adapter is exactly "b4s" and whose settings class can be loaded
            // are started; every other entry is skipped without a log.
            if (beaconConfig.getAdapter().equals("b4s") && ClassAvailability.isClassAvailable("com.ezeeworld.b4s.android.sdk.B4SSettings")) {
                /*** Init beacon using params with B4S module ***/
                B4SBeaconInitializer.initBeacon(beaconConfig, application);
            }
        }
    }

    private static void prepareBeacons(Context context) {
        // A fresh list on each call replaces earlier results, so repeated initBeacons calls do not
        // pile up duplicates.
        listBeacons = new ArrayList<BeaconConfig>();
        ConfigFileReader configFileReader = new ConfigFileReader(context);
        String jsonString = configFileReader.readConfig();
        if (jsonString != null) {
            try {
                JSONObject mainObject = new JSONObject(jsonString);
                JSONArray beacons = new JSONArray(mainObject.getString("beacons"));
                for (int i = 0; i < beacons.length(); i++) {
                    JSONObject cur = beacons.getJSONObject(i);
                    // Each key of an element becomes one BeaconConfig named by that key, e.g. an
                    // element with keys a and b yields two entries.
                    for (int j = 0; j < cur.length(); j++) {
                        String beaconKey = (String) cur.names().get(j);
                        JSONObject beaconObject = cur.getJSONObject(beaconKey);
                        int priority = beaconObject.getInt("priority");
                        String adapter = beaconObject.getString("adapter");
                        JSONObject params = beaconObject.getJSONObject("params");
                        HashMap<String, String> paramsMap = new HashMap<>();
                        // An empty params object makes names() return null, so the loop is bounded
                        // by length() and the map stays empty.
                        for (int k = 0; k < params.length(); k++) {
                            paramsMap.put(params.names().getString(k), params.getString(params.names().getString(k)));
                        }
                        BeaconConfig beaconConfig = new BeaconConfig(priority, adapter, beaconKey, paramsMap);
                        listBeacons.add(beaconConfig);
                    }
                }
                // Sorting runs only after all entries parse; a JSONException jumps past it,
                // keeping whatever entries were added so far, unsorted.
                Collections.sort(listBeacons, new BeaconPriorityComparator());
            } catch (JSONException e) {
                AdLogger.logError(TAG, "JSONException :" + e.toString());
            }
        } else {
            // With no config the list stays empty, so initAllBeacons starts nothing.
            AdLogger.logError(TAG, "You have to Call SolteBexFactory.initialize(YOUR_APP_ID)");
        }

    }

    public static boolean isNeedToInitBeacon() {
        return mNeedToInitBeacon;
    }

}
