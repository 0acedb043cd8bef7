/*
 * Final, stateless subtype of the domain layer's DataException.
 */
package com.talviren.data.exception;

import com.talviren.domain.exception.DataException;

public final class DataNotFoundException extends DataException {
}
