/*
 * Open base exception for data-layer failures, with constructors for every combination of message
 * and cause.
 */
package com.talviren.domain.exception

open class DataException : Exception {

    constructor() : super()

    constructor(message: String) : super(message)

    constructor(
        message: String,
        cause: Throwable,
    ) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
