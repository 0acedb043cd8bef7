/*
 * Reports whether a throwable is an UnknownHostException or one of its subclasses.
 */
package app.di9

internal val Throwable.isUnknownHost: Boolean
    get() = this is java.net.UnknownHostException
