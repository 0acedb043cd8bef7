/*
 * Times a single ad-server call for an AdEventRecord. The constructor and begin() reset start and
 * end to now, complete() records the final status and elapsed milliseconds, and toJson serialises
 * the call. For the one server name tested in toJson, the shared static AdapterState.pendingBids
 * are attached under "hb" and then cleared, so only the first such call serialised carries them.
 */
package ads.core;

import com.soltebex.util.MNGUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.AdapterState;

public class AdServerCall {
    private static final String TAG = "p";
    private Date startDate;
    private Date endDate;
    private String adServer;
    private String priority;
    private String timeout;
    private String duration;
    private String status;

    public AdServerCall(String adServer, String priority) {
        // Until complete() runs, the duration is "0" and the status is the initial code "9".
        this.duration = "0";
        this.adServer = adServer;
        this.priority = priority;
        this.status = "9";
        this.startDate = new Date();
        this.endDate = new Date();
    }

    /**
     * Resets both dates, so the measured duration runs from begin() rather than from construction;
     * timeout stays null, and out of the JSON, until begin() is called.
     */
    public void begin(String timeout) {
        this.timeout = timeout;
        this.startDate = new Date();
        this.endDate = new Date();
    }

    public void complete(String _status) {
        this.status = _status;
        this.endDate = new Date();
        this.duration = MNGUtils.getDateDifferance(this.startDate, this.endDate, TimeUnit.MILLISECONDS) + "";
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("adserver", this.adServer);
            json.put("priority", this.priority);
            json.put("timeout", this.timeout);
            json.put("start", MNGUtils.getStringTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", this.startDate));
            json.put("end", MNGUtils.getStringTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", this.endDate));
            json.put("duration", this.duration);
            json.put("status", this.status);
            if (AdapterState.pendingBids != null && AdapterState.pendingBids.length() > 0 && this.adServer.equals("madvertise-ssp")) {
                json.put("hb", AdapterState.pendingBids);
                AdapterState.pendingBids = null;
            }
        } catch (JSONException error) {
            AdsLogger.error(TAG, error.toString());
        }

        return json;
    }
}
