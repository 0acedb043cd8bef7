/*
 * Seven constants naming player texts that need a value filled in; the enum stores neither
 * templates nor argument counts.
 */
package app.di15

/**
 * The player's texts that take a value; PlayerLabelMapper.describeTextWithParams fills it in.
 */
enum class PlayerTextWithParams {
    LiveTimeshiftableWindowDescription,
    AodWindowDescription,
    SelectPlaybackSpeed,
    SelectStandby,
    PlaybackSpeedOption,
    StandByRemainingMinutes,
    StandByScheduledCountDownInMinutes,
}
