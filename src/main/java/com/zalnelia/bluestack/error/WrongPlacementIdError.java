package com.zalnelia.bluestack.error;

/**
 * The WrongPlacementIdError is sent when the placement is wrong.
 */
public class WrongPlacementIdError extends AdError {
    /**
     * Fixed message; reports WRONG_PLACEMENT_ERROR, code 0, the lowest non-negative error code.
     */
    public WrongPlacementIdError() {
        super("Wrong placement");
    }

    @Override
    public int getErrorCode() {
        return WRONG_PLACEMENT_ERROR;
    }
}
