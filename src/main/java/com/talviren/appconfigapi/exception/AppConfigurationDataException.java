/*
 * Final subtype of AppConfigurationException that adds no fields or constructors.
 */
package com.talviren.appconfigapi.exception;

public final class AppConfigurationDataException extends AppConfigurationException {
}
