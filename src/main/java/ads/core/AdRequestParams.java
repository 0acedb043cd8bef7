/*
 * Carries one placement's request settings as fixed at construction (four capping values, a
 * timeout, an ad unit id and headers), with only getters, and CappingManager reads the capping
 * values from it.
 */
package ads.core;

import java.util.HashMap;

public class AdRequestParams {
    private int capping;
    private int cappingShift;
    private int cappingPeriod;
    private int periodDuration;
    private int timeout;
    private HashMap headers;
    private String adUnitId;

    /**
     * The argument order puts adUnitId before headers, unlike the field order.
     */
    public AdRequestParams(int capping, int cappingShift, int cappingPeriod, int periodDuration, int timeout, String adUnitId, HashMap headers) {
        this.capping = capping;
        this.cappingShift = cappingShift;
        this.cappingPeriod = cappingPeriod;
        this.periodDuration = periodDuration;
        this.timeout = timeout;
        this.headers = headers;
        this.adUnitId = adUnitId;
    }

    /**
     * Returns the caller's map itself, so changes on either side show through.
     */
    public HashMap getHeaders() {
        return this.headers;
    }

    public int getCapping() {
        return this.capping;
    }

    public int getCappingPeriod() {
        return this.cappingPeriod;
    }

    public int getPeriodDuration() {
        return this.periodDuration;
    }

    public int getCappingShift() {
        return this.cappingShift;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public int getTimeout() {
        return this.timeout;
    }
}
