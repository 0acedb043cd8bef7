/*
 * Open base for domain-layer exceptions, whose two-argument constructor allows a null cause.
 */
package com.talviren.domain.exception

open class DomainException : Exception {

    constructor() : super()

    constructor(message: String) : super(message)

    constructor(message: String, e: Throwable?) : super(message, e)
}
