/*
 * Drives the search screen. Each text change from the view is delayed 500 ms through a Handler,
 * then a search use case is fired with a fresh UUID. Results arrive later as event-bus events and
 * are shown only when their UUID matches the latest request. start registers on the bus after
 * building the mappers, and stop unregisters, cancels the pending search and drops the view, so
 * callbacks rely on start having run. Sticky player events keep the current playback state, so
 * result and download rows can mark the playing diffusion.
 */
package com.talviren.radio.talviren.android.screen.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.talviren.android.cruiserapi.ws.request.ReqStation;
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchDiffusionPlayClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchQueryUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackSearchShowClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsSucceedEvent;
import com.talviren.echoes.core.domain.download.event.RegisterUpdateDownloadResultEvent;
import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent;
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowSucceedEvent;
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase;
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper;
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent;
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent;
import com.talviren.echoes.core.domain.player.playlist.Playlist;
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase;
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase;
import com.talviren.echoes.core.domain.search.event.GetDefaultSearchResultsSucceedEvent;
import com.talviren.echoes.core.domain.search.event.GetSearchResultsFailedEvent;
import com.talviren.echoes.core.domain.search.event.GetSearchResultsSucceedEvent;
import com.talviren.echoes.core.domain.search.usecase.AddRecentSearchUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetDefaultSearchResultsUseCase;
import com.talviren.echoes.core.domain.search.usecase.GetSearchResultsUseCase;
import com.talviren.echoes.core.utils.Log;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.base.BasePresenter;
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto;
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultDiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultRecentScreenDto;
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultShowScreenDto;
import com.talviren.radio.talviren.android.screen.search.items.model.SearchListItem;
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    private static final String LOG_TAG = "SearchPresenter";

    /**
     * Delay handler: each startSearching posts a delayed message that ends in search(), and
     * stopSearching cancels it.
     */
    private SearchWaitingHandler searchWaitingHandler = new SearchWaitingHandler(this);
    /**
     * Identifies the only request whose success event is shown. A new UUID is set for each delayed
     * search, and the field is set to null when the key is too short, so late results from older
     * queries are ignored.
     */
    private UUID lastRequestUuid;
    /**
     * Set only in search(), when a request is actually sent, so it holds the last key queried.
     * onSearch uses it to skip repeats, and the item-click handlers save it as a recent search.
     */
    private String lastRequestSearchKey;

    /**
     * Latest state from PlayerPlaybackStateChangedEvent. It is 0 until that sticky event arrives
     * and is passed to the mappers to mark the playing item.
     */
    private int currentPlayerPlaybackState = 0;
    private String currentPlayingDiffusionId;

    // Mapper
    private SearchListItem.Mapper searchListItemMapper;
    /**
     * Both mappers are built in start(), because the list mapper needs the context and its
     * resources; they stay null until then.
     */
    private DownloadPodcastScreenDto.Mapper downloadPodcastScreenDtoMapper;

    @Inject public GetSearchResultsUseCase getSearchResultsUseCase;
    @Inject public TrackSearchQueryUseCase trackSearchQueryUseCase;
    @Inject public TrackViewScreenUseCase trackViewScreenUseCase;
    @Inject public TrackSearchDiffusionClickUseCase trackSearchDiffusionClickUseCase;
    @Inject public TrackSearchDiffusionPlayClickUseCase trackSearchDiffusionPlayClickUseCase;
    @Inject public TrackSearchShowClickUseCase trackSearchShowClickUseCase;
    @Inject public UpdateFavouriteShowUseCase updateFavouriteShowUseCase;
    @Inject public AddRecentSearchUseCase addRecentSearchUseCase;
    @Inject public GetDefaultSearchResultsUseCase getDefaultSearchResultsUseCase;
    @Inject public PlayerLaunchAodUseCase playerLaunchAodUseCase;
    @Inject public PlayerPauseAodUseCase playerPauseAodUseCase;

    @Inject
    public SearchPresenter() { /* Public injection constructor */ }

    /**
     * The mappers and the view are set before registering on the bus, because sticky events can be
     * delivered as soon as the presenter registers, and their handlers use both.
     */
    @Override
    public void start(SearchContract.View view) {
        Log.d(LOG_TAG, "start");
        this.view = view;

        // Mapper creation
        downloadPodcastScreenDtoMapper = new DownloadPodcastScreenDto.Mapper();
        searchListItemMapper = new SearchListItem.Mapper(context,
                new SearchResultShowScreenDto.Mapper(context.getResources()),
                new SearchResultDiffusionScreenDto.Mapper(context.getResources()),
                new SearchResultRecentScreenDto.Mapper());

        eventBus.register(this);
    }

    @Override
    public void stop() {
        Log.d(LOG_TAG, "stop");
        // Unregisters first and then removes the pending delayed message, so neither an event
        // handler nor a delayed search reaches the view after it is set to null.
        eventBus.unregister(this);
        searchWaitingHandler.stopSearching();
        view = null;
    }

    @Override
    public void trackViewScreen() {
        trackViewScreenUseCase.exec(ViewScreen.RECHERCHE);
    }

    @Override
    public void onSharedElementTransitionStarted() {
        // Transition callbacks can arrive after stop() has cleared the view, hence the guard.
        if (view == null) return;

        view.showBackArrowIcon();
        view.showKeyboard();
    }

    @Override
    public void onSharedElementTransitionEnded() {
        if (view == null) return;

        // Asks for the default results (recent searches and top shows) once the enter transition
        // has finished.
        onScreenEmpty();
        view.cleanSharedElementEnterTransitionListener();
    }

    @Override
    public void onSearch(@NonNull String searchKey) {
        // Skips the key last sent unless a delayed message is still pending. hasMessages(0)
        // matches because startSearching posts messages whose what is 0. Example: after "jazz" has
        // been sent, entering "jazz" again with nothing pending does nothing.
        if (searchKey.equals(lastRequestSearchKey) && !searchWaitingHandler.hasMessages(0)) return;

        // Loader and no results view are hidden after a user interaction
        view.hideLoading();
        view.hideNoResultsView();

        // A key of one or two characters shows the clear button and then stops at the length check
        // below. An empty key also shows the empty view and reloads the default results.
        if (searchKey.length() >= 1) {
            view.showClearButton();
        } else {
            view.hideClearButton();
            view.showEmptyView();
            view.hideNoResultsView();

            onScreenEmpty();
        }

        // Cancels any pending delayed search, so only the last change within 500 ms sends a
        // request.
        searchWaitingHandler.stopSearching();

        // Request not sent if the search key is shorter than 3 characters
        if (searchKey.length() < 3) {
            // Clearing both fields makes any result still in flight fail the UUID check and lets
            // the same key be searched again later.
            lastRequestUuid = null;
            lastRequestSearchKey = null;

            view.showEmptyView();
            view.hideNoResultsView();

            return;
        }

        // Request will be sent with a 500 ms delay
        lastRequestUuid = UUID.randomUUID();
        // The UUID travels in the message bundle and into the use case. For example, typing "rock"
        // and then "rocks" within 500 ms sends only the "rocks" request, because the "rock"
        // message is removed first.
        searchWaitingHandler.startSearching(lastRequestUuid, searchKey);
    }

    @Override
    public void onClearButtonClick() {
        view.setSearchKey("");
        view.showKeyboard();

        // Reload the default results
        onScreenEmpty();
    }

    @Override
    public void onKeyboardEnterClick(String query) {
        // Only non-empty queries are saved, and unlike requests in onSearch, they need not have
        // three characters.
        if (!TextUtils.isEmpty(query)) {
            addRecentSearchUseCase.exec(query);
        }
    }

    @Override
    public void onShowItemClick(NavigationShowDto showDto) {
        view.showShowScreen(showDto);
        // Saves the key of the last request sent, not the current text, and only if a request was
        // sent.
        if (!TextUtils.isEmpty(lastRequestSearchKey)) {
            addRecentSearchUseCase.exec(lastRequestSearchKey);
        }

        // Tracking
        trackSearchShowClickUseCase.exec(RefStation.valueFromReqStation(ReqStation.valueFromId(showDto.getStationId())), showDto.getShowTitle());
    }

    @Override
    public void onFavouriteItemClick(String showId, String showTitle, String showImageUrl, String showUrl, RefStation refStation, boolean isChecked) {
        // The view is updated before the use case runs; UpdateFavouriteShowSucceedEvent later
        // applies the stored state again.
        view.updateFavouriteShowState(showId, isChecked);

        // Show feedback message
        String message = context.getString(isChecked ? R.string.search_favourite_add_success_message
                : R.string.search_favourite_remove_success_message, showTitle);
        view.showFavouriteMessage(message);

        updateFavouriteShowUseCase.exec(showId, showTitle, showImageUrl, showUrl, refStation, isChecked);
        if (!TextUtils.isEmpty(lastRequestSearchKey)) {
            addRecentSearchUseCase.exec(lastRequestSearchKey);
        }
    }

    @Override
    public void onDiffusionItemClick(RefStation refStation, TransitionDiffusionDto diffusionDto) {
        view.showDiffusionScreen(new DiffusionScreenDto(diffusionDto.getId(),
                refStation, diffusionDto.getTitle(), diffusionDto.getDate()));
        if (!TextUtils.isEmpty(lastRequestSearchKey)) {
            addRecentSearchUseCase.exec(lastRequestSearchKey);
        }

        // Tracking
        trackSearchDiffusionClickUseCase.exec(refStation, diffusionDto.getTitle());
    }

    @Override
    public void onDiffusionItemPlayPauseClick(SearchResultDiffusionScreenDto diffusionDto) {
        // A row without a station returns here, so nothing is played, paused or tracked.
        if (diffusionDto == null || diffusionDto.getRefStation() == null) return;

        String diffusionId = diffusionDto.getDiffusionId();
        // Pauses only when this row is the current diffusion and the player state counts as
        // playing. If the same diffusion is paused, the launch branch runs instead.
        if (diffusionId.equals(currentPlayingDiffusionId)
                && DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState)) {
            // The selected diffusion is currently playing: pause it
            playerPauseAodUseCase.exec();
        } else {
            // Starts the diffusion as a one-item Playlist.Solo. Play tracking is recorded only for
            // launches, not for pauses.
            playerLaunchAodUseCase.exec(new PlayerLaunchDiffusionEvent.LaunchDiffusionContext(
                    diffusionId, true, new Playlist.Solo(diffusionId)));

            trackSearchDiffusionPlayClickUseCase.exec(diffusionDto.getRefStation(), diffusionDto.getTitle());
        }

        if (!TextUtils.isEmpty(lastRequestSearchKey)) {
            addRecentSearchUseCase.exec(lastRequestSearchKey);
        }
    }

    @Override
    public void onRecentSearchItemClick(@NonNull String key) {
        // Changes only the text and the empty state; this method sends no request itself.
        view.setSearchKey(key);
        view.showEmptyView();
        view.hideNoResultsView();
    }

    @Override
    public void onSearchRecyclerViewScrolled() {
        view.hideKeyboard();
    }

    @Override
    public void onBackPressed() {
        view.hideKeyboard();
        view.removeSearchEditTextListener();
        view.setSearchKey("");
        view.showSearchIcon();
        view.hideSearchRecyclerView();
    }

    /**
     * Sticky, so the last playback state is delivered as soon as the presenter registers, and
     * results mapped later can mark the playing diffusion.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerPlaybackStateChangedEvent event) {
        currentPlayingDiffusionId = MediaIdHelper.parseAodDiffusionId(event.getMediaId());
        currentPlayerPlaybackState = event.getPlaybackState();
        // No null check on view: events are received only between the register call in start() and
        // the unregister call in stop(), while view is set.
        view.refreshDiffusionPlayerState(currentPlayingDiffusionId, currentPlayerPlaybackState);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DiffusionHistoryUpdatedEvent event) {
        view.refreshDiffusionHistory(event.getDiffusionHistory());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSearchResultsSucceedEvent event) {
        // Drops results for any request but the latest, including every result that arrives after
        // the key fell below three characters.
        if (lastRequestUuid == null || !lastRequestUuid.equals(event.getRequestUuid())) return;

        view.hideLoading();

        // A search has results if either list is non-empty, and the query is tracked with that
        // flag before the view changes.
        boolean hasResults = !event.getShows().isEmpty() || !event.getDiffusions().isEmpty();

        trackSearchQueryUseCase.exec(event.getSearchKey(), hasResults);

        if (!hasResults) {
            // No results
            view.showNoResultsView();
        } else {
            // Shows/Diffusions results
            view.showResults(searchListItemMapper.fromShowsAndDiffusions(
                    event.getShows(), event.getDiffusions(), currentPlayingDiffusionId, currentPlayerPlaybackState));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSearchResultsFailedEvent event) {
        // A failure is shown the same way as an empty result set.
        view.hideLoading();
        view.showNoResultsView();
    }

    /**
     * Default results replace the list whenever they arrive, whatever lastRequestUuid holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetDefaultSearchResultsSucceedEvent event) {
        // Recent and Top searches
        view.showResults(searchListItemMapper.fromRecentAndTopShows(
                event.recentSearchKeys, event.topShows));
    }

    /**
     * Sticky, so the latest favourite change is applied again each time the screen registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFavouriteShowSucceedEvent event) {
        view.updateFavouriteShowState(event.getShowId(), event.isFavourite());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterUpdateDownloadResultEvent event) {
        // The player state goes to the mapper so the download row can reflect the diffusion that
        // is playing.
        view.refreshDownloadPodcastStatus(downloadPodcastScreenDtoMapper.fromDto(
                event.getDownloadPodcastDto(), currentPlayingDiffusionId, currentPlayerPlaybackState));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDownloadPodcastsSucceedEvent event) {
        view.refreshDeletedDownloadPodcasts(event.getDeletedDownloadPodcastIds());
    }

    private void onScreenEmpty() {
        // Default results: recent searches and top shows
        getDefaultSearchResultsUseCase.exec();
    }

    /**
     * Runs on the thread whose Looper the handler was bound to when it was created. It sets
     * lastRequestSearchKey here rather than in onSearch, so the field names only keys that were
     * actually queried.
     */
    private void search(UUID requestUuid, @NonNull String searchKey) {
        lastRequestSearchKey = searchKey;
        view.showLoading();
        getSearchResultsUseCase.exec(requestUuid, searchKey);
    }

    /**
     * Holds the presenter through a WeakReference, so queued messages do not keep it reachable;
     * once the reference is cleared, handleMessage does nothing.
     */
    private static class SearchWaitingHandler extends Handler {

        private static final int WAITING_DELAY_MS = 500;
        private static final String DATA_KEY_REQUEST_UUID = "DATA_KEY_REQUEST_UUID";
        private static final String DATA_KEY_SEARCH_KEY = "DATA_KEY_SEARCH_KEY";

        private final WeakReference<SearchPresenter> searchPresenterRef;

        private SearchWaitingHandler(SearchPresenter searchPresenter) {
            this.searchPresenterRef = new WeakReference<>(searchPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchPresenter presenter = searchPresenterRef.get();
            // Messages without a bundle, UUID or key are ignored.
            if (presenter == null || msg == null || msg.getData() == null) return;

            Bundle data = msg.getData();
            UUID requestUuid = (UUID) data.getSerializable(DATA_KEY_REQUEST_UUID);
            String searchKey = data.getString(DATA_KEY_SEARCH_KEY, null);
            if (requestUuid == null || searchKey == null) return;

            // The base Handler.handleMessage does nothing, so this call has no effect on the
            // search.
            super.handleMessage(msg);

            presenter.search(requestUuid, searchKey);
        }

        void startSearching(UUID requestUuid, String searchKey) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(DATA_KEY_REQUEST_UUID, requestUuid);
            bundle.putString(DATA_KEY_SEARCH_KEY, searchKey);
            // A new Message has what set to 0, which is the value onSearch checks with
            // hasMessages(0).
            Message msg = new Message();
            msg.setData(bundle);

            sendMessageDelayed(msg, WAITING_DELAY_MS);
        }

        void stopSearching() {
            // Passing null removes every pending callback and message of this handler.
            removeCallbacksAndMessages(null);
        }
    }
}
