/*
 * Classifies why a load failed: connectivity, no data, or unknown.
 */
package com.talviren.domain.error;

public enum LoadingErrorType {
    INTERNET_CONNECTION, UNKNOWN, NO_DATA
}
