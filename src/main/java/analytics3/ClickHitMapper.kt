package analytics3

import analytics.ClickHit
import analytics.ClickType
import app.modules.PlayerMode

/**
 * Maps a [ClickHit] into the flat analytics map sent to Kirby.
 *
 * The click fields and the hit's own attributes are merged into a single map.
 */
internal class ClickHitMapper {

    /**
     * Attributes are added last, so an attribute that uses one of the fixed keys overwrites the
     * fixed value.
     */
    fun toAnalyticsMap(hit: ClickHit): Map<String, String> = buildMap {
        this[AnalyticsKey.EVENT_NAME.key] = "player_clic"
        this[AnalyticsKey.EVENT_TYPE.key] = "clic"
        this[AnalyticsKey.CLICK_NAME.key] = "player_clic"
        this[AnalyticsKey.SCREEN.key] = screenLabel(hit.playerViewType)
        this[AnalyticsKey.CLICK_TYPE.key] = clickTypeLabel(hit.clickType)
        this[AnalyticsKey.DURATION.key] = hit.duration.toString()

        hit.analytics.kirby.forEach { (key, value) -> value?.let { this[key] = it.toString() } }
    }

    /**
     * These labels are the values sent to analytics, so renaming one changes the reported data. A
     * PlaybackSpeed of 1.5 yields "vitesse_lecture_1_5".
     */
    private fun clickTypeLabel(clickType: ClickType): String = when (clickType) {
        ClickType.Play -> "play"
        ClickType.Pause -> "pause"
        ClickType.Previous -> "precedent"
        ClickType.Next -> "suivant"
        ClickType.Forward30 -> "plus_30"
        ClickType.Backward15 -> "moins_15"
        ClickType.Stop -> "stop"
        ClickType.SpeedOpen -> "vitesse_lecture_ouverture"
        ClickType.BackToLive -> "retour_au_direct"
        ClickType.SeekBar -> "barre_de_progression"
        ClickType.StickySwipe -> "sticky_swipe"
        is ClickType.PlaybackSpeed -> "vitesse_lecture_${clickType.speed}"
        // None maps to an empty label, but KirbyClickTracker never sends None clicks.
        ClickType.None -> ""
    }

    private fun screenLabel(playerMode: PlayerMode): String = when (playerMode) {
        PlayerMode.STICKY -> "ecran_player_sticky"
        PlayerMode.EXTENDED -> "ecran_player_agrandi"
    }
}
