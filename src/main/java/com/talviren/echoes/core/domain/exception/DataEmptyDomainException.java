/*
 * A DomainException subtype whose isNetworkError always returns false. Its constructors pass any
 * message and cause on to DomainException unchanged.
 */
package com.talviren.echoes.core.domain.exception;

public class DataEmptyDomainException extends DomainException {
    public DataEmptyDomainException() {
    }
    public DataEmptyDomainException(String message) {
        super(message);
    }
    public DataEmptyDomainException(String message, Throwable e) {
        super(message, e);
    }

    public DataEmptyDomainException(Throwable e) {
        super(e);
    }

    @Override
    public boolean isNetworkError() {
        return false;
    }
}
