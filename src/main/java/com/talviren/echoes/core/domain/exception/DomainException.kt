/*
 * Domain error base whose isNetworkError looks only at the direct cause: a DataException cause
 * decides, and any other cause, or no cause, gives false.
 */
package com.talviren.echoes.core.domain.exception

import com.talviren.echoes.core.data.exception.DataException

/**
 * Base of the domain errors; a failure counts as a network error when it wraps a data error that
 * came from the network.
 */
open class DomainException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)

    open fun isNetworkError(): Boolean = (cause as? DataException)?.isNetworkError() == true
}
