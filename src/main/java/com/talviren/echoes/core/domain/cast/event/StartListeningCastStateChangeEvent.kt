/*
 * Holds the System.identityHashCode of the object given to
 * StartListeningCastStateChangeUseCase.exec.
 */
package com.talviren.echoes.core.domain.cast.event

class StartListeningCastStateChangeEvent(val objectHash: Int)
