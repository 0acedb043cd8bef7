/*
 * Not-ready notice carrying an error flag and a DomainException.
 */
package com.talviren.echoes.core.domain.player.event;

import com.talviren.echoes.core.domain.exception.DomainException;

public class PlayerNotReadyEvent {

    public final boolean isOnError;

    public final DomainException domainException;

    /**
     * Both values are stored as given, with no null check and no check that the flag and the
     * exception agree.
     */
    public PlayerNotReadyEvent(boolean isOnError, DomainException domainException) {
        this.isOnError = isOnError;
        this.domainException = domainException;
    }
}
