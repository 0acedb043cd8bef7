/*
 * Decides per placement whether an ad request is capped. For each placement it holds a CappingPair
 * of settings and status CappingState, in memory and in CappingStorage. isCapped calls
 * checkCapping, which gets the pair through getCap: from the cache, else from saved status, else
 * as fresh counters. It then applies the shift rule and the period rule to the status, writes
 * status and settings back, and returns true when the request is capped. The singleton keeps the
 * storage from its first getInstance call and ignores later arguments.
 */
package ads.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.CappingPair;

public class CappingManager {
    private static CappingManager instance = null;
    private CappingStorage storage = null;
    /**
     * Placement id to a CappingPair whose settings hold the given values and whose status holds
     * the live counters.
     */
    private Map cache = new HashMap();

    public static CappingManager getInstance(CappingStorage store) {
        if (instance == null) {
            instance = new CappingManager(store);
        }
        return instance;
    }

    private CappingManager(CappingStorage store) {
        this.storage = store;
    }

    // Returns true when the request passes the period rule.
    private boolean checkCappingPeriod(CappingState settings, CappingState status) {
        // With settings.cappingPeriod 3 and periodDuration 60, the first three requests pass while
        // status.cappingPeriod counts 3 to 0, and the third starts the timer. Later requests are
        // blocked until 60 s after periodStart. Then one passes and the count restarts at 2,
        // giving three passes per window. A setting of 1 restarts at 1, and a setting of 0 lets
        // every request through.
        if (settings.cappingPeriod != 0 && status.cappingPeriod != 0) {
            status.cappingPeriod--;
            AdsLogger.debug("MNGCappingManagerTAG", "capAndPeriod: remaining capping period: " + status.cappingPeriod);
            if (status.cappingPeriod == 0) {
                status.periodStart = System.currentTimeMillis();
                AdsLogger.debug("MNGCappingManagerTAG", "started capping period delay.");
            }

            return true;
        } else if (settings.cappingPeriod != 0) {
            long time = (System.currentTimeMillis() - status.periodStart) / 1000L;
            // Elapsed seconds are compared with the status object's periodDuration, which may come
            // from saved JSON.
            if (time >= status.periodDuration) {
                AdsLogger.debug("MNGCappingManagerTAG", "isCapAndPeriod: time spent since capping started is: " + time + ". Disabling capping.");
                status.periodStart = 0L;
                status.cappingPeriod = settings.cappingPeriod > 1 ? settings.cappingPeriod - 1 : 1;
                return true;
            } else {
                AdsLogger.debug("MNGCappingManagerTAG", "isCapAndPeriod: time spent since capping started is: " + time + ". Capping still enabled.");
                return false;
            }
        } else {
            return true;
        }
    }

    // Returns true when the request passes the shift rule.
    private boolean checkCappingShift(CappingState settings, CappingState status) {
        // With settings capping 2 and shift 1, request 1 is blocked (shift 1 to 0). Request 2
        // passes and sets shift -2 and capping 2. Requests 3 and 4 are blocked (capping 2 to 1 to
        // 0), and request 5 passes and refills capping, so after the shift one request in three
        // passes. A settings capping of 0 lets every request through.
        if (settings.capping == 0) {
            return true;
        } else if (status.cappingShift != 0 && status.cappingShift != -1) {
            if (status.cappingShift > 0) {
                status.cappingShift--;
                AdsLogger.debug("MNGCappingManagerTAG", "isCapAndShift: capping is shifted. remaining shifts: " + status.cappingShift);
                return false;
            } else if (status.capping != 0) {
                status.capping--;
                AdsLogger.debug("MNGCappingManagerTAG", "isCapAndShift: request is capped, remaining capped requests: " + status.capping);
                return false;
            } else {
                status.capping = settings.capping;
                AdsLogger.debug("MNGCappingManagerTAG", "isCapAndShift: request is not capped, max capping: " + settings.capping);
                return true;
            }
        } else {
            // A shift of 0 or -1 ends the shift phase: -2 is stored so later calls take the
            // capping branch, and the counter is refilled.
            status.cappingShift = -2;
            status.capping = settings.capping;
            AdsLogger.debug("MNGCappingManagerTAG", "isCapAndShift: request is not capped, max capping: " + settings.capping);
            return true;
        }
    }

    boolean checkCapping(String placementId, int capping, int cappingShift, int cappingPeriod, int periodDuration) {
        AdsLogger.debug("MNGCappingManagerTAG", "checking capping on placement: " + placementId);
        CappingPair cappingPair = this.getCap(placementId, capping, cappingShift, cappingPeriod, periodDuration);
        CappingState settings = (CappingState) cappingPair.settings;
        CappingState status = (CappingState) cappingPair.status;
        if (cappingPair.settings != null) {
            AdsLogger.debug("MNGCappingManagerTAG", "checking settings: " + ((CappingState) cappingPair.settings).serialize());
        }

        if (cappingPair.status != null) {
            AdsLogger.debug("MNGCappingManagerTAG", "checking status: " + ((CappingState) cappingPair.status).serialize());
        }

        // Both rules always run, so a request blocked by the shift still uses up one period count.
        boolean shiftOk = this.checkCappingShift(settings, status);
        // shiftStatus records the shift result, cappingStatus the period result and periodStatus
        // the overall result.
        status.shiftStatus += shiftOk ? "_Y_" : "_N_";
        boolean periodOk = this.checkCappingPeriod(settings, status);
        status.cappingStatus += periodOk ? "_Y_" : "_N_";
        boolean capped = false;
        if (!shiftOk || !periodOk) {
            capped = true;
        }

        status.periodStatus += capped ? "_N_" : "_Y_";
        // Saving settings here makes them the last values that createOrLoadCapping compares
        // against when the placement is next loaded from storage.
        this.cache.put(placementId, new CappingPair((CappingState) cappingPair.settings, status));
        this.storage.setCapping(placementId, status.serialize());
        this.storage.setLastCapping(placementId, settings.serialize());
        status.persist(placementId);
        return capped;
    }

    /**
     * Returns the cached status, or loads or creates one, without running either rule or checking
     * for changed settings.
     */
    public CappingState getCappingStatus(String placementId, AdRequestParams params) {
        CappingPair cappingPair = (CappingPair) this.cache.get(placementId);
        if (cappingPair == null) {
            cappingPair = this.createOrLoadCapping(placementId, params.getCapping(), params.getCappingShift(), params.getCappingPeriod(), params.getPeriodDuration(), false);
        }

        return (CappingState) cappingPair.status;
    }

    public boolean isCapped(String placementId, AdRequestParams params) {
        return this.checkCapping(placementId, params.getCapping(), params.getCappingShift(), params.getCappingPeriod(), params.getPeriodDuration());
    }

    private CappingPair createCapping(int capping, int cappingShift, int cappingPeriod, int periodDuration) {
        AdsLogger.debug("MNGCappingManagerTAG", "No capping in cache, creating capping.");
        return new CappingPair(new CappingState(capping, cappingShift, cappingPeriod, periodDuration), new CappingState(capping, cappingShift, cappingPeriod, periodDuration));
    }

    /**
     * Pairs fresh settings from the arguments with the status parsed from storage; returns null
     * when nothing is stored or the JSON does not parse.
     */
    private CappingPair loadSavedCapping(String placementId, int capping, int cappingShift, int cappingPeriod, int periodDuration) {
        String cappingJson = this.storage.getCapping(placementId);
        if (cappingJson != null) {
            try {
                return new CappingPair(new CappingState(capping, cappingShift, cappingPeriod, periodDuration), new CappingState(cappingJson));
            } catch (JSONException e) {
                AdsLogger.debug("MNGCappingManagerTAG", "An error occurred while parsing saved capping: " + e.getMessage());
            }
        }

        return null;
    }

    private CappingPair createOrLoadCapping(String placementId, int capping, int cappingShift, int cappingPeriod, int periodDuration, boolean changed) {
        CappingPair cappingPair = null;
        if (!changed && (cappingPair = this.loadSavedCapping(placementId, capping, cappingShift, cappingPeriod, periodDuration)) != null) {
            String last = this.storage.getLastCapping(placementId);

            try {
                JSONObject lastSettings = new JSONObject(last);
                // A saved status is replaced by fresh counters when capping, cappingShift or
                // cappingPeriod differ from the last saved settings; if those cannot be read or
                // parsed, the loaded status is kept.
                if (cappingPair.settings != null && (Integer.parseInt(lastSettings.getString("capping")) != ((CappingState) cappingPair.settings).capping || Integer.parseInt(lastSettings.getString("cappingShift")) != ((CappingState) cappingPair.settings).cappingShift || Integer.parseInt(lastSettings.getString("cappingPeriod")) != ((CappingState) cappingPair.settings).cappingPeriod)) {
                    cappingPair = this.createCapping(capping, cappingShift, cappingPeriod, periodDuration);
                }
            } catch (Exception e) {
            }
        } else {
            cappingPair = this.createCapping(capping, cappingShift, cappingPeriod, periodDuration);
        }

        this.cache.put(placementId, cappingPair);
        return cappingPair;
    }

    private CappingPair getCap(String placementId, int capping, int cappingShift, int cappingPeriod, int periodDuration) {
        CappingPair cappingPair = (CappingPair) this.cache.get(placementId);
        if (cappingPair == null) {
            return this.createOrLoadCapping(placementId, capping, cappingShift, cappingPeriod, periodDuration, false);
        } else if (cappingPair.settings != null) {
            CappingState settings = (CappingState) cappingPair.settings;
            // Any change to capping, cappingShift or cappingPeriod replaces the cached pair with
            // fresh counters; a changed periodDuration alone keeps the old pair.
            if (settings.capping != capping || settings.cappingShift != cappingShift || settings.cappingPeriod != cappingPeriod) {
                cappingPair = this.createOrLoadCapping(placementId, capping, cappingShift, cappingPeriod, periodDuration, true);
            }

            return cappingPair;
        } else {
            return cappingPair;
        }
    }
}
