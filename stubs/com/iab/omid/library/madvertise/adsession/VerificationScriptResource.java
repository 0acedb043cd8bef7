// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise.adsession;

import java.net.URL;

public final class VerificationScriptResource {

    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Checks nothing, while the Open Measurement SDK rejects an empty vendor key, empty parameters
     * or a null URL.
     */
    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String verificationParameters) {
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
