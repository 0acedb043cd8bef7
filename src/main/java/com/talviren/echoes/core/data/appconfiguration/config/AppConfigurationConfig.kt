/*
 * Abstract base whose subclasses each supply a base URL string.
 */
package com.talviren.echoes.core.data.appconfiguration.config

abstract class AppConfigurationConfig {

    abstract fun getBaseUrl(): String
}
