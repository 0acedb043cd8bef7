/*
 * Most choices are enums whose constant names are the stored override values that
 * EnvironmentOverrides matches against. Store and host environments are sealed classes with two
 * objects, matched through fixed strings instead. AccountEnvironment, FetchMode and SourceMode
 * each have a single constant.
 */
package unnamed

// Environment choices the start hands to EnvironmentConfig; non-production builds may override
// each one from the stored overrides.

enum class ToolingMode { Production, Debug }

enum class LoggingMode { Production, Debug }

enum class BackendEnvironment { Production, Staging }

enum class ServiceEnvironment { Production, Staging }

enum class GatewayEnvironment { Production, Staging }

enum class ReleaseChannel { Release, Debug, InHouse }

enum class AccountEnvironment { Production }

enum class FetchMode { Remote }

enum class SourceMode { Remote }

sealed class StoreEnvironment

object ProductionStore : StoreEnvironment()

object StagingStore : StoreEnvironment()

sealed class HostEnvironment

object ProductionHost : HostEnvironment()

object StagingHost : HostEnvironment()
