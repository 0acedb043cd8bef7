// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise.adsession;

import com.iab.omid.library.madvertise.adsession.media.VastProperties;

public final class AdEvents {

    private final AdSession adSession;
    private boolean loaded;
    private boolean impressionOccurred;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents(adSession);
    }

    public void loaded() {
        loaded = true;
    }

    public void loaded(VastProperties vastProperties) {
        loaded = true;
    }

    public void impressionOccurred() {
        // There is no check of session state here; the SDK throws IllegalStateException before
        // start or after finish.
        impressionOccurred = true;
    }
}
