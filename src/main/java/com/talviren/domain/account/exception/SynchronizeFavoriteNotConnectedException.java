package com.talviren.domain.account.exception;

import com.talviren.domain.exception.DomainException;

/**
 * Synchronize favorite when not connected.
 */
public final class SynchronizeFavoriteNotConnectedException extends DomainException {
}
