/*
 * Plain immutable data classes grouping the environment choices. EnvironmentConfig nests
 * HostConfig, StoreConfig and BackendConfig beside the single choices, so a different environment
 * means building a new EnvironmentConfig. Data class equality compares every field, including
 * those inside the nested configs.
 */
package unnamed

import kotlin.time.Duration

data class HostConfig(
    val environment: HostEnvironment,
    val debug: Boolean,
    val timeoutSeconds: Int,
)

data class StoreConfig(
    val debug: Boolean,
    val environment: StoreEnvironment,
    val key: String,
)

data class BackendConfig(
    val debug: Boolean,
    val environment: BackendEnvironment,
    val storagePath: String,
)

/**
 * The environment the start settles on; registered in Koin for every module that talks to a
 * backend.
 */
data class EnvironmentConfig(
    val refreshInterval: Duration,
    val loggingMode: LoggingMode,
    val backendConfig: BackendConfig,
    val toolingMode: ToolingMode,
    val gatewayEnvironment: GatewayEnvironment,
    val hostConfig: HostConfig,
    val serviceEnvironment: ServiceEnvironment,
    val releaseChannel: ReleaseChannel,
    val accountEnvironment: AccountEnvironment,
    val storeConfig: StoreConfig,
    val featureFlagEnabled: Boolean,
    val fetchMode: FetchMode,
)
