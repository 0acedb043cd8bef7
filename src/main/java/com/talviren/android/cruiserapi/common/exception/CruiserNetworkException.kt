package com.talviren.android.cruiserapi.common.exception

/**
 * Network error exception.
 */
public class CruiserNetworkException(
    message: String?,
    cause: Throwable? = null,
    errorCode: Int? = null,
) : CruiserException(message, cause, true, errorCode)
