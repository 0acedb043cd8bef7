// Stand-in for the ad SDK's MRAID forceOrientation values (not in the tree), as the MRAID
// orientation properties name them.
package com.soltebex.sdk.mraid;

public enum MraidOrientation {
    PORTRAIT,
    LANDSCAPE,
    NONE
}
