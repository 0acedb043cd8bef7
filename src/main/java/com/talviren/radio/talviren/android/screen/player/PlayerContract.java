/*
 * Defines both sides of the player screen. The View receives brand styling, mapped sticky and
 * expanded data, a player state, a progress fraction and snackbars. The view starts the Presenter
 * with itself and stops it, and sends it play, pause, stop, seek and skip input.
 */
package com.talviren.radio.talviren.android.screen.player;

import com.google.android.material.snackbar.Snackbar;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.player.view.data.ExpandedViewData;
import com.talviren.player.view.data.StickyViewData;

interface PlayerContract {

    interface View {

        void refreshUi(RefBrand refBrand);
        void refreshData(StickyViewData stickyViewData, ExpandedViewData expandedViewData);
        void refreshPlayerState(com.talviren.player.view.PlayerView.PlayerState playerState);

        void refreshProgress(float progress);

        void showSnackBar(Snackbar snackBar);
        void showSnackBarPlayerNetworkError();
        void showSnackBarPlayerUnknownError();
        void flushSnackBar();

        void showPlayer();
        void hidePlayer();

        void showProgress();
        void hideProgress();
    }

    interface Presenter {
        void start(View playerView);
        void stop();
        void trackExpandedViewScreen();
        void onPlayClick();
        void onPauseClick();
        void onStopClick();
        /**
         * Receives a fraction of the media length, which the presenter multiplies by the on-demand
         * duration in seconds.
         */
        void onSeeked(float percentValue);
        void onBackwardClick(int seekToSeconds);
        void onForwardClick(int seekToSeconds);
    }
}
