/*
 * Holds the options a configure block sets before modules load.
 */
package car.setup

/**
 * Defaults to false, which leaves the core module out.
 */
data class AutoConfiguration(
    var prepareForAutomotiveOs: Boolean = false,
)
