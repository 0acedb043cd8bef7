/*
 * Collects one ad request's analytics record. The constructor stamps the start time, network
 * class, carrier name and capping numbers. Callers then attach AdServerCall entries and may set a
 * frame size or an auto-display flag. end() stamps the end time and final status, and toJson
 * flattens everything into one JSONObject, with each server call's JSON under "stack" in the order
 * added. endDate stays null until end() runs, so end() belongs before toJson.
 */
package ads.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventRecord {
    private static final String TAG = "j";
    private Date startDate;
    private Date endDate;
    private String connection;
    private String carrierName;
    private String placementId;
    private String method;
    private MNGFrame frame;
    private String currentCapping;
    private String maxCapping;
    private MNGPreference preferences;
    private String status;
    /**
     * Raw list of AdServerCall entries in the order added; toJson casts each element back, so only
     * AdServerCall objects may go in.
     */
    private ArrayList serverCalls;
    /**
     * Kept as a String so that null can mean never set; toJson writes the key only when this is
     * non-null.
     */
    private String autoDisplay;

    public AdEventRecord(Context context,
            String placementId, String method, int currentcapping, int maxcapping, MNGPreference preferences) {
        this.startDate = new Date();
        this.placementId = placementId;
        this.method = method;
        this.connection = MNGUtils.getNetworkClass(context);
        TelephonyManager tManager =
                (TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
        // Without telephony service carrierName stays null, and org.json's put removes a key whose
        // value is null, so "carrier_name" is then absent from toJson.
        if (tManager != null) {
            this.carrierName = tManager.getNetworkOperatorName();
        } else {
            AdsLogger.warn(TAG, "Carrier name reading failed: System did not provide telephony service");
        }

        // Reported one above the given maximum, e.g. maxcapping 3 is stored as "4".
        this.maxCapping = (maxcapping + 1) + "";
        // Negative counts are clamped, e.g. -1 is reported as "0".
        if (currentcapping < 0) {
            this.currentCapping = "0";
        } else {
            this.currentCapping = currentcapping + "";
        }

        this.preferences = preferences;
        this.serverCalls = new ArrayList();
        this.status = "8";
    }

    public void setFrameSize(int width, int height) {
        this.frame = new MNGFrame(width, height);
    }

    public void end(String eventStatus) {
        this.endDate = new Date();
        this.status = eventStatus;
    }

    public JSONObject toJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("start", MNGUtils.getStringTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", this.startDate));
            json.put("end", MNGUtils.getStringTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", this.endDate));
            json.put("placementId", this.placementId);
            json.put("method", this.method);
            json.put("connexion", this.connection);
            json.put("carrier_name", this.carrierName);
            json.put("currentCapping", this.currentCapping);
            json.put("maxCapping", this.maxCapping);
            json.put("status", this.status);
            JSONObject frameJson;
            // Only banners with a size set get "frame", and only interstitials with setAutoDisplay
            // called get "autoDisplay"; any other method gets neither.
            if ("createBanner".equals(this.method) && this.frame != null) {
                frameJson = new JSONObject();
                frameJson.put("w", this.frame.getWidth());
                frameJson.put("h", this.frame.getHeight());
                json.put("frame", frameJson);
            } else if ("createInterstitial".equals(this.method) && this.autoDisplay != null) {
                json.put("autoDisplay", Boolean.valueOf(this.autoDisplay));
            }

            // frameJson is reused for the preferences JSON; a null preferences object yields an
            // empty object rather than a missing key.
            frameJson = this.preferences != null ? this.preferences.getJson(context) : new JSONObject();
            json.put("preferences", frameJson);
            JSONArray array = new JSONArray();
            Iterator iterator = this.serverCalls.iterator();

            while(iterator.hasNext()) {
                AdServerCall call = (AdServerCall)iterator.next();
                array.put(call.toJson());
            }

            json.put("stack", array);
        } catch (JSONException error) {
            AdsLogger.error(TAG, error.toString());
        }

        return json;
    }

    public void addServerCall(AdServerCall serverCall) {
        this.serverCalls.add(serverCall);
    }

    public void setAutoDisplay(boolean autoDisplay) {
        this.autoDisplay = String.valueOf(autoDisplay);
    }
}
