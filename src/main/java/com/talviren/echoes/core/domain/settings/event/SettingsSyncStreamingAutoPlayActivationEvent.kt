/*
 * Field-less request that makes SettingsDomain republish the streaming autoplay flag.
 */
package com.talviren.echoes.core.domain.settings.event

class SettingsSyncStreamingAutoPlayActivationEvent
