package app.network

import java.net.UnknownHostException

/** True when the failure is a host lookup failure (no network or DNS), shown as a network error. */
fun Throwable.isUnknownHost(): Boolean = this is UnknownHostException
