/*
 * The two client kinds a ZENRETO request can be made for.
 */
package zenreto

/**
 * The client the ZENRETO API serves; each has its own path prefix (see app.mode.ModeNames).
 */
enum class Platform {
    Mobile,
    Auto,
}
