/*
 * Carries a single download id string; as a plain class, instances compare by identity.
 */
package com.talviren.echoes.core.domain.download.event

class CancelDownloadCallEvent(
    val downloadId: String
)
