/*
 * Reports a data error as a CruiserException, passing false where CruiserNetworkException passes
 * true.
 */
package com.talviren.android.cruiserapi.common.exception

/**
 * Data error exception.
 */
public class CruiserDataException(
    message: String?,
    cause: Throwable? = null,
    errorCode: Int? = null,
) : CruiserException(message, cause, false, errorCode) {

    public constructor(message: String?) : this(message, null, null)
}
