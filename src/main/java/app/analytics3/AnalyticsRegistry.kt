/*
 * Wires process-wide configuration objects. initialize stores the build type and opens a
 * preferences DataStore in the supplied directory. The lazily built chain then runs from
 * EnvironmentPreferences to ApplyConfigurationUseCase to AppConfigurationFactory, which
 * createAppConfiguration calls.
 */
package app.analytics3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.logging.AppLogger
import app.prefs.DataStoreFactory
import app.prefs.StorageDirectoryPath
import app.configuration.AppConfigurationFactory
import app.configuration.ApplyConfigurationUseCase
import appconfig.AppConfiguration
import appconfig.AppConfigurationBuilder
import unnamed.BuildType
import app.environment2.DefaultEnvironment
import app.environment2.EnvironmentPreferences

object AnalyticsRegistry {
    private lateinit var dataStore: DataStore<Preferences>
    private lateinit var buildType: BuildType

    /**
     * Built once on first read, so a later initialize call changes the lateinit fields but not an
     * already created repository.
     */
    val repository: EnvironmentPreferences by lazy {
        EnvironmentPreferences(dataStore, DefaultEnvironment(buildType))
    }

    private val localSource: ApplyConfigurationUseCase by lazy { ApplyConfigurationUseCase(repository) }
    private val remoteSource: AppConfigurationFactory by lazy { AppConfigurationFactory(localSource) }

    /**
     * Must run before repository, localSource, remoteSource or createAppConfiguration is first read, since
     * their factories read the lateinit fields.
     */
    fun initialize(buildType: BuildType, logger: AppLogger, producePath: () -> String) {
        this.buildType = buildType
        // producePath is called here, once per initialize call, so the directory is resolved at
        // setup time.
        this.dataStore = DataStoreFactory(logger, StorageDirectoryPath(producePath()))
            .createDataStore("rfconfig.preferences_pb")
    }

    /**
     * Reads the stored buildType and the lazy chain, so it throws if initialize has not run yet.
     */
    fun createAppConfiguration(
        trackingId: String,
        cacheDirectory: String,
        storageDirectory: String,
        block: AppConfigurationBuilder.() -> Unit,
    ): AppConfiguration = remoteSource.create(buildType, trackingId, cacheDirectory, storageDirectory, block)
}
