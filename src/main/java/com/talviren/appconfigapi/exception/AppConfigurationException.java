/*
 * Abstract checked base exception for configuration errors; declares nothing beyond Exception.
 */
package com.talviren.appconfigapi.exception;

public abstract class AppConfigurationException extends Exception {
}
