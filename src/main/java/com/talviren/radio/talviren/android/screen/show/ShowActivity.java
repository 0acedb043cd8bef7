package com.talviren.radio.talviren.android.screen.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.domain.cast.utils.CastUtils;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto;
import com.talviren.echoes.core.utils.Log;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.application.EchoesApplication;
import com.talviren.radio.talviren.android.screen.base.BaseActivity;
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator;
import com.talviren.radio.talviren.android.screen.base.navigator.From;
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions;
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity;
import com.talviren.radio.talviren.android.screen.base.navigator.To;
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.show.adapter.ShowAdapter;
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowDiffusionScreenDto;
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowScreenDto;
import com.talviren.radio.talviren.android.screen.show.items.model.ShowListItem;
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto;
import com.talviren.radio.talviren.android.screen.show.utils.ShowActivityUtils;
import com.talviren.radio.talviren.android.utils.listener.EndlessScrollListener;
import com.talviren.radio.talviren.android.view.ShowAppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base of the show screen. It binds the header and the paged diffusion list driven by
 * ShowPresenter, and saves and restores the list, scroll position, page and header state across
 * recreation.
 */
public abstract class ShowActivity extends BaseActivity implements ShowContract.View {

    private static final String LOG_TAG = ShowActivity.class.getSimpleName();

    /* Key for the recyclerview instance state in the activity bundle */
    private static final String KEY_RECYCLER_VIEW_INSTANCE_STATE = "KEY_RECYCLER_VIEW_INSTANCE_STATE";

    /* Key for recyclerview endless scroll listener current page in the activity bundle */
    private static final String KEY_RECYCLER_VIEW_LISTENER_CURRENT_PAGE = "KEY_RECYCLER_VIEW_LISTENER_CURRENT_PAGE";

    /* Key used to store if the first bind of items in the recyclerview has already been done */
    private static final String KEY_RECYCLER_VIEW_FILLED = "KEY_RECYCLER_VIEW_FILLED";

    /* Key used to store if the header of the show is expanded in the recyclerview in the activity bundle */
    private static final String KEY_CONTENT_HEADER_IS_EXPANDED = "KEY_CONTENT_HEADER_IS_EXPANDED";

    /* Key used to store items of the recyclerview in the activity bundle */
    private static final String KEY_ADAPTER_ITEMS = "KEY_ADAPTER_ITEMS";

    /* Key used to store a boolean representing if the show is in favourites in the activity bundle */
    private static final String KEY_SHOW_IS_FAVOURITE = "KEY_SHOW_IS_FAVOURITE";

    /* Constants used to bundle informations in the start intent of this activity */
    static final String EXTRA_SHOW_ID = "EXTRA_SHOW_ID";
    static final String EXTRA_SHOW_REF_STATION = "EXTRA_SHOW_REF_STATION";
    static final String EXTRA_SHOW_TITLE = "EXTRA_SHOW_TITLE";
    static final String EXTRA_SHOW_ART_ID = "EXTRA_SHOW_ART_ID";
    static final String EXTRA_SHOW_SMALL_IMAGE_URL = "EXTRA_SHOW_SMALL_IMAGE_URL";
    static final String EXTRA_SHOW_SMALL_ART_FALLBACK_RES_ID = "EXTRA_SHOW_SMALL_ART_FALLBACK_RES_ID";
    static final String EXTRA_HAS_SHARED_ELEMENT = "EXTRA_HAS_SHARED_ELEMENT";
    static final String EXTRA_SHOW_IS_FAVOURITE = "EXTRA_SHOW_IS_FAVOURITE";

    /* Presenter used by this class */
    @Inject
    public ShowPresenter presenter;

    /* Fields used to display the header of the show */
    private ShowAppBarLayout showAppBarLayout;
    private Toolbar showToolbar;
    private CardView coverCardView;
    private ImageView coverImageView;
    private ImageView coverSmallImageView;
    private ImageView favouriteImageView;

    /* Coordinator view used to show snackbars messages */
    private CoordinatorLayout coordinatorLayout;

    /* Fields used to display all diffusions of the shows */
    private RecyclerView contentRecyclerView;
    private SwipeRefreshLayout contentSwipeRefreshLayout;
    private Parcelable recyclerViewInstanceState;
    private ProgressBar loadingProgressBar;
    private ShowAdapter showAdapter;
    private ShowRecyclerViewEndlessScrollListener onShowRecyclerViewEndlessScrollListener;
    private boolean isRecyclerViewFilled = false;
    private boolean isRefreshLoading = false;

    /* Color resource used by the progress item of the diffusions list */
    @ColorRes
    private int progressColor;

    /* Listener notified when the shared element enter transition ends */
    private SharedElementEnterTransitionListener sharedElementEnterTransitionListener;

    @Inject
    public ImageLoader imageLoader;

    @Inject
    public AppNavigator navigator;

    /**
     * Build the intent used to start this activity.
     *
     * @param context        Context in which we are going to call the activity.
     * @param navigationShow Object used to retrieve information necessary for the display of this
     *                       activity.
     */
    public static Intent getStartIntent(final Context context, @NotNull final NavigationShowDto navigationShow) {
        // The concrete activity class is picked from the show's station. That is why this class is
        // abstract and launches go through this method.
        final Intent intent = new Intent(context, ShowActivityUtils.getActivityForShow(RefStation.valueOf(navigationShow.getStationId())));
        intent.putExtra(EXTRA_SHOW_ID, navigationShow.getShowId());
        // The station is stored by its enum name, so it survives the intent as a plain string.
        intent.putExtra(EXTRA_SHOW_REF_STATION, navigationShow.getStationId());
        intent.putExtra(EXTRA_SHOW_TITLE, navigationShow.getShowTitle());
        intent.putExtra(EXTRA_SHOW_SMALL_IMAGE_URL, navigationShow.getShowSmallArtUrl());
        intent.putExtra(EXTRA_SHOW_IS_FAVOURITE, navigationShow.isFavourite());
        intent.putExtra(EXTRA_HAS_SHARED_ELEMENT, navigationShow.hasTransitionViews());
        return intent;
    }

    /**
     * Life cycle method onCreate, used to initialize this activity.
     *
     * @param savedInstanceState Used to retrieve instance state of this activity on destruction.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ((EchoesApplication) getApplication()).getApplicationComponent().inject(this);

        coordinatorLayout = findViewById(R.id.show_coordinatorlayout);

        showAppBarLayout = findViewById(R.id.show_appbarlayout);
        showToolbar = findViewById(R.id.show_toolbar);
        coverCardView = findViewById(R.id.show_cover_cardview);
        coverImageView = findViewById(R.id.show_cover_imageview);
        coverSmallImageView = findViewById(R.id.show_cover_small_imageview);
        contentSwipeRefreshLayout = findViewById(R.id.show_content_swiperefreshlayout);
        contentRecyclerView = findViewById(R.id.show_content_recyclerview);
        loadingProgressBar = findViewById(R.id.show_loading_progressbar);
        favouriteImageView = findViewById(R.id.show_favourite_imageview);

        setSupportActionBar((Toolbar) findViewById(R.id.show_toolbar));
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setScreenContentView(contentSwipeRefreshLayout);

        /* Initialize app bar */
        showAppBarLayout.init(
                actionBar,
                coverCardView,
                (TextView) findViewById(R.id.show_title_toolbar_textview),
                (TextView) findViewById(R.id.show_title_header_textview),
                favouriteImageView);
        // The title from the intent is set early so it is ready when the app bar shows it, but it
        // starts hidden.
        showAppBarLayout.setTitle(getIntent().getStringExtra(EXTRA_SHOW_TITLE));
        showAppBarLayout.hideTitle();

        final String showSmallArtUrl = getIntent().getStringExtra(EXTRA_SHOW_SMALL_IMAGE_URL);
        // An empty URL loads the fallback resource directly. Otherwise the fallback is used only
        // if loading the URL fails. A missing extra gives resource id 0.
        if (TextUtils.isEmpty(showSmallArtUrl)) {
            imageLoader.load(getIntent().getIntExtra(EXTRA_SHOW_SMALL_ART_FALLBACK_RES_ID, 0))
                    .noFade()
                    .into(coverSmallImageView);
        } else {
            imageLoader.load(showSmallArtUrl)
                    .error(getIntent().getIntExtra(EXTRA_SHOW_SMALL_ART_FALLBACK_RES_ID, 0))
                    .noFade()
                    .into(coverSmallImageView);
        }
        // The large cover stays hidden until bindShow has an art URI to load into it. Until then
        // only the small cover from the intent is visible.
        coverImageView.setVisibility(View.INVISIBLE);

        /* Initialize content recyclerview */
        showAdapter = new ShowAdapter(presenter);
        // Change animations are turned off so that refreshing a single row, such as its player
        // state or history, redraws it in place without the default cross-fade. The cast assumes
        // the RecyclerView's default SimpleItemAnimator subclass.
        final RecyclerView.ItemAnimator itemAnimator = contentRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        contentRecyclerView.setAdapter(showAdapter);

        /* Initialize swipe to refresh */
        contentSwipeRefreshLayout.setColorSchemeResources(
                R.color.talviren_accent,
                R.color.talviren_primary_dark);
        contentSwipeRefreshLayout.setOnRefreshListener(new OnShowSwipeToRefreshListener(this));

        /* recyclerview and endless scroll listener */
        onShowRecyclerViewEndlessScrollListener =
                new ShowRecyclerViewEndlessScrollListener(this, contentRecyclerView.getLayoutManager());

        /* Init presenter and data */
        presenter.start(getIntent(), this);

        /* Init favourite button state */
        favouriteImageView.setImageResource(presenter.isFavourite()
                ? R.drawable.ic_favourite_fill
                : R.drawable.ic_favourite_empty);
        favouriteImageView.setOnClickListener(new OnFavouriteShowClickListener(presenter));

        /*
         * If the saved instance is not null, retrieve informations about the displayed diffusions
         * and data filled in recyclerview.
         */
        if (savedInstanceState != null) {
            showAdapter.setIsHeaderExpanded(savedInstanceState.getBoolean(KEY_CONTENT_HEADER_IS_EXPANDED, false));
            // The saved scroll state must be stored before showItems runs below, because showItems
            // is where it gets applied.
            recyclerViewInstanceState = savedInstanceState.getParcelable(KEY_RECYCLER_VIEW_INSTANCE_STATE);
            isRecyclerViewFilled = savedInstanceState.getBoolean(KEY_RECYCLER_VIEW_FILLED);
            final ArrayList<ShowListItem> items = savedInstanceState.getParcelableArrayList(KEY_ADAPTER_ITEMS);
            // The presenter receives the restored items before they are displayed, so both start
            // from the same list. The saved page is set afterwards, so endless scrolling continues
            // from where it stopped rather than from the first page.
            presenter.setItems(items);
            showItems(items);
            onShowRecyclerViewEndlessScrollListener.setCurrentPage(
                    savedInstanceState.getInt(KEY_RECYCLER_VIEW_LISTENER_CURRENT_PAGE));

        } else {

            // On a fresh start with a shared element, the first show refresh waits until the enter
            // transition ends. Without a shared element it is triggered immediately. A restored
            // instance skips both, since its items come from the bundle.
            if (getIntent().getBooleanExtra(EXTRA_HAS_SHARED_ELEMENT, false)) {
                sharedElementEnterTransitionListener = new SharedElementEnterTransitionListener(this);
                // The listener holds the activity weakly, and onSharedElementTransitionEnded
                // removes it again, so it fires once.
                getWindow().getSharedElementEnterTransition().addListener(sharedElementEnterTransitionListener);

            } else {
                onSharedElementTransitionEnded();
            }
        }
    }

    /**
     * Life cycle method onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showAppBarLayout.onStart();
        presenter.startListeningCastStateChange();
        presenter.trackViewScreen();
        // After a resume with items already bound, any loading indicator left visible is hidden.
        if (isRecyclerViewFilled) {
            hideLoading();
        }
    }

    /**
     * Life cycle method onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The scroll listener is attached in onStart and detached in onStop, so pages are never
        // requested while the screen is stopped.
        contentRecyclerView.addOnScrollListener(onShowRecyclerViewEndlessScrollListener);
    }

    /**
     * Life cycle method onPause.
     */
    @Override
    protected void onPause() {
        // Cast state and app bar listening mirror onResume and are stopped before the superclass
        // pause.
        showAppBarLayout.onStop();
        presenter.stopListeningCastStateChange();
        super.onPause();
    }

    /**
     * Life cycle method onStop.
     */
    @Override
    protected void onStop() {
        contentRecyclerView.removeOnScrollListener(onShowRecyclerViewEndlessScrollListener);
        super.onStop();
    }

    /**
     * Life cycle method onDestroy.
     */
    @Override
    protected void onDestroy() {
        // The presenter is stopped before the activity is torn down.
        presenter.stop();
        super.onDestroy();
    }

    /**
     * Life cycle method onSaveInstanceState, used to save the state of the screen.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CONTENT_HEADER_IS_EXPANDED, showAdapter.isHeaderExpanded());
        // The layout manager's scroll state is saved separately from the items, so the position
        // can be restored after the items are rebound.
        outState.putParcelable(KEY_RECYCLER_VIEW_INSTANCE_STATE, contentRecyclerView.getLayoutManager().onSaveInstanceState());
        outState.putBoolean(KEY_RECYCLER_VIEW_FILLED, isRecyclerViewFilled);
        // A fresh ArrayList is passed because the bundle API takes an ArrayList and the adapter
        // returns a List.
        outState.putParcelableArrayList(KEY_ADAPTER_ITEMS, new ArrayList<>(showAdapter.getItems()));
        outState.putInt(KEY_RECYCLER_VIEW_LISTENER_CURRENT_PAGE, onShowRecyclerViewEndlessScrollListener.getCurrentPage());
        outState.putBoolean(KEY_SHOW_IS_FAVOURITE, presenter.isFavourite());
    }

    @Override
    public void onBackPressed() {
        // Back is consumed first by an open diffusion view, then by the player view, and reaches
        // the screen itself only if neither handled it.
        if (getDiffusionView().onBackPressed()) {
            return;
        }
        if (getPlayerView().onBackPressed()) {
            return;
        }
        // When the header is collapsed the activity finishes directly, skipping the default back
        // handling.
        if (showAppBarLayout.isCollapsed()) {
            finish();
            return;
        }
        // Otherwise the large cover and the list are hidden before the default back handling, so
        // only the header remains during the return.
        coverImageView.setVisibility(View.INVISIBLE);
        contentSwipeRefreshLayout.setVisibility(View.GONE);
        super.onBackPressed();
    }

    /**
     * Initialize the menu for the actionbar, and init the cast button.
     *
     * @param menu The menu to init.
     * @return The displayed menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show, menu);
        final MenuItem castItem = menu.findItem(R.id.menu_action_cast);
        // The cast button is set up only when the menu has the cast item and cast is available on
        // the device. The presenter is told only in that case.
        if (castItem != null) {
            // set up the cast button only when cast is available
            if (CastUtils.isCastAvailable(this)) {
                CastButtonFactory.setUpMediaRouteButton(this, showToolbar.getMenu(), R.id.menu_action_cast);
                presenter.onCreateNewCastOptionMenu();
            }
        }
        return true;
    }

    /**
     * Display the show information in the top header.
     *
     * @param showScreenDto Object used to display information stored in this dto.
     */
    @Override
    public void bindShow(final ShowScreenDto showScreenDto) {
        if (showScreenDto == null) {
            return;
        }
        showAppBarLayout.setTitle(showScreenDto.getTitle());
        // With an empty art URI both cover images keep their current content, and the large cover
        // stays invisible as set in onCreate.
        if (!TextUtils.isEmpty(showScreenDto.getArtUri())) {
            imageLoader.load(showScreenDto.getArtUri())
                    .error(showScreenDto.getArtFallbackResId())
                    .noFade()
                    .into(coverImageView);
            imageLoader.load(showScreenDto.getArtUri())
                    .error(showScreenDto.getArtFallbackResId())
                    .noFade()
                    .into(coverSmallImageView);
            coverImageView.setVisibility(View.VISIBLE);
        }

        // Loading indicators are hidden and the list shown only if the adapter already had items.
        // The first bind keeps the progress bar until showItems runs.
        if (showAdapter.getItemCount() > 0) {
            hideLoading();
            contentSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Each show bind replaces the whole list with a single header item and restarts diffusion
        // loading from page 0. Diffusions loaded earlier are dropped here and fetched again.
        showAdapter.setData(Collections.singletonList(new ShowListItem(showScreenDto)));
        contentRecyclerView.getLayoutManager().scrollToPosition(0);
        presenter.loadMoreDiffusions(0);
        /* Set favourite button state */
        favouriteImageView.setImageResource(showScreenDto.isFavourite()
                ? R.drawable.ic_favourite_fill
                : R.drawable.ic_favourite_empty);
    }

    @Override
    public void bindItems(@NotNull final List<? extends ShowListItem> items) {
        showItems(new ArrayList<>(items));
    }

    /**
     * Display diffusion view with a diffusion dto.
     *
     * @param diffusionScreenDto The diffusion dto used to display the diffusion view.
     */
    @Override
    public void showDiffusionScreen(@NonNull final DiffusionScreenDto diffusionScreenDto) {
        showDiffusionView(diffusionScreenDto);
    }

    /**
     * Init the color of the progress item of the diffusions list.
     *
     * @param colorId Color loading.
     */
    @Override
    public void initLoaderColor(@ColorRes final int colorId) {
        progressColor = colorId;
    }

    /**
     * Stop all loading display.
     */
    @Override
    public void hideLoading() {
        loadingProgressBar.setVisibility(View.INVISIBLE);
        showAdapter.hideProgress();
        // Hiding the loading state also clears the load-in-progress flag checked by the endless
        // scroll listener.
        isRefreshLoading = false;
    }

    /**
     * Display loading view.
     */
    @Override
    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Stop pull to refresh loading bar.
     */
    @Override
    public void hideSwipeToRefresh() {
        contentSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Display loading view in main content recyclerview.
     */
    @Override
    public void showDiffusionLoading() {
        showAdapter.showProgress(progressColor);
        // While this flag is set, endless scrolling requests no further page.
        isRefreshLoading = true;
    }

    /**
     * When a technical error occurred, display a snackbar message.
     *
     * @param diffusionsLoadingError boolean used to retry sepcific api call when clicking on the button.
     *                               True for diffusion only, false for all.
     */
    @Override
    public void showLoadingShowUnknownError(final boolean diffusionsLoadingError) {
        Log.v(LOG_TAG, "showLoadingShowUnknownError: isCallForDiffusions=" + diffusionsLoadingError);
        showSnackbar(Snackbar.make(coordinatorLayout, R.string.show_error_unknown, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.show_error_retry, new OnShowSnackbarRetryClickListener(this, diffusionsLoadingError)));
    }

    /**
     * Display show when click on show in diffusion bottom bar view, or update if same show.
     *
     * @param navigationShow Navigation object of the clicked show.
     */
    @Override
    protected void onDiffusionViewShowClicked(@NotNull final NavigationShowDto navigationShow) {
        // A show without an id is ignored and the diffusion view stays as it is.
        if (TextUtils.isEmpty(navigationShow.getShowId())) {
            return;
        }
        if (getDiffusionView() != null) {
            getDiffusionView().hide();
        }

        // When the clicked show is the one already on screen, no new activity is opened. The
        // header is expanded without animation and the list is scrolled back to its start.
        if (navigationShow.getShowId().equals(getScreenShowId())) {
            showAppBarLayout.setExpanded(true, false);
            // A large negative offset scrolls smoothly back to the top whatever the current
            // position. It still fits in an int, and RecyclerView stops at the first item, so the
            // exact value only needs to exceed any real list height.
            contentRecyclerView.smoothScrollBy(0, -2000000000);
        } else {
            // The new show screen is opened 300 ms later, after the diffusion view has started
            // hiding. Navigation runs on the main thread through a Handler bound to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The true flag and -1 are passed to the navigator as they stand; their effect
                    // is defined there.
                    navigator.navigate(new To.ToActivity.ShowScreen(new NavigationToActivity.NavigationShowScreen(navigationShow)),
                            new NavigationOptions(new From.Diffusion().getTag()), true);
                }
            }, 300);
        }
    }

    /**
     * When the diffusion view reports an error, display snackbar for retrying the diffusion display.
     *
     * @param diffusionScreenDto Diffusion information used to retry the call.
     */
    @Override
    protected void onDiffusionViewError(@NotNull final DiffusionScreenDto diffusionScreenDto) {
        // The diffusion view is hidden before the retry snackbar is shown. The retry later reopens
        // it with the same dto.
        getDiffusionView().hide();
        showSnackbar(Snackbar.make(coordinatorLayout, R.string.diffusion_error_unknown, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.diffusion_error_retry,
                        new OnDiffusionSnackbarRetryClickListener(this, diffusionScreenDto)));
    }

    /**
     * Send back the id of the current show displayed on this activity to the diffusionView.
     *
     * @return The id of the show.
     */
    @Override
    protected String getScreenShowId() {
        return getIntent().getStringExtra(EXTRA_SHOW_ID);
    }

    /**
     * Update the state of the favourite button, full heart or empty heart.
     *
     * @param isFavourite True if the show is in favourite.
     */
    @Override
    public void updateFavouriteShowState(final boolean isFavourite) {
        favouriteImageView.setImageResource(isFavourite
                ? R.drawable.ic_favourite_fill
                : R.drawable.ic_favourite_empty);
    }

    /**
     * Display a snackbar message about the favourite state of the show.
     *
     * @param favouriteMessage Message to display.
     */
    @Override
    public void showFavouriteMessage(final String favouriteMessage) {
        showSnackbar(Snackbar.make(coordinatorLayout, favouriteMessage, Snackbar.LENGTH_LONG));
    }

    /**
     * @param diffusionDto Diffusion information used for refreshing the corresponding row in the recycler view.
     */
    @Override
    public void refreshDiffusion(@NonNull final ShowDiffusionScreenDto diffusionDto) {
        showAdapter.refreshDiffusion(diffusionDto);
    }

    /**
     * @param diffusionId Diffusion id used for refreshing the corresponding item.
     * @param state       Diffusion state from the player.
     */
    @Override
    public void refreshDiffusionPlayerState(final String diffusionId, final int state) {
        showAdapter.refreshItemDiffusionPlayerState(diffusionId, state);
    }

    /**
     * @param diffusionHistory Diffusion history object part of the diffusion used for refreshing the corresponding row in the recycler view.
     */
    @Override
    public void refreshDiffusionHistory(@NonNull final DiffusionHistoryDto diffusionHistory) {
        showAdapter.refreshItemDiffusionHistory(diffusionHistory);
    }

    /**
     * @param diffusionsId Diffusions episodeId list used to refresh items in the recyclerview.
     */
    @Override
    public void refreshDeletedDownloadPodcasts(@NotNull final List<String> diffusionsId) {
        showAdapter.refreshDeletedDownloadPodcasts(diffusionsId);
    }

    /**
     * Send back the diffusion view state to the presenter to interact with the show screen.
     *
     * @param diffusionViewState New state of the diffusion view.
     */
    @Override
    protected void onDiffusionViewStateChanged(final int diffusionViewState) {
        presenter.onDiffusionViewStateChanged(diffusionViewState);
    }

    /**
     * Call adapter methods for updating its state and inform that items are available.
     *
     * @param showItems Items to show.
     */
    private void showItems(final List<ShowListItem> showItems) {
        hideSwipeToRefresh();
        hideLoading();
        showAdapter.setData(showItems);
        contentSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // The saved scroll position is applied only once the adapter holds items. With an empty
        // adapter the layout manager would have nothing to restore against. It is cleared after
        // use so later binds, such as extra pages, do not jump back to it.
        if (recyclerViewInstanceState != null && showAdapter.getItemCount() > 0) {
            contentRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewInstanceState);
            recyclerViewInstanceState = null;
        } else if (!isRecyclerViewFilled) {
            isRecyclerViewFilled = true;
            contentRecyclerView.setLayoutAnimation(
                    AnimationUtils.loadLayoutAnimation(this, R.anim.anim_activity_default_layout));
            contentRecyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * Call the presenter when the shared element transition is over.
     */
    private void onSharedElementTransitionEnded() {
        // This is the single place where the first load is started on a fresh launch, reached
        // either from the transition end or directly from onCreate.
        presenter.refreshShow();
        if (sharedElementEnterTransitionListener != null) {
            getWindow().getSharedElementEnterTransition().removeListener(sharedElementEnterTransitionListener);
        }
    }

    /**
     * When swipe to refresh occured, call the presenter for getting new diffusions and reinitializing
     * the state of the recyclerview.
     */
    private void onShowSwipeToRefresh() {
        // The endless scroll state is reset before the refresh, so paging starts again from the
        // beginning for the new data.
        onShowRecyclerViewEndlessScrollListener.resetState();
        presenter.refreshDiffusions();
    }

    /**
     * Listener used to track shared element transition between activities.
     */
    private static class SharedElementEnterTransitionListener implements Transition.TransitionListener {

        /* Weak reference to the activity for removing the leaks on activity change. */
        private final WeakReference<ShowActivity> showActivityRef;

        /**
         * Default constructor.
         *
         * @param showActivity Activity reference for transitions.
         */
        private SharedElementEnterTransitionListener(final ShowActivity showActivity) {
            super();
            showActivityRef = new WeakReference<>(showActivity);
        }

        @Override
        public void onTransitionStart(final Transition transition) {
        }

        @Override
        public void onTransitionEnd(final Transition transition) {
            final ShowActivity activity = showActivityRef.get();
            // The activity may already be gone when the transition finishes; in that case nothing
            // is loaded.
            if (activity == null) {
                return;
            }
            activity.onSharedElementTransitionEnded();
        }

        @Override
        public void onTransitionCancel(final Transition transition) {
        }

        @Override
        public void onTransitionPause(final Transition transition) {
        }

        @Override
        public void onTransitionResume(final Transition transition) {
        }
    }

    /**
     * Listener used to call the presenter when adding or removing this show in my favourites.
     */
    private static class OnFavouriteShowClickListener implements View.OnClickListener {

        /* Weak reference to the presenter for removing the leaks on activity change. */
        private final WeakReference<ShowPresenter> showPresenterRef;

        /**
         * Default constructor.
         *
         * @param showPresenter Presenter reference for handling the treatment.
         */
        OnFavouriteShowClickListener(final ShowPresenter showPresenter) {
            super();
            showPresenterRef = new WeakReference<>(showPresenter);
        }

        @Override
        public void onClick(final View v) {
            final ShowPresenter showPresenter = showPresenterRef.get();
            // The presenter is held weakly, so a click after it has been collected does nothing.
            if (showPresenter == null) {
                return;
            }
            showPresenter.onFavouriteShowClicked();
        }
    }

    /**
     * Listener used to refresh diffusions for this show when swipe to refresh.
     */
    private static class OnShowSwipeToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        /* Weak reference to the activity for removing the leaks on activity change. */
        private final WeakReference<ShowActivity> showActivityRef;

        /**
         * Default constructor.
         *
         * @param showActivity Activity reference used for refreshing the list.
         */
        private OnShowSwipeToRefreshListener(final ShowActivity showActivity) {
            super();
            showActivityRef = new WeakReference<>(showActivity);
        }

        @Override
        public void onRefresh() {
            final ShowActivity showActivity = showActivityRef.get();
            // A refresh gesture after the activity has been collected does nothing.
            if (showActivity == null) {
                return;
            }
            showActivity.onShowSwipeToRefresh();
        }
    }

    /**
     * Listener used to retry last failed call when a technical error occurred, for refreshing all show or only diffusions.
     */
    private static class OnShowSnackbarRetryClickListener implements View.OnClickListener {

        /* Weak reference to the activity for removing the leaks on activity change. */
        private final WeakReference<ShowActivity> showActivityRef;

        /* Boolean used to distinct full refresh or diffusions only call */
        private final boolean isCallForDiffusions;

        /**
         * Default constructor.
         *
         * @param showActivity         Activity reference used for refreshing the data.
         * @param isCallForDiffusions  Boolean used to distinct full refresh or diffusions only call, true for diffusions only.
         */
        private OnShowSnackbarRetryClickListener(final ShowActivity showActivity,
                                                 final boolean isCallForDiffusions) {
            super();
            showActivityRef = new WeakReference<>(showActivity);
            this.isCallForDiffusions = isCallForDiffusions;
        }

        @Override
        public void onClick(final View v) {
            final ShowActivity showActivity = showActivityRef.get();
            // A retry is ignored if the activity has been collected or not yet injected.
            if (showActivity == null || showActivity.presenter == null) {
                return;
            }
            // A true flag retries only the diffusion page load. A false flag reloads the whole
            // show, header included.
            if (isCallForDiffusions) {
                showActivity.presenter.loadMoreDiffusions();
            } else {
                showActivity.presenter.refreshShow();
            }
        }
    }

    /**
     * Listener used to retry diffusion display when a technical error occured locally.
     */
    private static class OnDiffusionSnackbarRetryClickListener implements View.OnClickListener {

        /* Weak reference to the activity for removing the leaks on activity change. */
        private final WeakReference<ShowActivity> showActivityRef;

        /* Diffusion information used when retrying to initialize the view */
        @NotNull
        private final DiffusionScreenDto diffusionScreenDto;

        /**
         * Default constructor.
         *
         * @param showActivity       Activity reference used for display the diffusion view,
         *                           also used for hiding the diffusion view when error occured.
         * @param diffusionScreenDto Diffusion information used when retrying to initialize the view.
         */
        private OnDiffusionSnackbarRetryClickListener(final ShowActivity showActivity,
                                                      @NotNull final DiffusionScreenDto diffusionScreenDto) {
            super();
            showActivityRef = new WeakReference<>(showActivity);
            this.diffusionScreenDto = diffusionScreenDto;
        }

        @Override
        public void onClick(final View v) {
            final ShowActivity showActivity = showActivityRef.get();
            if (showActivity == null || showActivity.presenter == null) {
                return;
            }
            // Flush the last snackbar before showing the diffusion view again
            showActivity.flushSnackbar();
            showActivity.showDiffusionView(diffusionScreenDto);
        }
    }

    /**
     * Listener used to load more diffusions when the list is scrolled to its end.
     */
    private static class ShowRecyclerViewEndlessScrollListener extends EndlessScrollListener {

        /* Weak reference to the activity for removing the leaks on activity change. */
        private final WeakReference<ShowActivity> showActivityRef;

        /**
         * Default constructor.
         *
         * @param showActivity  Activity reference used for refreshing some data in the recyclerview.
         * @param layoutManager Layout manager of the recyclerview showing diffusions, for detecting scroll events.
         */
        private ShowRecyclerViewEndlessScrollListener(final ShowActivity showActivity,
                                                      final RecyclerView.LayoutManager layoutManager) {
            // The list is expected to use a LinearLayoutManager; any other layout manager fails
            // this cast when the activity is created.
            super((LinearLayoutManager) layoutManager, true);
            showActivityRef = new WeakReference<>(showActivity);
        }

        @Override
        public void onLoadMore(final int page, final int totalItemsCount, final RecyclerView view) {
            final ShowActivity showActivity = showActivityRef.get();
            // No page is requested while a diffusion load is still marked as running, or once the
            // activity is gone. resetState lets the same threshold fire again on a later scroll
            // instead of being consumed.
            if (showActivity == null || showActivity.isRefreshLoading) {
                resetState();
                return;
            }
            // The page number comes from EndlessScrollListener and starts again from its reset
            // state after a swipe to refresh.
            showActivity.presenter.loadMoreDiffusions(page);
            // The flag is cleared right after the request; showDiffusionLoading sets it again when
            // the presenter reports a load in progress.
            showActivity.isRefreshLoading = false;
        }
    }
}
