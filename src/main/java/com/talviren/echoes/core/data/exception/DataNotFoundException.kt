/*
 * Signals missing data as a DataException subtype, so isNetworkError and DataException catch
 * blocks both apply to it.
 */
package com.talviren.echoes.core.data.exception

class DataNotFoundException : DataException {

    // Constructors

    constructor()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
