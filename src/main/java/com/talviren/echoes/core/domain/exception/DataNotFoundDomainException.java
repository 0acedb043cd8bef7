/*
 * A DomainException subtype whose isNetworkError always returns false. Its constructors pass any
 * message and cause through to DomainException as given.
 */
package com.talviren.echoes.core.domain.exception;

public class DataNotFoundDomainException extends DomainException {
    public DataNotFoundDomainException() {
    }
    public DataNotFoundDomainException(String message) {
        super(message);
    }
    public DataNotFoundDomainException(String message, Throwable e) {
        super(message, e);
    }

    public DataNotFoundDomainException(Throwable e) {
        super(e);
    }

    @Override
    public boolean isNetworkError() {
        return false;
    }
}
