/*
 * Fills the player widget's four binding DTOs: sticky style, expanded style, sticky data and
 * expanded data. Each one is filled by copying every value from the matching object that the base
 * PlayerView.Adapter returns. The adapter keeps no state of its own. Each onBind method reads its
 * source through the inherited getter at call time, so the DTO mirrors whatever the base class
 * holds at that moment.
 */
package com.talviren.radio.talviren.android.screen.player.adapter;

import android.content.Context;

import com.talviren.player.view.PlayerView;
import com.talviren.player.view.data.ExpandedViewData;
import com.talviren.player.view.data.StickyViewData;
import com.talviren.player.view.style.ExpandedViewStyle;
import com.talviren.player.view.style.StickyViewStyle;

public class PlayerViewAdapter extends PlayerView.Adapter {

    /**
     * Passes the Context straight to the base adapter; nothing else is set up here.
     */
    public PlayerViewAdapter(Context context) {
        super(context);
    }

    /**
     * Copies eleven values from the current sticky style: height, theme, background, the title and
     * subtitle appearances, the four play/pause/stop button colours and the two progress colours.
     * The style is fetched once, so all values come from the same instance even if the base class
     * swaps its style later.
     */
    @Override
    public void onBindStickyStyle(PlayerView.StickyViewStyleDto dto) {
        StickyViewStyle style = getStickyViewStyle();

        dto.setHeight(style.getHeight());
        dto.setTheme(style.getTheme());

        dto.setBackgroundColor(style.getBackgroundColor());
        dto.setTitleTextAppearance(style.getTitleTextAppearance());
        dto.setSubtitleTextAppearance(style.getSubtitleTextAppearance());
        dto.setPlayPauseStopButtonBackgroundColorNormal(style.getPlayPauseStopButtonBackgroundColorNormal());
        dto.setPlayPauseStopButtonBackgroundColorDuringLoading(style.getPlayPauseStopButtonBackgroundColorDuringLoading());
        dto.setPlayPauseStopButtonImageTintColor(style.getPlayPauseStopButtonImageTintColor());
        dto.setPlayPauseStopButtonLoadingColor(style.getPlayPauseStopButtonLoadingColor());
        dto.setProgressBackgroundColor(style.getProgressBackgroundColor());
        dto.setProgressColor(style.getProgressColor());
    }

    /**
     * Same one-fetch, copy-everything pattern for the expanded view. On top of the shared button
     * and progress colours it carries the toolbar text appearances, the live-waves colour, three
     * line appearances, both progress time formats and the start and end time appearances.
     */
    @Override
    public void onBindExpandedStyle(PlayerView.ExpandedViewStyleDto dto) {
        ExpandedViewStyle style = getExpandedViewStyle();

        dto.setTheme(style.getTheme());

        dto.setToolbarTitleTextAppearance(style.getToolbarTitleTextAppearance());
        dto.setToolbarAodDateTextAppearance(style.getToolbarAodDateTextAppearance());
        dto.setToolbarLiveLabelTextAppearance(style.getToolbarLiveLabelTextAppearance());
        dto.setToolbarLiveWavesColor(style.getToolbarLiveWavesColor());

        dto.setFirstLineTextAppearance(style.getFirstLineTextAppearance());
        dto.setSecondLineTextAppearance(style.getSecondLineTextAppearance());
        dto.setThirdLineTextAppearance(style.getThirdLineTextAppearance());
        dto.setPlayPauseStopButtonBackgroundColorNormal(style.getPlayPauseStopButtonBackgroundColorNormal());
        dto.setPlayPauseStopButtonBackgroundColorDuringLoading(style.getPlayPauseStopButtonBackgroundColorDuringLoading());
        dto.setPlayPauseStopButtonImageTintColor(style.getPlayPauseStopButtonImageTintColor());
        dto.setPlayPauseStopButtonLoadingColor(style.getPlayPauseStopButtonLoadingColor());
        dto.setProgressBackgroundColor(style.getProgressBackgroundColor());
        dto.setProgressColor(style.getProgressColor());
        dto.setProgressAodTimeFormat(style.getProgressAodTimeFormat());
        dto.setProgressLiveTimeFormat(style.getProgressLiveTimeFormat());
        dto.setProgressStartTimeTextAppearance(style.getProgressStartTimeTextAppearance());
        dto.setProgressEndTimeTextAppearance(style.getProgressEndTimeTextAppearance());
    }

    /**
     * Copies media type, title, subtitle, both art URIs (primary and fallback), player state and
     * progress, all read from a single getStickyViewData() result.
     */
    @Override
    public void onBindStickyData(PlayerView.StickyViewDataDto dto) {
        StickyViewData data = getStickyViewData();

        dto.setMediaType(data.getMediaType());
        dto.setTitle(data.getTitle());
        dto.setSubtitle(data.getSubtitle());
        dto.setArtUri(data.getArtUri());
        dto.setArtFallbackUri(data.getArtFallbackUri());
        dto.setPlayerState(data.getPlayerState());
        dto.setProgress(data.getProgress());
    }

    /**
     * Besides the fields the sticky data also carries, the expanded data adds the station name,
     * three text lines, and start and end times in seconds, all from one getExpandedViewData()
     * result.
     */
    @Override
    public void onBindExpandedData(PlayerView.ExpandedViewDataDto dto) {
        ExpandedViewData data = getExpandedViewData();

        dto.setStationName(data.getStationName());
        dto.setMediaType(data.getMediaType());
        dto.setFirstLine(data.getFirstLine());
        dto.setSecondLine(data.getSecondLine());
        dto.setThirdLine(data.getThirdLine());
        dto.setArtUri(data.getArtUri());
        dto.setArtFallbackUri(data.getArtFallbackUri());
        dto.setPlayerState(data.getPlayerState());
        dto.setProgress(data.getProgress());
        dto.setStartTimeInSec(data.getStartTimeInSec());
        dto.setEndTimeInSec(data.getEndTimeInSec());
    }
}
