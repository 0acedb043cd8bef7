/*
 * A two-valued setting; each hit records exactly one of these.
 */
package analytics2

/**
 * Device interface a hit was captured on (stored and sent as "smartphone"/"voiture").
 */
enum class PlayerSettings {
    Smartphone,
    Car
}
