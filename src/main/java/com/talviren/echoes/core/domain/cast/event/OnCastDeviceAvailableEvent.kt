/*
 * Carries no fields, so subscribers can only react to its type being posted.
 */
package com.talviren.echoes.core.domain.cast.event

class OnCastDeviceAvailableEvent
