// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise.adsession;

public final class AdSessionConfiguration {

    private final CreativeType creativeType;
    private final ImpressionType impressionType;
    private final Owner impressionOwner;
    private final Owner mediaEventsOwner;
    private final boolean isolateVerificationScripts;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
            Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        // No argument checks here; the SDK rejects null arguments and an impression owner of NONE
        // with IllegalArgumentException.
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolateVerificationScripts);
    }
}
