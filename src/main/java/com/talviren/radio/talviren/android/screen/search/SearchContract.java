/*
 * Defines the two-way contract for the search screen. The presenter interface takes user actions
 * such as typing, clearing, item clicks, back presses and shared-element transition callbacks. The
 * view interface exposes the display operations the presenter calls in response. The view extends
 * IBaseView and also takes refresh calls for player state, listening history, download status and
 * favourites.
 */
package com.talviren.radio.talviren.android.screen.search;

import androidx.annotation.NonNull;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto;
import com.talviren.radio.talviren.android.screen.base.IBaseView;
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultDiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.search.items.model.SearchListItem;
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto;

import java.util.List;

interface SearchContract {

    /**
     * The view calls these methods on user input, and their implementations decide which View
     * methods to call back.
     */
    interface Presenter {
        void onSearch(@NonNull String searchKey);
        void onClearButtonClick();
        void onKeyboardEnterClick(String query);
        void onShowItemClick(NavigationShowDto showDto);
        /**
         * isChecked is the new favourite state the user chose, and the other arguments identify
         * and describe the show.
         */
        void onFavouriteItemClick(String showId, String showTitle, String showImageUrl, String showUrl,
                                  RefStation refStation, boolean isChecked);
        void onDiffusionItemClick(RefStation refStation, TransitionDiffusionDto diffusionDto);
        void onDiffusionItemPlayPauseClick(SearchResultDiffusionScreenDto dto);
        void onRecentSearchItemClick(@NonNull String key);
        void onSearchRecyclerViewScrolled();
        void onBackPressed();
        void onSharedElementTransitionStarted();
        void onSharedElementTransitionEnded();
    }

    /**
     * Each method makes one visual change, so the presenter can combine them; clearing the query,
     * for example, calls hideClearButton and showEmptyView together.
     */
    interface View extends IBaseView {
        void hideClearButton();
        void showClearButton();
        void showBackArrowIcon();
        void showEmptyView();
        void hideNoResultsView();
        void showNoResultsView();
        void showLoading();
        void hideLoading();
        void showResults(List<SearchListItem> searchResults);
        void hideKeyboard();
        void showKeyboard();
        void showSearchIcon();
        void hideSearchRecyclerView();
        void cleanSharedElementEnterTransitionListener();
        void setSearchKey(String key);
        void removeSearchEditTextListener();
        void showShowScreen(NavigationShowDto showDto);
        void showDiffusionScreen(DiffusionScreenDto diffusion);
        void showFavouriteMessage(String message);
        void updateFavouriteShowState(String showId, boolean isFavourite);
        /**
         * playbackState is an integer player state passed through unchanged, and
         * playingDiffusionId names the item whose play/pause control should reflect it.
         */
        void refreshDiffusionPlayerState(String playingDiffusionId, int playbackState);
        void refreshDiffusionHistory(@NonNull DiffusionHistoryDto diffusionHistory);
        void refreshDownloadPodcastStatus(@NonNull DownloadPodcastScreenDto dto);
        void refreshDeletedDownloadPodcasts(@NonNull List<String> ids);
    }
}
