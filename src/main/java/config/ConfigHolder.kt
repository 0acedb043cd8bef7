/*
 * Holds an EnvironmentPreferences reference; the class declares no members.
 */
package config

import app.environment2.EnvironmentPreferences

class ConfigHolder(
    private val localConfigRepository: EnvironmentPreferences
)
