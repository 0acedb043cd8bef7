// Stand-in for Criteo's ad unit types (com.criteo.publisher:criteo-publisher-sdk, not served).
package com.criteo.publisher.util;

public enum AdUnitType {
    CRITEO_BANNER,
    CRITEO_INTERSTITIAL,
    CRITEO_CUSTOM_NATIVE,
    CRITEO_REWARDED
}
