/*
 * Holds the System.identityHashCode of the object given to
 * StopListeningCastStateChangeUseCase.exec.
 */
package com.talviren.echoes.core.domain.cast.event

class StopListeningCastStateChangeEvent(val objectHash: Int)
