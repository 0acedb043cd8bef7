/*
 * A media player that lives in a CoordinatorLayout as a bottom sheet and moves between hidden,
 * collapsed (a mini bar), expanded, and a queue overlay shown inside the expanded sheet. init
 * inflates the layout and reads styled attributes to pick a binder, a start state and a style. It
 * then sends the binder's data, progress and control updates to the child views, and sends the
 * child views' clicks back to the binder. Sheet movement comes back through a weakly held
 * BottomSheetCallback into onSlide and onStateChanged, which fade views, move the bottom
 * navigation bar, adjust padding and the status bar, and report the state. The public show, hide,
 * collapse and expand calls all go through setSafeState, and queue visibility is an
 * IDLE/HIDDEN/SHOWN value changed by compareAndSet. Both the sheet state and the queue state
 * survive recreation through SavedState.
 */
package com.talviren.player.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talviren.player.view.binder.Binder
import com.talviren.player.view.binder.DefaultBinder
import com.talviren.player.view.binder.model.StyleDto
import com.talviren.player.view.binder.model.ViewChangeDto
import com.talviren.player.view.binder.model.style
import com.talviren.player.view.components.behavior.LockableBottomSheetBehavior
import com.talviren.player.view.extension.getActionExtrasTag
import com.talviren.player.view.extension.setActionExtrasTag
import com.talviren.player.view.extension.addCollapsedViewBottomPadding
import com.talviren.player.view.extension.animFadeToInvisible
import com.talviren.player.view.extension.animFadeToVisible
import com.talviren.player.view.extension.bind
import com.talviren.player.view.extension.changeStatusBarColor
import com.talviren.player.view.extension.fadeIn
import com.talviren.player.view.extension.fadeOut
import com.talviren.player.view.extension.findViewInRootViewById
import com.talviren.player.view.extension.getStatusBarHeight
import com.talviren.player.view.extension.parseStyleDto
import com.talviren.player.view.extension.removeCollapsedViewBottomPadding
import com.talviren.player.view.extension.restoreStatusBarColorIfNeeded
import com.talviren.player.view.listener.OnCollapsedActionListener
import com.talviren.player.view.listener.OnExpandedActionListener
import com.talviren.player.view.listener.OnQueueActionListener
import com.talviren.player.view.style.StyleColorOverride
import com.talviren.player.view.utils.BinderParser

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.max
import kotlin.math.min

/**
 * A player view displayed as a bottom sheet.
 *
 * It contains a custom [BottomSheetBehavior] which will follow user interaction,
 * expand or collapse itself according to the drag.
 *
 * It watches for its parent to be linked to a [androidx.coordinatorlayout.widget.CoordinatorLayout] in order to control the layout.
 *
 * ⚠ Optional view IDs should be set before the view is being attached to any window
 */
open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used to set every view and data from the current state.
     * If not used, the [DefaultBinder] is used.
     */
    lateinit var binder: Binder
        /**
         * Assigned once in init: parsed from the pv_binder attribute when present, otherwise a
         * DefaultBinder for this view.
         */
        private set

    /**
     * Set once in init from whether the XML supplied pv_binder; it decides which branch creates
     * the binder.
     */
    private var binderResolved: Boolean = false

    /**
     * Created together with the view and installed on the CoordinatorLayout params only while
     * attached; it is locked while the queue is shown or a swipe on the collapsed view is in
     * progress, and unlocked when those end.
     */
    private val bottomSheetBehavior = LockableBottomSheetBehavior<View>()
    /**
     * Nulled on detach and recreated on the next attach; its lastStableState is what
     * onSaveInstanceState stores when the sheet is moving.
     */
    private var bottomSheetCallback: BottomSheetCallback? = null
    /**
     * Only snackbars shown through showSnackMessage are kept here; one from buildSnackbar alone is
     * not tracked, so a drag will not dismiss it.
     */
    private var currentSnackbar: Snackbar? = null
    /**
     * Every HIDDEN/SHOWN switch uses compareAndSet, so repeated triggers act once: with two quick
     * show-queue taps, the first moves HIDDEN to SHOWN and the second finds SHOWN and does
     * nothing.
     */
    private val queueViewState = AtomicReference(QueueViewState.IDLE)

    /**
     * Faded out whenever the sheet slides and faded back in only on STATE_EXPANDED; setStyle
     * colors it with the expanded status color.
     */
    private val fullBackgroundView: View by bind(R.id.view_player_full_background_view)
    /**
     * The mini bar; it is fully visible when collapsed and GONE when expanded, and in between its
     * alpha follows onSlide.
     */
    private val collapsedPlayerView: CollapsedPlayerView by bind(R.id.view_player_collapsed)
    /**
     * The full player; it stays in the layout and is shown or hidden only through alpha and fades.
     */
    private val expandedPlayerView: ExpandedPlayerView by bind(R.id.view_player_expanded)
    /**
     * Overlay on the expanded player; it is faded in and out by showQueueView and hideQueueView.
     */
    private val queuePlayerView: QueuePlayerView by bind(R.id.view_player_queue)

    /**
     * Looked up on first access, which happens in onAttachedToWindow or a state change; lazy
     * caches the result, even null, so bottomNavigationViewId must be set before then and later
     * changes are ignored.
     */
    private val bottomNavigationView: BottomNavigationView? by lazy {
        findViewInRootViewById(bottomNavigationViewId) as BottomNavigationView?
    }
    /**
     * Cached on first access like the navigation view, so paddingAdaptedViewId only counts if it
     * is set before the first state change.
     */
    private val paddingAdaptedView: View? by lazy { findViewInRootViewById(paddingAdaptedViewId) }

    /**
     * Read once on the first onStateChanged; it is false when the parent is not a
     * CoordinatorLayout, and then only forceStatusMarginInExpanded can turn on the status bar
     * margin.
     */
    private val parentFitsSystemWindows: Boolean by lazy {
        (parent as? CoordinatorLayout)?.fitsSystemWindows ?: false
    }

    /**
     * First read in onAttachedToWindow, which therefore fails when the view sits in any other
     * parent; the cached params are reused on detach to remove the behavior.
     */
    private val coordinatorLayoutParams: CoordinatorLayout.LayoutParams by lazy {
        layoutParams as? CoordinatorLayout.LayoutParams ?: throw IllegalStateException("PlayerView should be added in a CoordinatorLayout.")
    }

    /**
     * Pixel size read once; it is the base of peekHeight and the bottom padding given to the
     * padding-adapted view.
     */
    private val collapsedHeightSizePixel =
        context.resources.getDimensionPixelSize(R.dimen.view_player_collapsed_height_size)

    /**
     * Runs on the next entry into STATE_COLLAPSED and is then cleared; a second
     * collapseThenExecute before that point replaces the first action, so the first action never
     * runs.
     */
    private var actionOnFirstCollapsed: Runnable? = null

    /** Id of the bottom navigation bar which collapsed view will sit on. */
    @IdRes
    private var bottomNavigationViewId: Int = -1

    /** Id of the view which collapsed bottom padding will be adapted based on PlayerView state */
    @IdRes
    private var paddingAdaptedViewId: Int = -1

    /**
     * @suppress
     * used to change the status bar color back to expandedStatusColor when expanded
     */
    @ColorInt
    private var expandedStatusBarColor: Int = -1

    /**
     * @suppress when true, the PlayerView will layout it expanded content with a status bar margin
     * even if the parent does not claim to fit system windows
     */
    private var forceStatusMarginInExpanded: Boolean = false

    /**
     * A listener whose callback will be called when bottomSheetState changes
     */
    var bottomSheetStateListener: ((Int, Bundle?) -> Unit)? = null

    /**
     * Property initializers and init blocks run in text order, so bottomSheetBehavior and
     * collapsedHeightSizePixel above already exist when init uses them.
     */
    init {
        init(attrs, defStyleAttr)
    }

    @Suppress("DEPRECATION")
    private fun adaptToBottomSheetState(snackbar: Snackbar, state: Int) {
        val view = snackbar.view
        when (state) {
            // Elevation is in pixels, so the snackbar ends up one pixel above the sheet; for
            // example, 16dp at density 2 gives 32, and the snackbar gets 33.
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Raise the snackbar above the expanded player
                view.elevation = elevation + 1
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Anchor the snackbar above the collapsed player
                snackbar.anchorView = collapsedPlayerView
            }
        }
    }

    /**
     * Callers set queueViewState to HIDDEN before calling this; unlocking lets the sheet be
     * dragged again, and the binder gets the control extras last stored on this view.
     */
    private fun hideQueueView() {
        queuePlayerView.fadeOut()
        expandedPlayerView.fadeIn()
        bottomSheetBehavior.unlock()
        binder.onQueueViewVisibilityChanged(false, getActionExtrasTag())
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflation has to come first because the style, the listeners and the bound child views
        // below all need the inflated children.
        View.inflate(context, R.layout.view_player, this)
        isClickable = true
        // BOUNDS is the outline at rest; dragging switches it to BACKGROUND, and a swipe on the
        // collapsed view removes it until the swipe ends.
        outlineProvider = ViewOutlineProvider.BOUNDS

        // A callback is created here for the first attach; onAttachedToWindow makes a new one only
        // after a detach has cleared it.
        bottomSheetCallback = BottomSheetCallback(this)

        // PlayerStyle supplies values that neither the XML attributes nor defStyleAttr provide.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayerView,
            defStyleAttr,
            R.style.PlayerStyle
        ).apply {
            try {
                binderResolved = hasValue(R.styleable.PlayerView_pv_binder)
                // The binder is assigned before anything else that reads it; setState on the next
                // line runs while no sheet callback is registered yet, so its effects are reported
                // later by the post at the end of init.
                binder = if (binderResolved) BinderParser.parse(this@PlayerView, this) else DefaultBinder(this@PlayerView)

                /** Sets initial state, default to hidden */
                setState(getInt(R.styleable.PlayerView_pv_defaultState, DEFAULT_STATE))

                /** Sets bottomNavigationView id, can be unset */
                bottomNavigationViewId = getResourceId(
                    R.styleable.PlayerView_pv_bottomNavigationViewId, -1
                )

                /** Sets paddingAdaptedView id, can be unset */
                paddingAdaptedViewId = getResourceId(R.styleable.PlayerView_pv_paddingAdaptedViewId, -1)

                /** Sets forceStatusMarginInExpanded */
                forceStatusMarginInExpanded = getBoolean(
                    R.styleable.PlayerView_pv_forceStatusMarginInExpanded, false
                )

                /** Sets elevation, default to 16dp */
                elevation = getDimension(
                    R.styleable.PlayerView_pv_elevation,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_ELEVATION_DP,
                        this@PlayerView.resources.displayMetrics
                    )
                )

                /** Parses and sets the style */
                setStyle(context.parseStyleDto(this))
            } finally {
                // Done in finally so the TypedArray is returned even if BinderParser.parse or
                // parseStyleDto throws.
                recycle()
            }
        }

        // Track data and progress go to both the collapsed and expanded views so they stay in sync
        // whichever one is visible.
        binder.setOnDataChangedListener {
            collapsedPlayerView.bindData(it)
            expandedPlayerView.bindData(it)
        }
        binder.setOnQueueTitleChangedListener {
            queuePlayerView.bindQueueTitle(it)
        }
        binder.setOnQueueChangedListener {
            queuePlayerView.bindQueue(it)
        }
        binder.setOnProgressChangedListener {
            collapsedPlayerView.bindProgress(it)
            expandedPlayerView.bindProgress(it)
        }
        binder.setOnControlsChangedListener {
            collapsedPlayerView.bindControls(it)
            expandedPlayerView.bindControls(it)
            // The control extras are stored as a tag on this view; state changes and queue
            // visibility reports later read them back through getActionExtrasTag.
            setActionExtrasTag(it.extras)
        }
        binder.setOnStyleChangedListener { dto -> setStyle(dto) }
        // The message is destructured into text and duration and passed to showSnackMessage, which
        // drops empty text.
        binder.setOnSnackMessageFiredListener { (message, duration) ->
            showSnackMessage(message, duration)
        }
        // Binder commands are mapped to the public methods, each of which returns early if the
        // sheet is already in the target state.
        binder.setOnViewChangeFiredListener { viewChangeDto ->
            when (viewChangeDto) {
                is ViewChangeDto.Show -> show()
                is ViewChangeDto.Hide -> hide()
                is ViewChangeDto.Expand -> expand()
                is ViewChangeDto.Collapse -> collapse()
                is ViewChangeDto.CollapseThenExecute -> collapseThenExecute(viewChangeDto.action)
            }
        }

        collapsedPlayerView.setOnActionListener(object : OnCollapsedActionListener {
            // Tapping the mini bar opens the full player.
            override fun onClick() = expand()
            override fun onCustomActionClick(action: String, bundle: Bundle?) {
                binder.onCustomActionClick(action, bundle)
            }

            override fun onPauseClick(customActionExtras: Bundle?) {
                binder.onPauseClick(customActionExtras)
            }

            override fun onPlayClick(customActionExtras: Bundle?) {
                binder.onPlayClick(customActionExtras)
            }

            override fun onStopClick(customActionExtras: Bundle?) {
                binder.onStopClick(customActionExtras)
            }

            // A swipe that ends without dismissing puts back the resting outline and lets the
            // sheet be dragged again.
            override fun onSwipeCancelled() {
                outlineProvider = ViewOutlineProvider.BOUNDS
                bottomSheetBehavior.unlock()
            }

            override fun onSwipeDismiss() {
                // The binder is told first, with no extras; hide may be deferred by setSafeState,
                // while the unlock happens right away.
                binder.onSwipeToDismiss(null)

                hide()
                bottomSheetBehavior.unlock()
            }

            override fun onSwipeStarted() {
                // The outline is removed and the sheet is locked so it stays still while the
                // collapsed view is swiped; alpha 0 keeps the expanded view from showing through.
                // onStateChanged(HIDDEN) restores that alpha only when nothing is playing.
                outlineProvider = null
                bottomSheetBehavior.lock()

                expandedPlayerView.alpha = 0f
            }
        })

        expandedPlayerView.setOnActionListener(object : OnExpandedActionListener {
            override fun onArtClick(actionExtras: Bundle?) {
                binder.onExpandedArtClick()
            }

            override fun onBackwardClick(offsetSec: Long, actionExtras: Bundle?) {
                binder.onBackwardClick(offsetSec, actionExtras)
            }

            override fun onCloseClick(actionExtras: Bundle?) {
                // Close is handled here by collapsing the sheet rather than being sent to the
                // binder.
                collapse()
            }

            override fun onContentFirstLineClick(value: Any) {
                binder.onExpandedContentFirstLineClick(value)
            }

            override fun onContentSecondLineClick(value: Any) {
                binder.onExpandedContentSecondLineClick(value)
            }

            override fun onCustomActionClick(action: String, bundle: Bundle?) {
                binder.onCustomActionClick(action, bundle)
            }

            override fun onForwardClick(offsetSec: Long, actionExtras: Bundle?) {
                binder.onForwardClick(offsetSec, actionExtras)
            }

            override fun onNextClick(actionExtras: Bundle?) {
                binder.onNextClick(actionExtras)
            }

            override fun onPauseClick(customActionExtras: Bundle?) {
                binder.onPauseClick(customActionExtras)
            }

            override fun onPlayClick(customActionExtras: Bundle?) {
                binder.onPlayClick(customActionExtras)
            }

            override fun onPreviousClick(actionExtras: Bundle?) {
                binder.onPreviousClick(actionExtras)
            }

            override fun onReplayClicked(customActionExtras: Bundle?) {
                binder.onReplayClicked(customActionExtras)
            }

            override fun onReturnToLiveClicked(actionExtras: Bundle?) {
                binder.onReturnToLiveClick(actionExtras)
            }

            override fun onSeekTo(fromMs: Long, toMs: Long, actionExtras: Bundle?) {
                binder.onSeekTo(fromMs, toMs, actionExtras)
            }

            override fun onShowQueueClick() {
                // The queue opens only from HIDDEN; nothing happens in IDLE (never attached) or
                // when it is already SHOWN.
                if (queueViewState.compareAndSet(
                        QueueViewState.HIDDEN,
                        QueueViewState.SHOWN
                    )
                ) {
                    showQueueView(resetPosition = true)
                }
            }

            override fun onSkipAdClicked(customActionExtras: Bundle?) {
                binder.onSkipAdClicked(customActionExtras)
            }

            override fun onStopClick(customActionExtras: Bundle?) {
                binder.onStopClick(customActionExtras)
            }

            override fun onThumbCancelled() {
                binder.onThumbCancelled()
            }

            override fun onThumbDragging(positionMs: Long) {
                binder.onThumbDragging(positionMs)
            }

            override fun onThumbDropped(positionMs: Long) {
                binder.onThumbDropped(positionMs)
            }
        })

        queuePlayerView.setOnActionListener(object : OnQueueActionListener {
            override fun onHideQueueClick() {
                // When nothing is playing, onBackPressed takes over: if the sheet is expanded or
                // settling, it hides the queue and the whole sheet, otherwise it collapses or does
                // nothing. While playing, only the queue is hidden.
                if (binder.isNotPlaying) {
                    onBackPressed()
                } else {
                    if (queueViewState.compareAndSet(
                            QueueViewState.SHOWN,
                            QueueViewState.HIDDEN
                        )
                    ) {
                        hideQueueView()
                    }
                }
            }

            override fun onQueueItemClick(mediaBrowserId: String) {
                binder.onQueueItemClick(mediaBrowserId)
                // The list goes back to its top position after an item is picked.
                queuePlayerView.resetListPosition()
            }

            override fun onQueueItemDelete(mediaBrowserId: String) {
                binder.onQueueItemDelete(mediaBrowserId)
            }

            override fun onQueueItemMove(mediaBrowserId: String, fromPosition: Int, toPosition: Int) {
                binder.onQueueItemMove(mediaBrowserId, fromPosition, toPosition)
            }
        })

        // The media description label goes only to the expanded view.
        binder.setOnMediaDescriptionLabelChange {
            expandedPlayerView.setMediaDescription(it)
        }

        // Posting runs this after init, on the view's message queue. That matters because the
        // sheet callback is registered only on attach, so the state set in init never reached
        // onStateChanged; this reports it to the binder and listener.
        post {
            onStateChanged(bottomSheetBehavior.state)
        }
    }

    private fun onSlide(slideOffset: Float) {
        // Worked example: with slideOffset 0.1, fractionExpanded = min(1, 0.1 / 0.2) = 0.5. The
        // crossfade is then half done, and it is complete once the sheet has covered 20% of its
        // travel.
        val offset = slideOffset * measuredHeight
        val fractionExpanded =
            min(1f, offset / (measuredHeight * DEFAULT_TRANSITION_THRESHOLD))
        collapsedPlayerView.alpha = (1 - fractionExpanded)
        // Forced visible because it may still be GONE from STATE_EXPANDED when a drag back down
        // starts.
        collapsedPlayerView.visibility = View.VISIBLE
        expandedPlayerView.alpha = fractionExpanded

        bottomNavigationView?.apply {
            // Inside apply, measuredHeight is the navigation bar's own height; a 56px bar at
            // fraction 0.5 moves down 28px. max keeps it at 0 when the offset is negative (between
            // collapsed and hidden).
            translationY = max(0f, measuredHeight * (fractionExpanded))
        }
        // The full background fades out as soon as any slide starts, and comes back only when the
        // sheet settles expanded.
        fullBackgroundView.animFadeToInvisible(100)

        post {
            // Posted so the status bar is restored after the current frame's work.
            restoreStatusBarColorIfNeeded()
        }
    }

    private fun onStateChanged(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Hideable stays on so the next show goes through setState from hidden; resetting
                // the swipe returns the mini bar to its resting place.
                bottomSheetBehavior.isHideable = true
                collapsedPlayerView.resetSwipe()

                /** Restore expandedPlayerView when nothing is playing */
                if (binder.isNotPlaying) {
                    expandedPlayerView.apply {
                        alpha = 1f
                        visibility = View.VISIBLE
                    }
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                collapsedPlayerView.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                }
                expandedPlayerView.alpha = 0f
                outlineProvider = ViewOutlineProvider.BOUNDS
                bottomNavigationView?.apply {
                    translationY = 0f
                }
                // Not hideable while collapsed, so dragging down cannot hide the sheet; hiding
                // happens through hide() or a swipe dismiss.
                bottomSheetBehavior.isHideable = false
                background = null

                // Cleared after running so the action fires once, on the first settle into
                // collapsed.
                actionOnFirstCollapsed?.run()
                actionOnFirstCollapsed = null
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                collapsedPlayerView.apply {
                    alpha = 0f
                    // GONE rather than just transparent, so the mini bar takes no space or touches
                    // while expanded.
                    visibility = View.GONE
                }
                expandedPlayerView.alpha = 1f

                bottomNavigationView?.apply {
                    // Pushed down by its full height so the bar is entirely off screen under the
                    // expanded player.
                    translationY = measuredHeight.toFloat()
                }
                bottomSheetBehavior.isHideable = false
                fullBackgroundView.animFadeToVisible()

                post {
                    // Posted so the expanded status color is applied after this state change has
                    // been laid out.
                    changeStatusBarColor(expandedStatusBarColor)
                }
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                // While dragging, the outline follows the background instead of the bounds.
                if (outlineProvider != ViewOutlineProvider.BACKGROUND) {
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                }
                // Any snackbar shown through showSnackMessage is dismissed when the user starts
                // moving the sheet.
                currentSnackbar?.dismiss()
            }
            else -> {
                /* NO OP */
            }
        }

        // Every state, including dragging and settling, is reported: first to the binder, then to
        // the optional external listener, with the same extras.
        val actionExtras = getActionExtrasTag()
        binder.onBottomSheetStateChanged(newState, actionExtras)

        bottomSheetStateListener?.invoke(newState, actionExtras)

        // The adapted view loses its bottom padding only when hidden; in every other state,
        // expanded and dragging included, it keeps padding equal to the collapsed height.
        paddingAdaptedView?.apply {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                removeCollapsedViewBottomPadding()
            } else {
                addCollapsedViewBottomPadding(getCollapsedViewHeight())
            }
        }

        // update insets
        if (forceStatusMarginInExpanded || parentFitsSystemWindows) {
            // The margin is applied again on every state change, to both the expanded and queue
            // content.
            val statusBarHeight = getStatusBarHeight()
            expandedPlayerView.setContentLayoutTopMargin(statusBarHeight)
            queuePlayerView.setContentLayoutTopMargin(statusBarHeight)
        }
    }

    private fun setSafeState(state: Int) {
        // A pending layout on the parent means the sheet may not be measured yet, so the change is
        // delayed.
        val shouldCompensate = parent?.isLayoutRequested == true
        if (shouldCompensate) {
            // The change runs after PLAYER_SET_STATE_DELAY (500 ms) and then one more post; calls
            // made in that window are not merged, and each is checked against the state current
            // when it runs.
            Handler().postDelayed(
                {
                    post { setState(state) }
                },
                PLAYER_SET_STATE_DELAY
            )
        } else {
            setState(state)
        }
    }

    private fun setState(state: Int) {
        // Checked when the change runs, so a deferred request the sheet has already reached does
        // nothing.
        if (state == bottomSheetBehavior.state) return

        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // Hideable is turned off after the state is set, so the user cannot drag the sheet
                // to hidden from collapsed or expanded.
                bottomSheetBehavior.isHideable = false
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.isHideable = false
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Hideable must be on before asking for STATE_HIDDEN, because BottomSheetBehavior
                // does not accept hidden while it is not hideable. Other states, such as half
                // expanded, are ignored.
                bottomSheetBehavior.isHideable = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Mirror of hideQueueView: locking keeps the sheet from being dragged while the queue covers
     * the expanded player. resetPosition is false on restore so the list keeps its place.
     */
    private fun showQueueView(
        resetPosition: Boolean = false
    ) {
        if (resetPosition) {
            queuePlayerView.resetListPosition()
        }
        expandedPlayerView.fadeOut()
        queuePlayerView.fadeIn()
        bottomSheetBehavior.lock()
        binder.onQueueViewVisibilityChanged(true, getActionExtrasTag())
    }

    /**
     * Builds a [Snackbar] displaying user-generated messages using the PlayerView.
     * PlayerView will take care of properly layout the Snackbar in its container's context.
     *
     * @param message the message the Snackbar should display.
     * @param duration Either [BaseTransientBottomBar.LENGTH_LONG], [BaseTransientBottomBar.LENGTH_SHORT],
     * [BaseTransientBottomBar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     *
     * @return The customized [Snackbar].
     */
    fun buildSnackbar(message: String, @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG): Snackbar {
        // Snackbar.make walks up from this view to a suitable parent, such as the
        // CoordinatorLayout.
        val snackbar = Snackbar.make(this, message, duration)
        // Placement matches the state when the snackbar is built; later sheet moves do not update
        // it.
        adaptToBottomSheetState(snackbar, getState())
        return snackbar
    }

    /**
     * Request the PlayerView to open to the smallest state.
     */
    fun collapse() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) return
        // The early return compares the current state, but setSafeState may apply the change up to
        // 500 ms later.
        setSafeState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Request the PlayerView to collapse and execute given action once collapsed
     */
    fun collapseThenExecute(action: Runnable) {
        // If the sheet is already collapsed, the action runs at once. Otherwise it waits for the
        // next transition into STATE_COLLAPSED.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            // Runs right away and does not touch any action already waiting in
            // actionOnFirstCollapsed.
            action.run()
            return
        }
        // Stored before collapse() so that a collapse applied synchronously still finds it in
        // onStateChanged.
        this.actionOnFirstCollapsed = action
        collapse()
    }

    /**
     * Request the PlayerView to open to the biggest state.
     */
    fun expand() {
        // Returns early if already expanded; otherwise the request goes through setSafeState.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) return
        setSafeState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Get the height of the Collapsed view of the Player
     */
    fun getCollapsedViewHeight(): Int = collapsedHeightSizePixel

    /**
     * Get the current state of the PlayerView.
     */
    fun getState(): Int = bottomSheetBehavior.state

    /**
     * Request the PlayerView to hide itself.
     */
    fun hide() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) return

        // The behavior is made hideable inside setState before the hidden state is requested.
        setSafeState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * @suppress
     *
     * Essential method for proper attling with coordinatorlayout
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (bottomSheetCallback == null) {
            // Needed after a detach, which nulls the callback; the first attach uses the one made
            // in init.
            bottomSheetCallback = BottomSheetCallback(this)
        }
        bottomSheetCallback?.let { bottomSheetBehavior.addBottomSheetCallback(it) }

        // Fails here, through coordinatorLayoutParams, if the parent is not a CoordinatorLayout;
        // installing the behavior is what makes this view act as a sheet.
        coordinatorLayoutParams.behavior = bottomSheetBehavior

        bottomNavigationView?.let {
            ViewCompat.setElevation(it, elevation)

            // Posted so the bar has been measured; if it still reports 0, the dimen height is
            // used. For example, a 64px mini bar over a 56px bar gives a peekHeight of 120.
            it.post {
                val height = it.measuredHeight.takeIf { measured -> measured != 0 }
                    ?: resources.getDimensionPixelSize(R.dimen.bottom_navigation_view_height)
                bottomSheetBehavior.peekHeight = getCollapsedViewHeight() + height
            }
        } ?: kotlin.run {
            // With no navigation bar, the peek is just the collapsed height, set right away.
            bottomSheetBehavior.peekHeight = getCollapsedViewHeight()
        }

        // Only the first attach moves IDLE to HIDDEN and hides the queue; later attaches, or a
        // state restored to SHOWN, are left as they are.
        if (queueViewState.compareAndSet(QueueViewState.IDLE, QueueViewState.HIDDEN)) {
            hideQueueView()
        }
    }

    /**
     * Allows to steal the BackPress event and handle when needed
     *
     * @return true when the event was consumed
     */
    fun onBackPressed(): Boolean = when {
        // Settling counts as expanded, so back pressed during the settle animation still closes
        // the queue or collapses the sheet.
        bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED ||
            bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING -> {
            if (queueViewState.compareAndSet(QueueViewState.SHOWN, QueueViewState.HIDDEN)) {
                // With nothing playing, closing the queue hides the whole sheet instead of showing
                // an empty expanded player; unlocking first lets hide go through.
                if (binder.isNotPlaying) {
                    queuePlayerView.fadeOut()
                    bottomSheetBehavior.unlock()
                    hide()
                } else {
                    hideQueueView()
                }
                true
            } else {
                collapse()
                true
            }
        }
        // Consumed without action, so back does nothing mid-drag.
        bottomSheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING -> true
        else -> false
    }

    /**
     * @suppress
     *
     * Essential method for proper attling with coordinatorlayout
     */
    override fun onDetachedFromWindow() {
        // Removed and nulled so the behavior holds no callback while detached, and the next attach
        // registers a fresh one.
        bottomSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        bottomSheetCallback = null
        binder.onViewDetachedFromWindow()

        // The behavior is removed from the params before super runs, so the CoordinatorLayout no
        // longer drives this view.
        coordinatorLayoutParams.behavior = null

        super.onDetachedFromWindow()
    }

    /**
     * @suppress
     *
     * Essential method for proper attling with coordinatorlayout
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // Anything not produced by onSaveInstanceState here is passed straight to super.
        if (state == null || state !is SavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            // The state is set on the behavior directly, not through setState; onStateChanged then
            // redoes the visuals and hideable flag as if the sheet had settled there.
            bottomSheetBehavior.state = state.bottomSheetBehaviorState
            onStateChanged(state.bottomSheetBehaviorState)

            val queueViewState = state.queueViewState
            // Stored before the queue view is updated, because neither hideQueueView nor
            // showQueueView checks it.
            this.queueViewState.set(queueViewState)
            when (queueViewState) {
                QueueViewState.HIDDEN -> {
                    hideQueueView()
                }
                QueueViewState.SHOWN -> {
                    // Restored without resetting, so the queue list keeps its position.
                    showQueueView()
                }
                else -> {
                    /* NO OP */
                }
            }
        }
    }

    /**
     * @suppress
     *
     * Essential method for proper attling with coordinatorlayout
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()!!).apply {
        bottomSheetBehaviorState = when (bottomSheetBehavior.state) {
            // A moving sheet is saved as the last stable state it reached, so a restore never
            // starts mid-gesture. If the callback is null (detached), collapsed is used.
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING -> bottomSheetCallback?.lastStableState ?: BottomSheetBehavior.STATE_COLLAPSED
            else -> bottomSheetBehavior.state
        }
        queueViewState = this@PlayerView.queueViewState.get()
    }

    /**
     * @suppress proxies this event to [binder].
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // The binder is told before the framework handles the focus change.
        binder.onViewWindowFocusChanged(hasWindowFocus)
        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Applies the style [styleRes] to the PlayerView.
     *
     * @param styleRes the style resource to apply
     * @param colorOverride a [StyleColorOverride] for custom color
     */
    fun setStyle(
        @StyleRes styleRes: Int,
        colorOverride: StyleColorOverride? = null
    ) {
        setStyle(
            style {
                this.context = this@PlayerView.context
                this.styleRes = styleRes
                this.colorOverride = colorOverride
            }
        )
    }

    /**
     * Also used by init and by the binder's style listener, so styles from any of the three
     * sources take the same path.
     */
    private fun setStyle(dto: StyleDto) {
        // The background is set after expandedStatusBarColor is replaced by the new style.
        expandedStatusBarColor = dto.expandedAppearance.statusColor
        fullBackgroundView.setBackgroundColor(expandedStatusBarColor)

        collapsedPlayerView.setStyle(dto.collapsedAppearance)
        expandedPlayerView.setStyle(dto.expandedAppearance)
        // The custom action bottom sheet style goes through the expanded view, which owns that
        // dialog.
        expandedPlayerView.setBottomSheetDialogStyle(dto.customActionBottomSheetAppearance)
        queuePlayerView.setStyle(dto.queueAppearance)
    }

    /**
     * Request the PlayerView to open.
     */
    fun show() {
        // Opening only starts from hidden and ends collapsed; use expand to go further.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) return

        collapse()
    }

    /**
     * Request the PlayerView to open to the biggest state with [QueuePlayerView] shown.
     */
    fun showPlaylist() {
        // Acts only when the queue is HIDDEN. Before the first attach (IDLE), or when the queue is
        // already shown, the sheet is not expanded either.
        if (queueViewState.compareAndSet(QueueViewState.HIDDEN, QueueViewState.SHOWN)) {
            showQueueView(resetPosition = true)
            expand()
        }
    }

    /**
     * Show a [Snackbar] displaying user-generated messages using the PlayerView.
     * PlayerView will take care of properly layout the Snackbar in its container's context.
     *
     * @param messageResId string resource of the message the Snackbar should display.
     * @param duration Either [BaseTransientBottomBar.LENGTH_LONG], [BaseTransientBottomBar.LENGTH_SHORT],
     * [BaseTransientBottomBar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     */
    fun showSnackMessage(@StringRes messageResId: Int, @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG) {
        // The resource is resolved here; the String overload then does the work.
        showSnackMessage(context.getString(messageResId), duration)
    }

    /**
     * Show a [Snackbar] displaying user-generated messages using the PlayerView.
     * PlayerView will take care of properly layout the Snackbar in its container's context.
     *
     * @param message the message the Snackbar should display.
     * @param duration Either [BaseTransientBottomBar.LENGTH_LONG], [BaseTransientBottomBar.LENGTH_SHORT],
     * [BaseTransientBottomBar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     */
    fun showSnackMessage(message: String, @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG) {
        // Empty text shows nothing and leaves currentSnackbar as it was.
        if (message.isEmpty()) return
        val snackbar = buildSnackbar(message, duration)
        snackbar.show()
        // The previous snackbar is not dismissed here; only the reference is replaced.
        currentSnackbar = snackbar
    }

    /**
     * Listener of the sheet's moves and of the sticky and expanded players' controls.
     */
    interface Callback {
        fun onSlide(slideOffset: Float)
        fun onStateChanged(state: Int)
        fun onPlayButtonClick(byUser: Boolean)
        fun onPauseButtonClick(byUser: Boolean)
        fun onStopButtonClick(byUser: Boolean)
        fun onBackwardButtonClick(timeMs: Int)
        fun onForwardButtonClick(timeMs: Int)
        fun onThumbDragging(virtualTime: Float)
        fun onThumbDropped(virtualTime: Float)
        fun onThumbCancelled(virtualTime: Float)
    }

    /** Kind of media the sticky and expanded view data describe. */
    enum class MediaType { LIVE, AOD }

    /** Player state the sticky and expanded view data describe. */
    enum class PlayerState { PLAY, PAUSE, STOP, BUFFERING }

    /**
     * IDLE lasts until the first attach. The ordinal is what gets parcelled, so reordering these
     * constants changes how saved state reads back.
     */
    enum class QueueViewState { IDLE, HIDDEN, SHOWN }

    private class BottomSheetCallback(playerView: PlayerView) : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * A weak reference, so the callback registered on the behavior does not keep the view
         * alive; events arriving after the view is collected are dropped.
         */
        private val playerViewRef = WeakReference(playerView)
        /**
         * Starts as collapsed, which is also what onSaveInstanceState falls back to.
         */
        var lastStableState = BottomSheetBehavior.STATE_COLLAPSED

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            playerViewRef.get()?.onSlide(slideOffset)
        }

        /**
         * The view is updated first, then the state is recorded if it is one the sheet can rest
         * in.
         */
        override fun onStateChanged(bottomSheet: View, state: Int) {
            playerViewRef.get()?.onStateChanged(state)
            if (BOTTOM_SHEET_STABLE_STATE_ARRAY.contains(state)) {
                lastStableState = state
            }
        }

        companion object {
            /**
             * Dragging and settling are left out, so lastStableState only ever holds a state the
             * sheet can rest in.
             */
            val BOTTOM_SHEET_STABLE_STATE_ARRAY = intArrayOf(
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HIDDEN,
                BottomSheetBehavior.STATE_HALF_EXPANDED
            )
        }
    }

    private class SavedState : AbsSavedState {
        /**
         * Defaults used if no value is set; hidden matches DEFAULT_STATE.
         */
        var bottomSheetBehaviorState: Int = BottomSheetBehavior.STATE_HIDDEN
        var queueViewState: QueueViewState = QueueViewState.IDLE

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Write order must match the read order in both parcel constructors: the sheet state
            // int first, then the queue ordinal.
            super.writeToParcel(dest, flags)
            dest.writeInt(bottomSheetBehaviorState)
            dest.writeInt(queueViewState.ordinal)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(inParcel: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(inParcel, loader)
                }

                override fun createFromParcel(inParcel: Parcel): SavedState {
                    return SavedState(inParcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        constructor(inParcel: Parcel) : super(inParcel) {
            bottomSheetBehaviorState = inParcel.readInt()
            // The ordinal indexes values() directly, so a value outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            queueViewState = QueueViewState.values()[inParcel.readInt()]
        }

        constructor(inParcel: Parcel, loader: ClassLoader) : super(inParcel, loader) {
            bottomSheetBehaviorState = inParcel.readInt()
            queueViewState = QueueViewState.values()[inParcel.readInt()]
        }
    }
    companion object {
        /**
         * This is the share of the sheet's travel over which collapsed and expanded views
         * crossfade; see onSlide.
         */
        private const val DEFAULT_TRANSITION_THRESHOLD = 0.2f
        private const val DEFAULT_ELEVATION_DP = 16f
        private const val DEFAULT_STATE = BottomSheetBehavior.STATE_HIDDEN
        /**
         * Milliseconds setSafeState waits when the parent has a layout pending.
         */
        private const val PLAYER_SET_STATE_DELAY = 500L
        const val ACTION_CLICKED_POSITION_EXTRA = "com.talviren.player.extras.ACTION_CLICKED_POSITION"
    }
}
