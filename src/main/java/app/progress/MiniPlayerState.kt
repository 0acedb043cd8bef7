/*
 * Mini player visibility: hidden, reduced or extended.
 */
package app.progress

enum class MiniPlayerState {
    NOT_VISIBLE,
    REDUCED,
    EXTENDED,
}
