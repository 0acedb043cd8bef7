/*
 * Checked failure type for info-data timeline lookups. As a DomainException subtype it fits
 * methods that declare DomainException, and InfoDataDomain catches it and returns null instead.
 */
package com.talviren.echoes.core.domain.infodata.exception;

import com.talviren.echoes.core.domain.exception.DomainException;

public class InfoDataTimelineDomainException extends DomainException {
    public InfoDataTimelineDomainException() {
    }

    public InfoDataTimelineDomainException(String detailMessage) {
        super(detailMessage);
    }

    public InfoDataTimelineDomainException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public InfoDataTimelineDomainException(Throwable throwable) {
        super(throwable);
    }
}
