package com.talviren.echoes.core.domain.personalization.event

/**
 * Event posted when the app is launched
 */
class PersonalizationAppLaunchEvent
