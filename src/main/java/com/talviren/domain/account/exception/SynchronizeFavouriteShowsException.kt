/*
 * Domain exception for a failed favourite-show sync that tells the caller whether to retry.
 */
package com.talviren.domain.account.exception

import com.talviren.domain.exception.DomainException

class SynchronizeFavouriteShowsException(
    message: String,
    val isRetryable: Boolean,
    cause: Exception?
) : DomainException(message, cause)
