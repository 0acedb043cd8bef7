package com.zalnelia.bluestack.error;

/**
 * In case of placement is locked by other Factory,
 * the LockedPlacementError is sent.
 */
public class LockedPlacementError extends AdError {
    /**
     * Fixed message; reports LOCKED_PLACEMENT_ERROR, code 4, when another factory holds the
     * placement.
     */
    public LockedPlacementError() {
        super("This placement is locked by an other factory");
    }

    @Override
    public int getErrorCode() {
        return LOCKED_PLACEMENT_ERROR;
    }
}
