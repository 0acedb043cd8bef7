package com.zalnelia.bluestack.error;

/**
 * The BusyFactoryError error is sent when the factory is busy.
 */
public class BusyFactoryError extends AdError {
    /**
     * Fixed message; reports BUSY_FACTORY_ERROR, code 5, with no caller detail.
     */
    public BusyFactoryError() {
        super("Your factory is busy");
    }

    @Override
    public int getErrorCode() {
        return BUSY_FACTORY_ERROR;
    }
}
