/*
 * Bottom-sheet music player view that joins a generic player widget to a PlayerPresenter. Its
 * constructor fills its dependencies from the application component, then wires in an adapter and
 * a callback. The presenter pushes content through the refresh* methods into the adapter, while
 * the callback sends button and seek events back to the presenter, tracks the expanded screen once
 * per expansion and animates the status bar colour. onResume starts the presenter and registers on
 * the event bus, and onPause undoes both in reverse order. Saved state carries the sheet state,
 * the sticky bar height and the tracking flag across recreation, and showPlayer applies them
 * later.
 */
package com.talviren.radio.talviren.android.screen.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.ColorInt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.customview.view.AbsSavedState;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.talviren.android.imageloader.ImageLoader;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.player.view.data.ExpandedViewData;
import com.talviren.player.view.data.StickyViewData;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.application.EchoesApplication;
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView;
import com.talviren.radio.talviren.android.screen.player.adapter.PlayerViewAdapter;
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles;
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles;
import com.talviren.radio.talviren.android.utils.extension.ViewExtensionsKt;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Encapsulate an instance of PlayerPresenter and needed window callback for player view.
 */
public class PlayerView extends com.talviren.player.view.PlayerView implements PlayerContract.View {

    private static final String LOG_TAG = PlayerView.class.getSimpleName();

    /**
     * These injected fields are filled by the inject call in the constructor, which runs before
     * setImageLoader reads imageLoader.
     */
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public PlayerExpandedViewStyles playerExpandedViewStyles;
    @Inject
    public PlayerStickyViewStyles playerStickyViewStyles;

    /**
     * Registered and unregistered in onResume/onPause so the view only receives diffusion
     * visibility events while resumed.
     */
    @Inject
    public EventBus eventBus;

    /**
     * For injection usage only
     */
    @Inject
    public PlayerPresenter presenter;

    /**
     * Holds the sticky and expanded data objects; the refresh methods change them and then trigger
     * the matching notify call.
     */
    private final PlayerViewAdapter playerViewAdapter;
    private final Callback playerCallback;
    /**
     * May be null; every use below checks it first.
     */
    private OnVisibilityChangedListener visibilityChangedListener;

    /**
     * Last snackbar shown by this view, kept so flushSnackBar can dismiss it; null until one is
     * shown.
     */
    private Snackbar snackbar;

    /**
     * Sheet state restored from saved state, or -1 when there is none. showPlayer uses it to
     * choose between expand and collapse, and Callback.onStateChanged reads it to make the view
     * visible.
     */
    private int savedPlayerState = -1;

    /**
     * True after the expanded screen has been tracked, reset on collapse or hide, so tracking
     * fires once for each expansion; it is saved so a recreated view does not track again.
     */
    private boolean isExpandedViewAlreadyTracked = false;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection must come before setImageLoader, otherwise imageLoader would still be null when it
     * is passed on.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inject this dependency
        ((EchoesApplication) context.getApplicationContext()).getApplicationComponent().inject(this);

        // PlayerView settings
        playerViewAdapter = new PlayerViewAdapter(context);
        // The callback holds only weak references, so the view and window it refers to are not
        // kept alive by it.
        setAdapter(playerViewAdapter);
        playerCallback = new Callback(this);
        setCallback(playerCallback);
        setImageLoader(imageLoader);
        enableBlurredExpandedViewBackgroundImage(true);

        // Made visible again by the callback once the sheet state changes
        setVisibility(INVISIBLE);
    }

    /**
     * Extends the parent state with the current sheet state, sticky bar height and tracking flag,
     * in the order SavedState writes them.
     */
    @Override
    @NotNull
    public Parcelable onSaveInstanceState() {
        PlayerView.SavedState state = new PlayerView.SavedState(super.onSaveInstanceState());
        state.state = getState();
        state.stickyViewHeight = getStickyViewHeight();
        state.isExpandedViewAlreadyTracked = isExpandedViewAlreadyTracked;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The restored sheet state is only stored here; showPlayer applies it later. The listener
        // is told at once about the saved sticky height unless the sheet was hidden, so it must be
        // set before restore to get that call.
        if (parcelable != null && parcelable instanceof PlayerView.SavedState) {
            PlayerView.SavedState state = (PlayerView.SavedState) parcelable;
            super.onRestoreInstanceState(state.getSuperState());
            savedPlayerState = state.state;
            isExpandedViewAlreadyTracked = state.isExpandedViewAlreadyTracked;
            if (visibilityChangedListener != null) {
                if (state.state != BottomSheetBehavior.STATE_HIDDEN) {
                    visibilityChangedListener.onStickyPlayerShown(state.stickyViewHeight);
                }
            }
        } else {
            // Any other state, including null, goes to the parent unchanged.
            super.onRestoreInstanceState(parcelable);
        }
    }

    /**
     * Stops the presenter when the view leaves the window, even if onPause was never called.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.stop();
    }

    /*
    Public Methods
     */

    @Override
    public void showPlayer() {
        // Does nothing while the sheet is already dragging, settling, collapsed or expanded, so
        // repeated calls cannot restart the presenter or move the sheet.
        if (getState() == BottomSheetBehavior.STATE_DRAGGING || getState() == BottomSheetBehavior.STATE_SETTLING || getState() == BottomSheetBehavior.STATE_COLLAPSED || getState() == BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }

        // With no sticky title there is nothing to display, so the sheet stays as it is.
        if (playerViewAdapter.getStickyViewData().getTitle() == null) {
            return;
        }

        // Covers states not listed above: for example, a sheet that is shown and half-expanded
        // returns here.
        if (isShown() && getState() != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }

        // Starts the presenter before the sheet moves, so the view is bound when state callbacks
        // begin arriving.
        presenter.start(this);

        // Reopens expanded only if the sheet was expanded when state was saved; every other saved
        // state, or -1, collapses it.
        if (savedPlayerState == BottomSheetBehavior.STATE_EXPANDED) {
            expand();
        } else {
            collapse();
        }
        // Clearing the saved state makes later calls collapse and stops onStateChanged from
        // forcing visibility for every state.
        savedPlayerState = -1;

        if (visibilityChangedListener != null) {
            visibilityChangedListener.onStickyPlayerShown(getStickyViewHeight());
        }
    }

    @Override
    public void hidePlayer() {
        // Returns early when already hidden, so the listener does not get a second
        // onStickyPlayerHide.
        if (getState() == BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }

        hide();

        if (visibilityChangedListener != null) {
            visibilityChangedListener.onStickyPlayerHide();
        }
    }

    @Override
    public void showProgress() {
        // The underlying widget shows or hides its progress indicator.
        setProgressEnabled(true);
    }

    @Override
    public void hideProgress() {
        setProgressEnabled(false);
    }

    @Override
    public void refreshUi(RefBrand refBrand) {
        // Both styles are chosen from the same brand, so the sticky and expanded views always
        // switch together.
        playerViewAdapter.setStickyViewStyle(playerStickyViewStyles.getStyle(refBrand));
        playerViewAdapter.setExpandedViewStyle(playerExpandedViewStyles.getStyle(refBrand));
    }

    @Override
    public void refreshData(StickyViewData stickyViewData, ExpandedViewData expandedViewData) {
        // The progress thumb and the backward/forward buttons are only enabled for on-demand (AOD)
        // media; any other media type, such as live, disables them.
        setExpandedProgressThumbEnabled(expandedViewData.getMediaType() == com.talviren.player.view.PlayerView.MediaType.AOD);
        setExpandedBackwardForwardEnabled(expandedViewData.getMediaType() == com.talviren.player.view.PlayerView.MediaType.AOD);
        // Replaces both data objects and then rebinds everything, unlike the progress and state
        // refreshes, which change the current objects in place.
        playerViewAdapter.setStickyViewData(stickyViewData);
        playerViewAdapter.setExpandedViewData(expandedViewData);
        playerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshProgress(float progress) {
        // Updates the existing sticky and expanded data in place and uses the narrower progress
        // notify instead of a full rebind.
        playerViewAdapter.getStickyViewData().setProgress(progress);
        playerViewAdapter.getExpandedViewData().setProgress(progress);
        playerViewAdapter.notifyProgressChanged();
    }

    @Override
    public void refreshPlayerState(com.talviren.player.view.PlayerView.PlayerState playerState) {
        // Same in-place pattern as refreshProgress, but for the play/pause/stop state.
        playerViewAdapter.getStickyViewData().setPlayerState(playerState);
        playerViewAdapter.getExpandedViewData().setPlayerState(playerState);
        playerViewAdapter.notifyPlayerStateChanged();
    }

    @Override
    public void showSnackBarPlayerUnknownError() {
        // Both error methods route through showSnackBarError, which also makes room for the bottom
        // navigation bar.
        showSnackBarError(getContext().getString(R.string.player_error_unknow));
    }

    @Override
    public void showSnackBarPlayerNetworkError() {
        showSnackBarError(getContext().getString(R.string.player_error_network));
    }

    /**
     * Unlike showSnackBarError, the padding here covers only the sticky bar and leaves out the
     * navigation bar; no padding is added when the sheet is hidden.
     */
    @Override
    public void showSnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
        if (getState() != BottomSheetBehavior.STATE_HIDDEN) {
            this.snackbar.getView().setPadding(0, 0, 0, getStickyViewHeight());
        }
        this.snackbar.show();
    }

    @Override
    public void flushSnackBar() {
        // Null before any snackbar has been shown, so this does nothing in that case.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /*
    Events
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DiffusionView.OnDiffusionViewVisibilityChangedEvent event) {
        // The subscription is sticky and runs on the main thread, so the last posted visibility is
        // delivered again on register. Nested scrolling is turned off while the diffusion view is
        // visible.
        enableNestedScrollView(!event.isVisible);
    }

    /**
     * Starts the presenter before registering, the reverse of the order used in onPause.
     */
    public void onResume() {
        presenter.start(this);
        eventBus.register(this);
    }

    public void onPause() {
        eventBus.unregister(this);
        presenter.stop();
    }

    public void setVisibilityChangedListener(OnVisibilityChangedListener visibilityChangedListener) {
        this.visibilityChangedListener = visibilityChangedListener;
    }

    /**
     * Sends the current visibility to the listener again, for example after a new listener has
     * been set.
     */
    public void refreshVisibilityChanged() {
        if (visibilityChangedListener == null) {
            return;
        }

        if (getState() == BottomSheetBehavior.STATE_HIDDEN) {
            visibilityChangedListener.onStickyPlayerHide();
        } else {
            visibilityChangedListener.onStickyPlayerShown(getStickyViewHeight());
        }
    }

    /**
     * Without a window the callback skips all status bar animation, so this must be called for the
     * colour change to happen.
     */
    public void setWindow(Window window) {
        playerCallback.setWindow(window);
    }

    /*
    Internal
     */

    private void showSnackBarError(String message) {
        // The parent is cast to CoordinatorLayout, so this view must sit directly inside one. The
        // indefinite length keeps the snackbar up until flushSnackBar or a replacement dismisses
        // it.
        snackbar = Snackbar.make((CoordinatorLayout) getParent(), message, Snackbar.LENGTH_INDEFINITE);

        // The nav-height padding is only added when the parent layout contains the bottom
        // navigation view.
        View snackView = ((CoordinatorLayout) getParent()).findViewById(R.id.bottom_navigation_view);
        int bottomNavPadding = snackView != null
                ? snackbar.getView().getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height)
                : 0;

        // Bottom padding is nav height plus sticky height. For example, a 56 px nav bar and a 64
        // px sticky bar give 120 px when expanded or collapsed, and 56 px when hidden.
        int playerPadding = getState() == BottomSheetBehavior.STATE_HIDDEN
                ? 0
                : getStickyViewHeight();
        // The padding lifts the snackbar text above the bars that overlap it.
        snackbar.getView().setPadding(0, 0, 0, bottomNavPadding + playerPadding);
        snackbar.show();
    }

    /*
    Classes
     */

    public interface OnVisibilityChangedListener {

        /**
         * Receives the sticky bar height in pixels, as returned by getStickyViewHeight.
         */
        void onStickyPlayerShown(int height);

        void onStickyPlayerHide();
    }

    /**
     * Holds the view and window through weak references, so each handler first checks that the
     * view is still there.
     */
    private static class Callback implements com.talviren.player.view.PlayerView.Callback {

        @ColorInt
        private static final int EXPANDED_PLAYER_VIEW_STATUS_BAR_COLOR = Color.BLACK;

        private final WeakReference<PlayerView> playerViewRef;
        private WeakReference<Window> windowRef;

        /**
         * A value of 0 means setWindow has not captured a colour; it also skips animation when the
         * captured colour itself is 0.
         */
        @ColorInt
        private int defaultStatusBarColor = 0;
        private int defaultSystemUiVisibilityFlags = 0;
        /**
         * The current status bar animator, which is ended and stripped of listeners before it is
         * replaced, so two animators never run at once.
         */
        private ValueAnimator statusBarColorAnimation;

        private Callback(PlayerView playerView) {
            playerViewRef = new WeakReference<>(playerView);
        }

        /*
        Default player view callback
         */

        @Override
        public void onSlide(float slideOffset) {
            // Starts the return animation only while the status bar still shows the expanded
            // colour, i.e. when the sheet slides away from expanded. It also restores the saved
            // system UI flags.
            if (windowRef == null) return;
            final Window window = windowRef.get();
            if (defaultStatusBarColor == 0 || window == null) return;

            if (window.getStatusBarColor() == EXPANDED_PLAYER_VIEW_STATUS_BAR_COLOR) {
                if (statusBarColorAnimation != null) {
                    statusBarColorAnimation.end();
                    statusBarColorAnimation.removeAllUpdateListeners();
                }
                statusBarColorAnimation = ViewExtensionsKt.createStatusBarAnimator(window,
                        EXPANDED_PLAYER_VIEW_STATUS_BAR_COLOR, defaultStatusBarColor,
                        defaultSystemUiVisibilityFlags);
                statusBarColorAnimation.start();
            }
        }

        @Override
        public void onStateChanged(int state) {
            // Tracking only happens when the view and its presenter are both present; collapsing
            // or hiding resets the flag so the next expansion is tracked again.
            final PlayerView playerView = playerViewRef.get();
            // Tracks expanded view once per expanded view displayed
            if (playerView != null && playerView.presenter != null) {
                switch (state) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (!playerView.isExpandedViewAlreadyTracked) {
                            playerView.isExpandedViewAlreadyTracked = true;
                            playerView.presenter.trackExpandedViewScreen();
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    case BottomSheetBehavior.STATE_HIDDEN:
                        playerView.isExpandedViewAlreadyTracked = false;
                        break;
                }
            }

            // Ends the INVISIBLE state set in the constructor: the view becomes visible on
            // collapse, or on any state change while a restored state is pending.
            if (playerView != null && (state == BottomSheetBehavior.STATE_COLLAPSED || playerView.savedPlayerState != -1)) {
                playerView.setVisibility(VISIBLE);
            }

            if (windowRef == null) return;
            final Window window = windowRef.get();
            if (defaultStatusBarColor == 0 || window == null) return;

            // Expanding animates from the default colour to the expanded colour; onSlide handles
            // the way back.
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                if (statusBarColorAnimation != null) {
                    statusBarColorAnimation.end();
                    statusBarColorAnimation.removeAllUpdateListeners();
                }
                statusBarColorAnimation = ViewExtensionsKt.createStatusBarAnimator(window,
                        defaultStatusBarColor, EXPANDED_PLAYER_VIEW_STATUS_BAR_COLOR);
                statusBarColorAnimation.start();
            }
        }

        /**
         * The byUser flag is ignored; every press goes to the presenter.
         */
        @Override
        public void onPlayButtonClick(boolean byUser) {
            final PlayerView playerView = playerViewRef.get();
            if (playerView != null && playerView.presenter != null) {
                playerView.presenter.onPlayClick();
            }
        }

        @Override
        public void onPauseButtonClick(boolean byUser) {
            final PlayerView playerView = playerViewRef.get();
            if (playerView != null && playerView.presenter != null) {
                playerView.presenter.onPauseClick();
            }
        }

        @Override
        public void onStopButtonClick(boolean byUser) {
            final PlayerView playerView = playerViewRef.get();
            if (playerView != null && playerView.presenter != null) {
                playerView.presenter.onStopClick();
            }
        }

        @Override
        public void onBackwardButtonClick(int timeMs) {
            // The offset in milliseconds supplied by the widget is passed on unchanged.
            final PlayerView playerView = playerViewRef.get();
            if (playerView != null && playerView.presenter != null) {
                playerView.presenter.onBackwardClick(timeMs);
            }
        }

        @Override
        public void onForwardButtonClick(int timeMs) {
            final PlayerView playerView = playerViewRef.get();
            if (playerView != null && playerView.presenter != null) {
                playerView.presenter.onForwardClick(timeMs);
            }
        }

        /**
         * Seeking happens only on drop, so dragging sends nothing to the presenter.
         */
        @Override
        public void onThumbDragging(float virtualTime) {

        }

        @Override
        public void onThumbDropped(float virtualTime) {
            // The widget's virtual time is passed straight to the presenter as the seek target.
            final PlayerView playerView = playerViewRef.get();
            if (playerView != null && playerView.presenter != null) {
                playerView.presenter.onSeeked(virtualTime);
            }
        }

        /**
         * A cancelled drag sends nothing, leaving playback where it was.
         */
        @Override
        public void onThumbCancelled(float virtualTime) {

        }

        /**
         * A null window is ignored and the earlier one is kept. The colour and UI flags are
         * captured at this moment, and they are what onSlide later restores.
         */
        public void setWindow(Window window) {
            if (window == null) return;
            windowRef = new WeakReference<>(window);
            defaultStatusBarColor = window.getStatusBarColor();
            if (window.getDecorView() != null) {
                defaultSystemUiVisibilityFlags = window.getDecorView().getSystemUiVisibility();
            }
        }
    }

    /**
     * Both constructors read fields in the order writeToParcel writes them: sheet state int,
     * height int, then the flag as one byte.
     */
    private static class SavedState extends AbsSavedState {
        /**
         * ClassLoaderCreator allows restoring with or without a class loader, and the two
         * constructors below correspond to those two paths.
         */
        public static final Creator<PlayerView.SavedState> CREATOR = new ClassLoaderCreator<PlayerView.SavedState>() {
            @Override
            public PlayerView.SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new PlayerView.SavedState(in, loader);
            }

            @Override
            public PlayerView.SavedState createFromParcel(Parcel in) {
                return new PlayerView.SavedState(in);
            }

            @Override
            public PlayerView.SavedState[] newArray(int size) {
                return new PlayerView.SavedState[size];
            }
        };

        /**
         * Holds the sheet state from getState() at save time.
         */
        public int state;
        public int stickyViewHeight;
        public boolean isExpandedViewAlreadyTracked;

        public SavedState(Parcelable source) {
            super(source);
        }

        public SavedState(Parcel in) {
            super(in);
            state = in.readInt();
            stickyViewHeight = in.readInt();
            // Only the byte 1 reads as true; any other value reads as false.
            isExpandedViewAlreadyTracked = in.readByte() == (byte) 1;
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            state = in.readInt();
            stickyViewHeight = in.readInt();
            isExpandedViewAlreadyTracked = in.readByte() == (byte) 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The parent state is written first because both reading constructors call super
            // before reading these fields.
            super.writeToParcel(out, flags);
            out.writeInt(state);
            out.writeInt(stickyViewHeight);
            out.writeByte(isExpandedViewAlreadyTracked ? (byte) 1 : (byte) 0);
        }
    }
}
