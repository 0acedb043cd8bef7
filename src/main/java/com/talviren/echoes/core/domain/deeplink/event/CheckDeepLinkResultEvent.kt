/*
 * Holds the result of a check: whether the intent carried a deep link.
 */
package com.talviren.echoes.core.domain.deeplink.event

class CheckDeepLinkResultEvent(
    val hasDeepLink: Boolean
)
