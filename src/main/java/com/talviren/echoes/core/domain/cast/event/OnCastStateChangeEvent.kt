/*
 * Pairs a raw integer cast state with the CastDevice it concerns.
 */
package com.talviren.echoes.core.domain.cast.event

import com.google.android.gms.cast.CastDevice

class OnCastStateChangeEvent(val newState: Int, val castDevice: CastDevice)
