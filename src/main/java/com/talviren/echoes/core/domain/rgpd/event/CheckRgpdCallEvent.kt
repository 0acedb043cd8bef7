/*
 * Marker event with no data; subscribers react to its type alone.
 */
package com.talviren.echoes.core.domain.rgpd.event

class CheckRgpdCallEvent
