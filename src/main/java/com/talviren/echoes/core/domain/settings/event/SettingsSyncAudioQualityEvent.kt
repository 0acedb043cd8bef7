/*
 * Field-less request that makes SettingsDomain recompute its audio quality context.
 */
package com.talviren.echoes.core.domain.settings.event

class SettingsSyncAudioQualityEvent
