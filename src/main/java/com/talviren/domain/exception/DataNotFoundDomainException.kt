/*
 * Domain exception for data that was not found; it always needs a message.
 */
package com.talviren.domain.exception

class DataNotFoundDomainException(
    message: String,
) : DomainException(message)
