/*
 * Twenty constants naming the player's fixed strings, from live and ad labels to the stand-by
 * texts; the enum itself carries no text or data.
 */
package app.di15

/**
 * The player's fixed texts; PlayerLabelMapper.describeText gives each its label.
 */
enum class PlayerText {
    Live,
    Playlist,
    Ad,
    BackToLive,
    SkipAd,
    Close,
    ComingFrom,
    Paused,
    Playing,
    NextEpisodes,
    NoEpisodes,
    Queue,
    QueueSubtitle,
    PlaybackSpeed,
    LiveNotTimeshiftableWindowDescription,
    StandByEndOfProgram,
    StandByNothingScheduled,
    StandByScheduledByEndOfCurrentProgram,
    StandByStop,
    StandbyTitle,
}
