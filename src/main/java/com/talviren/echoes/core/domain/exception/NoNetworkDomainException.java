/*
 * Domain exception that reports a network error whatever cause or message it was built with,
 * because it overrides isNetworkError to return true.
 */
package com.talviren.echoes.core.domain.exception;

/**
 * A domain failure caused by the missing network.
 */
public class NoNetworkDomainException extends DomainException {
    public NoNetworkDomainException() {
    }

    public NoNetworkDomainException(String message) {
        super(message);
    }

    public NoNetworkDomainException(String message, Throwable e) {
        super(message, e);
    }

    @Override
    public boolean isNetworkError() {
        return true;
    }
}
