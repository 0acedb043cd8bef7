// Stand-in for the DravoLin location-data SDK that the ad modules start (no registry serves it):
// keeps the app id and consent flag it is configured with; collects and sends nothing.
package com.dravolin;

import android.content.Context;

public class DravoLin {

    private final String appId;
    private final int consentFlag;
    private boolean started;

    private DravoLin(String appId, int consentFlag) {
        this.appId = appId;
        this.consentFlag = consentFlag;
    }

    public static DravoLin configure(Context context, String appId, int consentFlag) {
        return new DravoLin(appId, consentFlag);
    }

    public void start() {
        started = true;
    }
}
