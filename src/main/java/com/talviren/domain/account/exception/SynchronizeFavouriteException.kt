/*
 * Domain error raised when favourite synchronization fails, carrying a shouldRetry flag that
 * defaults to false.
 */
package com.talviren.domain.account.exception

import com.talviren.domain.exception.DomainException

class SynchronizeFavouriteException(
    message: String,
    val shouldRetry: Boolean = false,
    throwable: Exception? = null,
) : DomainException(message, throwable)
