package com.talviren.echoes.core.domain.settings.event

/* ****************************************************** *
    FROM UI TO DOMAIN
* ****************************************************** */

class SettingsCheckCastActivationEvent
