/*
 * Each value has its own file, so values are stored and read independently; the names end in the
 * preferences_pb extension that DataStore's preferences files use.
 */
package app.prefs

/**
 * One preferences file per stored value: [fileName] names the file under the datastore directory,
 * [key] the entry inside it.
 */
enum class PreferenceKey(val fileName: String, val key: String) {
    /**
     * Renaming a fileName or key points at a new file or entry, so values already stored are no
     * longer read.
     */
    LOCAL("local.preferences_pb", "local"),
    PLAYER_LAUNCH("player_launch.preferences_pb", "player_launch"),
    APP_START_COUNT("app_start_count.preferences_pb", "app_start_count"),
    AUTO_PLAY("auto_play.preferences_pb", "auto_play"),
    PLAYLIST_ORDER("playlist_order.preferences_pb", "playlist_order"),
    USE_SYSTEM_THEME("use_system_theme.preferences_pb", "use_system_theme"),
    ON_BOARDING("on_boarding.preferences_pb", "on_boarding"),
}
