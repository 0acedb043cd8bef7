// Stand-in for the ad SDK's in-feed ad frame (not in the tree): a frame requested for an in-feed
// slot.
package com.soltebex.util;

public class MAdvertiseInfeedFrame extends MNGFrame {

    public MAdvertiseInfeedFrame(int width, int height) {
        super(width, height);
    }
}
