/*
 * Wraps a message and optional cause as a DomainException, plus a retryable flag.
 */
package com.talviren.domain.account.exception

import com.talviren.domain.exception.DomainException

/**
 * isRetryable stays false unless the thrower sets it.
 */
class SynchronizeFavoriteException(
    message: String,
    val isRetryable: Boolean = false,
    cause: Exception? = null
) : DomainException(message, cause)
