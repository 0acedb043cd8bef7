// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
