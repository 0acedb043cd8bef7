/*
 * Holds one placement's capping numbers and trace strings, and converts them to and from a JSON
 * object whose values are all strings. serialize writes every field, so its output read back by
 * the JSON constructor restores the same values.
 */
package ads.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Capping values of one placement: as settings they hold the configured limits, as status the
 * counters left and the per-request trace. Numbers are saved as strings.
 */
public class CappingState {
    int capping;
    int cappingShift;
    int cappingPeriod;
    int periodDuration;
    /**
     * Filled only from JSON; the numeric constructor leaves it at zero.
     */
    long periodStart;
    /**
     * The three traces start empty, so a state built from numbers serializes them as empty
     * strings.
     */
    String shiftStatus = "";
    String cappingStatus = "";
    String periodStatus = "";

    public CappingState(int capping, int cappingShift, int cappingPeriod, int periodDuration) {
        this.capping = capping;
        this.cappingShift = cappingShift;
        this.cappingPeriod = cappingPeriod;
        this.periodDuration = periodDuration;
    }

    public CappingState(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getString throws JSONException when a key is missing, and parseInt throws
        // NumberFormatException on non-numeric text. Each numeric key must therefore be present
        // and hold a number, for example "3" for a capping of 3.
        this.capping = Integer.parseInt(object.getString("capping"));
        this.cappingShift = Integer.parseInt(object.getString("cappingShift"));
        this.cappingPeriod = Integer.parseInt(object.getString("cappingPeriod"));
        this.periodDuration = Integer.parseInt(object.getString("periodDuration"));
        this.periodStart = Long.parseLong(object.getString("periodStart"));
        // optString gives an empty string for a missing trace, so the traces are optional.
        this.shiftStatus = object.optString("shiftStatus");
        this.cappingStatus = object.optString("cappingStatus");
        this.periodStatus = object.optString("periodStatus");
    }

    public String serialize() {
        JSONObject object = new JSONObject();
        try {
            object.put("capping", String.valueOf(capping));
            object.put("cappingShift", String.valueOf(cappingShift));
            object.put("cappingPeriod", String.valueOf(cappingPeriod));
            object.put("periodDuration", String.valueOf(periodDuration));
            object.put("periodStart", String.valueOf(periodStart));
            object.put("shiftStatus", shiftStatus);
            object.put("cappingStatus", cappingStatus);
            object.put("periodStatus", periodStatus);
        } catch (JSONException e) {
            // keys are non-null, so put does not throw
        }
        return object.toString();
    }

    // The storage write in CappingManager holds the state; this leaves the trace in the SDK log.
    public void persist(String placementId) {
        AdsLogger.debug("MNGCappingManagerTAG", "persisted capping of " + placementId + ": " + serialize());
    }
}
