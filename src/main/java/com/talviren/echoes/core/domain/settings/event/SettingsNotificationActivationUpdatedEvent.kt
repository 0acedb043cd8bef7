/*
 * Sticky reply from SettingsDomain carrying the stored notification activation flag.
 */
package com.talviren.echoes.core.domain.settings.event

class SettingsNotificationActivationUpdatedEvent(val enable: Boolean)
