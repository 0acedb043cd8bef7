/*
 * Top-level Duration constants, exposed to Java as static getters on the SessionTimeouts class.
 */
@file:JvmName("SessionTimeouts")

package app.mediasession

import kotlin.time.Duration.Companion.seconds

// Both timeouts are computed once when the file class loads; the getters return those fixed values.
val thirtySecondTimeout = 30.seconds
val fifteenSecondTimeout = 15.seconds
