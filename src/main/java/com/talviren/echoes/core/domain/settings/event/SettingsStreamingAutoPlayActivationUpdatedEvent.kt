/*
 * Sticky reply from SettingsDomain carrying the stored streaming autoplay flag.
 */
package com.talviren.echoes.core.domain.settings.event

class SettingsStreamingAutoPlayActivationUpdatedEvent(val enable: Boolean)
