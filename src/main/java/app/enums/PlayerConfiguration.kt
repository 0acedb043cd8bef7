package app.enums

/**
 * Several properties are var and change through the update methods, so copies made with copy() do
 * not follow later updates.
 */
data class PlayerConfiguration(
    /** Defines the source. */
    var source: String? = null,

    /** Defines the environment in which the player will run. */
    var environment: DeployStage = DeployStage.Production,

    /** Defines if debug logs are enabled. */
    val isDebugEnabled: Boolean = false,

    /** Defines the localTrackingServerUrl. */
    val localTrackingServerUrl: String? = null,

    /** Provides the consent string. */
    var consentStringProvider: () -> String = NoConsentStringProvider,

    /** Defines whether the player will use the default standby duration or test standby duration. */
    var enableTestStandByDurations: Boolean = false,

    /** Defines the app name to use in the player. */
    var appName: String? = null,

    /** Defines the app version to use in the player. */
    var appVersion: String? = null,
) {
    /**
     * There is no way back to the default durations except writing the property directly.
     */
    fun enableTestStandBy() {
        enableTestStandByDurations = true
    }

    fun updateAppName(appName: String) {
        this.appName = appName
    }

    fun updateAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    /**
     * Replacing the default provider is required before the consent string is read, or the player
     * throws.
     */
    fun updateConsentStringProvider(consentStringProvider: () -> String) {
        this.consentStringProvider = consentStringProvider
    }

    fun updateEnvironment(environment: DeployStage) {
        this.environment = environment
    }

    fun updateSource(source: String) {
        this.source = source
    }

    /**
     * NoConsentStringProvider crashes the player if no consent string is provided.
     */
    private object NoConsentStringProvider : () -> String {
        /**
         * Returning Nothing makes every call fail, so any read of the default provider throws
         * NotImplementedError.
         */
        override fun invoke(): Nothing {
            throw NotImplementedError()
        }
    }
}
