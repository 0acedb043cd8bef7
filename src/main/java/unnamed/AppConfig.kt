/*
 * Keeps the build type and the preferences store in one process-wide object. On first use it wraps
 * them in ConfigManager, ConfigSource and EnvironmentOverrides. EnvironmentOverrides answers each
 * environment question by reading one string key and matching it to enum names or fixed strings,
 * with a default. ConfigStoreBuilder creates the file such a store reads.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toPath

/**
 * Process-wide build type and config store; both are set by the application before configManager
 * is first read.
 */
object AppConfig {
    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buildType: BuildType
    lateinit var dataStore: DataStore<Preferences>

    /**
     * lazy builds the chain once, under a lock, and captures dataStore and buildType as they are
     * at that first read. Assigning either field again later leaves the manager unchanged.
     */
    val configManager: ConfigManager by lazy {
        ConfigManager(ConfigSource(EnvironmentOverrides(dataStore, buildType)))
    }
}

class ConfigManager(val source: ConfigSource)

class ConfigSource(val overrides: EnvironmentOverrides)

/** Encodes the config store as a preferences protobuf file. */
class ConfigStoreCodec : OkioSerializer<Preferences> by PreferencesSerializer

/**
 * Each build call creates a new DataStore, and DataStore allows only one active instance per file.
 * Each file name and directory should therefore be built once and the result shared.
 */
class ConfigStoreBuilder(
    private val codec: OkioSerializer<Preferences>,
    private val rootPath: String,
) {
    /** The file lands in <rootPath>/<dirName>/<fileName>. */
    fun build(fileName: String, dirName: String): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            OkioStorage(FileSystem.SYSTEM, codec) { "$rootPath/$dirName/$fileName".toPath() },
        )
}

/** Keys shared with the environment preferences stored in the same file. */
enum class OverrideKey(val key: String) {
    BackendOverride("backend_override"),
    StoreKey("zenreto_custom_env"),
    FeatureFlag("feature_flag"),
    ShortRefresh("standby_key"),
}

/**
 * Environment overrides stored by the debug screens. A key never written, or holding a name the
 * enum doesn't know, falls back to the build type's own environment.
 */
class EnvironmentOverrides(
    private val dataStore: DataStore<Preferences>,
    buildType: BuildType,
) {
    /**
     * InHouse builds get the staging defaults, and Production and Debug get production ones. The
     * one exception is releaseChannel, which tells Debug apart.
     */
    private val staging = buildType == BuildType.InHouse
    private val debug = buildType == BuildType.Debug

    fun getValue(key: OverrideKey): String? = read(key.key)

    fun backendEnvironment() =
        read("authentication_env", if (staging) BackendEnvironment.Staging else BackendEnvironment.Production)

    fun storeEnvironment(): StoreEnvironment = when (read("zenreto_env")) {
        "StagingEnvironment" -> StagingStore
        "ProductionEnvironment" -> ProductionStore
        else -> if (staging) StagingStore else ProductionStore
    }

    fun serviceEnvironment() =
        read("player_env", if (staging) ServiceEnvironment.Staging else ServiceEnvironment.Production)

    fun toolingMode() = read("consent_env", if (staging) ToolingMode.Debug else ToolingMode.Production)

    fun loggingMode() = read("ads_env", if (staging) LoggingMode.Debug else LoggingMode.Production)

    fun gatewayEnvironment() =
        read("image_tailor_env", if (staging) GatewayEnvironment.Staging else GatewayEnvironment.Production)

    /**
     * Cuts the stored text before the first '@', then after the last '$'.
     * Outer$StagingEnvironment@1a2b becomes StagingEnvironment, and text with neither character is
     * compared whole.
     */
    fun hostEnvironment(): HostEnvironment = when (read("kirby_env")?.substringBefore('@')?.substringAfterLast('$')) {
        "StagingEnvironment" -> StagingHost
        "ProductionEnvironment" -> ProductionHost
        else -> if (staging) StagingHost else ProductionHost
    }

    fun releaseChannel() = read(
        "batch_env",
        when {
            staging -> ReleaseChannel.InHouse
            debug -> ReleaseChannel.Debug
            else -> ReleaseChannel.Release
        },
    )

    /**
     * AccountEnvironment has only Production, so this returns Production whatever is stored.
     * fetchMode below behaves the same way with Remote.
     */
    fun accountEnvironment() = read("adjust_env", AccountEnvironment.Production)

    fun fetchMode() = read("navigation_env", FetchMode.Remote)

    private inline fun <reified E : Enum<E>> read(key: String, default: E): E {
        val name = read(key)
        // Exact, case-sensitive match on the constant name. Stored Staging gives Staging even on a
        // production build, while staging or a missing key gives the default.
        return enumValues<E>().firstOrNull { it.name == name } ?: default
    }

    // Blocks until the store's first snapshot; called once at start.
    private fun read(key: String): String? = runBlocking { dataStore.data.first()[stringPreferencesKey(key)] }
}
