/*
 * A two-valued flag that is kept with each hit when the hit is captured.
 */
package analytics2

/**
 * Connection status recorded with each hit (stored by name, sent as "online"/"offline").
 */
enum class ConnectionStatus {
    Online,
    Offline
}
