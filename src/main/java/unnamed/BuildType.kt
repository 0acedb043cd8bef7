/*
 * Declaration order matters, because reordering the constants changes the ordinals the start
 * branches on.
 */
package unnamed

/**
 * The start branches on the ordinal: 0 production, 1 debug, 2 in-house.
 */
enum class BuildType {
    Production,
    Debug,
    InHouse,
}
