/*
 * Declares the two sides of the station screen and the states of its live player button. The view
 * reports user actions to the presenter, and the presenter pushes styling, data, player state and
 * navigation back to the view. PlayerLiveState is the shared vocabulary for the live button in
 * both directions.
 */
package com.talviren.radio.talviren.android.screen.station;

import android.content.Intent;
import android.net.Uri;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.radio.talviren.android.screen.base.IBaseView;
import com.talviren.radio.talviren.android.screen.base.navigator.From;
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenDto;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenProgramItemDto;
import com.talviren.radio.talviren.android.screen.station.enums.DisplayType;

public interface StationContract {

    interface Presenter {

        /**
         * The only method that takes the view, so within this contract the presenter gets its view
         * here, together with the launching Intent.
         */
        void start(Intent intent, View view);

        void startGettingData();

        void stopGettingData();

        void onTopShowItemClick(NavigationShowDto showDto);

        void onProgramSeeMoreClick();

        void onProgramSeeLessClick();

        /**
         * Carries everything needed to change a favourite from a top show item, including the
         * station and the current isFavorite flag.
         */
        void onFavouriteStationTopShowItemClick(String stepId, String title, String subtitle, String fallbackImageUrl, RefStation stationRefStation, boolean isFavorite);

        /**
         * Receives the button state the view was showing, letting the presenter decide between
         * launching and stopping live playback.
         */
        void onPlayerLiveClick(RefStation refStation, PlayerLiveState playerUiState);

        void onSelectBrandLocaleClick();

        /**
         * The view's showBrandLocaleSelectScreen takes only a brand; this callback carries both
         * that brand and a chosen station.
         */
        void onBrandLocaleStationSelected(RefBrand refBrand, RefStation refStation);

        void onTrackSeeMoreClick(String stationRefStationLabel);

        void onProgramItemLinkClick(StationScreenProgramItemDto programItemDto);
    }

    interface View extends IBaseView {
        void bindStationStyle(RefStation refStation);

        void hideLoader();

        /**
         * Data, an expiration value and the favourite flag arrive together in one call, so the
         * view binds them as a single update.
         */
        void bindData(StationScreenDto dto, long expiration, boolean isFavorite);

        void bindPlayerLiveState(RefStation refStation, PlayerLiveState playerLiveState);

        void collapsePrograms();

        void expandPrograms();

        void showBrandLocaleSelectScreen(RefBrand refBrand);

        void showContentLayout();

        DisplayType getDisplayType();

        void navigateToWebView(Uri url, From from);

        void showShowScreen(NavigationShowDto navigationShowDto);

        boolean openCustomTabs(String url);

        void showFavouriteMessage(String canonical);
    }

    /**
     * The four states of the live player button, used by bindPlayerLiveState going to the view and
     * by onPlayerLiveClick coming back.
     */
    enum PlayerLiveState {
        READY,
        PLAYING,
        BUFFERING,
        DISABLE
    }
}
