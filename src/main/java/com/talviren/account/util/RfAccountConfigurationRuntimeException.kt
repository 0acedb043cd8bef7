package com.talviren.account.util

/**
 * Runtime exception for configuration issue.
 *
 */
class RfAccountConfigurationRuntimeException(
    message: String,
    cause: Throwable? = null
) : RuntimeException(message, cause)
