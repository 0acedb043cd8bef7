/*
 * Field-less request that makes SettingsDomain republish the notification activation flag.
 */
package com.talviren.echoes.core.domain.settings.event

class SettingsSyncNotificationActivationEvent
