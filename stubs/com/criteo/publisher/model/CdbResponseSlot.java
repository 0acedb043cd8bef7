// Stand-in for Criteo's bid response slot (com.criteo.publisher:criteo-publisher-sdk, not served):
// the slot fields the in-tree slot cache reads.
package com.criteo.publisher.model;

/**
 * Holds a slot's placement, impression id, size and native and rewarded flags, fixed at
 * construction and read by getters.
 */
public class CdbResponseSlot {
    private final String placementId;
    private final String impressionId;
    private final int width;
    private final int height;
    private final boolean nativeSlot;
    private final boolean rewarded;

    public CdbResponseSlot(String placementId, String impressionId, int width, int height, boolean nativeSlot, boolean rewarded) {
        this.placementId = placementId;
        this.impressionId = impressionId;
        this.width = width;
        this.height = height;
        this.nativeSlot = nativeSlot;
        this.rewarded = rewarded;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isNative() {
        return nativeSlot;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
