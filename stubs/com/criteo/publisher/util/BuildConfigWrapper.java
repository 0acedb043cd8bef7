// Stand-in for part of the Criteo publisher SDK (not served): the SDK's build constants.
package com.criteo.publisher.util;

public class BuildConfigWrapper {
    public String getSdkVersion() {
        // Always gives this fixed string in this stub, unlike the Criteo SDK, which reports the
        // version of the SDK actually built in.
        return "0.0.0";
    }
}
