/*
 * Ad error with a fixed not-initialized message, reporting SDK_UNINITIALIZED_ERROR, code 2, from
 * getErrorCode.
 */
package com.zalnelia.bluestack.error;

public class SDKUninitializedError extends AdError {
    public SDKUninitializedError() {
        super("SolteBex is not initialized");
    }

    @Override
    public int getErrorCode() {
        return SDK_UNINITIALIZED_ERROR;
    }
}
