/*
 * Has no fields, so its type alone signals the unregister request.
 */
package com.talviren.echoes.core.domain.download.event

class UnregisterUpdateDownloadCallEvent
