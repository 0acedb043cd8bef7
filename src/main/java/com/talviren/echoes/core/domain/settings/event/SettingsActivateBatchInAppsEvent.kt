/*
 * Marker event with no fields; its type alone is the message.
 */
package com.talviren.echoes.core.domain.settings.event

class SettingsActivateBatchInAppsEvent
