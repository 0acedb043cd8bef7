package app.analytics3

import G1.PreferenceDataStore
import app.logging.AppLogger
import I9.DataStoreFactory
import I9.DataStorePaths
import Og.BlockConfigurer
import u9.AnalyticsSession
import u9.BuildType
import app.environment2.EnvironmentConfig
import app.environment2.EnvironmentPreferences
import x9.LocalAnalyticsSource
import x9.RemoteAnalyticsSource
import zg.DeferredFactory

object AnalyticsRegistry {
    private lateinit var dataStore: PreferenceDataStore
    private lateinit var buildType: BuildType

    /**
     * Built on first access, so it captures whatever dataStore and buildType initialize has set by
     * then.
     */
    val repository: EnvironmentPreferences by DeferredFactory.create {
        EnvironmentPreferences(dataStore, EnvironmentConfig(buildType))
    }

    private val localSource: LocalAnalyticsSource by DeferredFactory.create { LocalAnalyticsSource(repository) }
    /**
     * The remote source wraps the local one, which wraps repository, so creating a session pulls
     * the whole chain.
     */
    private val remoteSource: RemoteAnalyticsSource by DeferredFactory.create { RemoteAnalyticsSource(localSource) }

    /**
     * Must run before repository, localSource, remoteSource or createSession is first read, since
     * their factories read the lateinit fields.
     */
    fun initialize(buildType: BuildType, logger: AppLogger, producePath: () -> String) {
        this.buildType = buildType
        // Calling this again replaces dataStore, but anything already built keeps the old one.
        this.dataStore = DataStoreFactory(logger, DataStorePaths.resolve(producePath()))
            .createDataStore("rfconfig.preferences_pb")
    }

    fun createSession(
        trackingId: String,
        cacheDirectory: String,
        storageDirectory: String,
        block: BlockConfigurer,
    ): AnalyticsSession = remoteSource.createSession(buildType, trackingId, cacheDirectory, storageDirectory, block)
}
