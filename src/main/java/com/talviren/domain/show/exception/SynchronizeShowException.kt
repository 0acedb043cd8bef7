package com.talviren.domain.show.exception

import com.talviren.domain.exception.DomainException

/**
 * Exception thrown when the synchronization of shows fails.
 */
class SynchronizeShowException(
    message: String, private val recoverable: Boolean = false,
    cause: Exception? = null
) : DomainException(message, cause)
