/*
 * Shows one diffusion as a bottom sheet inside a CoordinatorLayout, with its play/pause button,
 * title, date, description, show row, favourite, share and download controls. Clicks and sheet
 * state changes go to the injected DiffusionPresenter, which calls back through the
 * DiffusionContract.View methods to bind data, move the sheet, toggle loaders and the overlay, and
 * animate the status bar. The presenter is started on attach and stopped on detach. bindDiffusion
 * stores the current diffusion, and the save, restore, measure and error paths all read it. A
 * SavedState parcel carries the sheet state, the diffusion and the button offset across
 * recreation, and the listeners reach the presenter or view only through weak references.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import androidx.customview.view.AbsSavedState
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import com.github.ybq.android.spinkit.SpinKitView
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.utils.Log
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.radio.talviren.android.R
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleScreenDto
import com.talviren.design.download.DownloadStatus
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.ColorTintUtils
import com.talviren.radio.talviren.android.utils.DeviceUtils
import com.talviren.radio.talviren.android.utils.extension.inject
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone
import com.talviren.radio.talviren.android.view.DownloadStatusView
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton
import diffusion.DiffusionDownloadStatus
import download.DownloadPodcast
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Must have CoordinatorLayout.LayoutParams by the time it is attached, because onAttachedToWindow
 * installs the bottom sheet behavior through those params and throws IllegalStateException for any
 * other parent.
 */
class DiffusionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), DiffusionContract.View {

    @Inject
    lateinit var presenter: DiffusionPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Built in code rather than from XML and attached in onAttachedToWindow. Every show, collapse,
     * expand and hide call reads and writes this one behavior.
     */
    private val bottomSheetBehavior = BottomSheetBehavior<View>()

    /**
     * The status bar colour animator in flight, if any. updateStatusBarColor ends it and strips
     * its listeners before starting a new one, so two animators never write the window colour at
     * once.
     */
    private var statusBarColorAnimation: ValueAnimator? = null
    /**
     * The diffusion last bound or restored. bindDiffusion compares diffusionIds against it to skip
     * reloading and re-tracking the same item. It is null before the first bind and after
     * clearData, and while it is null onMeasure changes nothing and onError does not call back.
     */
    private var currentDiffusionScreenDto: DiffusionScreenDto? = null
    private var currentRefStation: RefStation? = null
    // What the download button last showed, that its click hands to the presenter.
    private var downloadStatus = IDiffusionScreenDto.DownloadStatus.READY
    /**
     * Set only by initStatusBarConfiguration. While it is null, updateStatusBarColor does nothing.
     */
    private var window: Window? = null
    /**
     * Read and set only in onRestoreInstanceState, so each instance tracks a restored screen view
     * at most once.
     */
    private var isAlreadyTracked: Boolean = false
    /**
     * Taken from attribute index 0 of the DiffusionView styleable. The value 0 means no overlay is
     * looked up.
     */
    @IdRes private var overlayViewId: Int = 0
    private var overlayView: View? = null
    /**
     * The sheet state to re-apply after the first layout. Only onRestoreInstanceState sets it, and
     * a null value makes the posted init block hide the sheet.
     */
    private var currentState: Int? = null

    var activity: Activity? = null

    init {
        // Runs before anything else because the favourite listener below reads the lateinit
        // presenter, which would throw if it were still unset.
        inject(context)
        View.inflate(context, R.layout.view_diffusion, this)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.DiffusionView, defStyleAttr, 0
        )
        try {
            if (typedArray != null) {
                // Index 0 is the first attribute declared in the DiffusionView styleable. The
                // default 0 is the "no overlay" value that onAttachedToWindow checks for.
                overlayViewId = typedArray.getResourceId(0, 0)
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when reading it throws.
            typedArray?.recycle()
        }

        // Hideable with a zero peek height, so the sheet can be fully hidden and a collapsed sheet
        // shows nothing until bindDiffusion raises the peek height on phones in portrait.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.setBottomSheetCallback(BottomSheetCallback(this))

        val favouriteButton =
            findViewById<AppCompatImageView>(R.id.view_diffusion_show_favourite_imageview)!!
        favouriteButton.setOnClickListener(OnFavouriteShowClickListener(presenter))

        // Consumes touches so taps on empty parts of the sheet do not reach the views beneath it
        // in the coordinator.
        isClickable = true
        // Converts 17dp to pixels for the current screen density. For example, at a density of 2.0
        // the elevation is 34px.
        elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ELEVATION_DP, resources.displayMetrics
        )
        setBackgroundResource(R.drawable.diffusion_background)
        // Deferred to the message queue so it runs after any earlier onRestoreInstanceState has
        // set currentState and the behavior is attached. A restored state is applied and reported
        // to the presenter; otherwise the sheet starts hidden. Any diffusion already stored is
        // then bound again.
        post {
            val state = currentState
            if (state != null) {
                bottomSheetBehavior.state = state
                presenter.onStateChanged(state)
            } else {
                hide()
            }

            currentDiffusionScreenDto?.let { diffusionDto ->
                bindDiffusion(diffusionDto)
            }
        }
    }

    /**
     * Captures the sheet state, the current diffusion, the play button's vertical offset, and
     * whether the content loader is visible.
     */
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val savedState = SavedState(parcelable)
        savedState.bottomSheetBehaviorState = bottomSheetBehavior.state
        savedState.diffusionScreenDto = currentDiffusionScreenDto
        savedState.playPauseButtonTransitionY =
            findViewById<DynamicProgressFloatingActionButton>(R.id.view_diffusion_play_pause_button)!!.translationY
        savedState.isLoading =
            findViewById<SpinKitView>(R.id.view_diffusion_content_loader_spinkitview)!!.visibility == View.VISIBLE
        return savedState
    }

    /**
     * Only a SavedState restores anything. It reports the saved sheet state to the presenter, puts
     * back the button offset, re-applies the sheet state (adjusted for orientation), and reloads
     * the saved diffusion through the presenter. The diffusion is stored before any later
     * bindDiffusion runs, so rebinding the same id does not fetch or track it twice.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            presenter.onStateChanged(state.bottomSheetBehaviorState)
            findViewById<DynamicProgressFloatingActionButton>(R.id.view_diffusion_play_pause_button)!!.translationY =
                state.playPauseButtonTransitionY

            // On a phone in landscape, any visible saved state becomes expanded, because the
            // collapsed peek is used only in portrait. For example, a sheet saved as collapsed and
            // then rotated comes back expanded. A hidden sheet stays hidden.
            if (!DeviceUtils.isTablet(context) && DeviceUtils.isOrientationLandscape(resources) && state.bottomSheetBehaviorState != BottomSheetBehavior.STATE_HIDDEN) {
                currentState = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                currentState = state.bottomSheetBehaviorState
                bottomSheetBehavior.state = state.bottomSheetBehaviorState
            }
            state.diffusionScreenDto?.let { diffusion ->
                presenter.callDiffusion(diffusion, diffusion.refStation)
                currentDiffusionScreenDto = diffusion
                if (!isAlreadyTracked) {
                    presenter.trackViewScreen(
                        diffusionTitle = diffusion.title,
                        diffusionShowTitle = diffusion.showTitle,
                        refStation = diffusion.refStation
                    )
                    isAlreadyTracked = true
                }
            }
        } else if (state is AbsSavedState) {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The presenter is started with this view before it is told the pending state. The overlay is
     * searched for from the root view, so it can sit anywhere in the window's hierarchy, not only
     * inside this sheet.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.start(this)
        presenter.onAttachedToWindow(currentState)
        overlayView = if (overlayViewId != 0) {
            (rootView as ViewGroup?)?.findViewById<View>(overlayViewId)?.apply {
                setOnClickListener(OnOverlayViewClickListener(presenter))
            }
        } else {
            null
        }

        // Tablets wrap their content height, while phones fill the parent so the expanded sheet
        // covers the screen.
        if (layoutParams is LayoutParams) {
            Log.v(LOG_TAG, "OnAttachedToWindow with CoordinatorLayout.LayoutParams, set behavior.")
            val layoutParams = layoutParams as LayoutParams
            layoutParams.height = if (DeviceUtils.isTablet(context))
                ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.behavior = bottomSheetBehavior
        } else {
            throw IllegalStateException("DiffusionView should be added in a CoordinatorLayout.")
        }
    }

    /**
     * Stops the presenter before the superclass detaches, so the presenter stops while the view is
     * still attached.
     */
    override fun onDetachedFromWindow() {
        presenter.stop()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Nothing is re-evaluated until a diffusion is bound. After that, each measure pass keeps
        // the sheet visible: phone portrait stays collapsed unless already expanded, and
        // everything else is expanded. A hidden sheet stays hidden.
        currentDiffusionScreenDto ?: return
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) return

        if (!DeviceUtils.isTablet(context) && !DeviceUtils.isOrientationLandscape(resources)) {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Acts only from the hidden state and resets the button icon to play. Phones in portrait open
     * at the collapsed peek, and every other configuration opens expanded.
     */
    override fun show() {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) return

        findViewById<DynamicProgressFloatingActionButton>(R.id.view_diffusion_play_pause_button)!!.setImageType(
            ProgressButton.TYPE_PLAY
        )

        if (!DeviceUtils.isTablet(context) && !DeviceUtils.isOrientationLandscape(resources)) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Skips the assignment when the sheet is already collapsed.
     */
    override fun collapse() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) return
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Skips the assignment when the sheet is already expanded.
     */
    override fun expand() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) return
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Starts fading the overlay before the sheet is hidden.
     */
    override fun hide() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) return
        hideOverlay()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Applies a diffusion to every control. A new diffusionId triggers a presenter load and a
     * screen-view track, while a repeated id only restyles and rewires. Listeners capture this
     * dto, so later clicks act on it until the next bind. Progress on the play button is enabled
     * only when the dto carries history.
     */
    override fun bindDiffusion(diffusionScreenDto: DiffusionScreenDto) {
        // Tint loaders with the station color.
        val refStation = diffusionScreenDto.refStation
        // Uses the station brand's accent colour, or black when there is no station.
        val refStationColor = refStation?.let {
            ContextCompat.getColor(context, it.brand.accentColorResId)
        } ?: Color.BLACK

        findViewById<SpinKitView>(R.id.view_diffusion_header_loader_spinkitview)!!.setColor(
            refStationColor
        )
        findViewById<SpinKitView>(R.id.view_diffusion_content_loader_spinkitview)!!.setColor(
            refStationColor
        )

        // Set up diffusion information only if diffusion is not already displayed.
        if (diffusionScreenDto.diffusionId != currentDiffusionScreenDto?.diffusionId) {
            presenter.callDiffusion(diffusionScreenDto, refStation)
            presenter.trackViewScreen(
                diffusionTitle = diffusionScreenDto.title,
                diffusionShowTitle = diffusionScreenDto.showTitle,
                refStation = refStation
            )
        }

        // Update current diffusion.
        currentDiffusionScreenDto = diffusionScreenDto
        currentRefStation = refStation

        // Set up play button.
        val playPauseButton =
            findViewById<DynamicProgressFloatingActionButton>(R.id.view_diffusion_play_pause_button)!!
        // Pushes the button down by half its own height. For example, a button 56px tall is
        // shifted 28px. Before the first layout its height is 0, so there is no shift.
        playPauseButton.translationY = playPauseButton.height / 2f
        refStation?.let {
            val color = ContextCompat.getColor(
                playPauseButton.context,
                if (it.brand == RefBrand.INFO) {
                    it.brand.primaryColorResId
                } else {
                    it.brand.accentColorResId
                }
            )
            val colorDark = ContextCompat.getColor(playPauseButton.context, it.brand.primaryDarkColorResId)
            playPauseButton.setBackgroundColorWithoutProgress(color)
            playPauseButton.setBackgroundColorDuringLoading(colorDark)
            playPauseButton.setLoadingColor(Color.WHITE)
            playPauseButton.setImageTintColorWithoutProgress(Color.WHITE)
        } ?: run {
            playPauseButton.setBackgroundColorWithoutProgress(Color.WHITE)
            playPauseButton.setBackgroundColorDuringLoading(Color.WHITE)
            playPauseButton.setLoadingColor(Color.BLACK)
            playPauseButton.setImageTintColorWithoutProgress(Color.BLACK)
        }
        // The icon follows the player through setImageType below, so no player state is given.
        playPauseButton.progressCircleScreenDto =
            DynamicProgressCircleScreenDto(
                playingItemId = diffusionScreenDto.diffusionId,
                stationDto = DynamicProgressCircleScreenDto.ProgressStationDto(
                    refStation?.name.orEmpty(),
                    refStation?.let { ContextCompat.getColor(context, it.brand.primaryColorResId) } ?: Color.WHITE,
                    refStation?.let { ContextCompat.getColor(context, it.brand.primaryDarkColorResId) } ?: Color.WHITE,
                    if (refStation == null) Color.BLACK else Color.WHITE,
                ),
                diffusionHistoryDto = null,
                playerStateDto = null,
                isProgressEnabled = diffusionScreenDto.diffusionHistoryDto != null,
            )
        playPauseButton.setOnClickListener(OnPlayPauseButtonClickListener(presenter))

        /* Display diffusion information. */
        findViewById<AppCompatTextView>(R.id.view_diffusion_title_textview)!!
                .setTextElseGone(diffusionScreenDto.title)
        findViewById<AppCompatTextView>(R.id.view_diffusion_date_textview)!!
                .setTextElseGone(diffusionScreenDto.date)

        // Diffusion description.
        findViewById<AppCompatTextView>(R.id.view_diffusion_description_textview)!!
                .setTextElseGone(diffusionScreenDto.description)
        // The group hides the description block as a whole, not only the text view, when the
        // description is null or empty.
        findViewById<Group>(R.id.view_diffusion_description_group)!!
            .visibility = if (!diffusionScreenDto.description.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Show.
        findViewById<AppCompatTextView>(R.id.view_diffusion_show_title_textview)!!
            .setTextElseGone(diffusionScreenDto.showTitle)
        findViewById<AppCompatTextView>(R.id.view_diffusion_show_category_textview)!!
            .setTextElseGone(diffusionScreenDto.showCategory)
        // The show row is shown only when both showId and showTitle are non-empty. A category by
        // itself does not make it visible.
        findViewById<Group>(R.id.view_diffusion_show_group)!!
            .visibility = if (!diffusionScreenDto.showId.isNullOrEmpty() && !diffusionScreenDto.showTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        // With no art URI no load is started, so the image view keeps whatever it showed before.
        diffusionScreenDto.showArtUri?.let { showArtUri ->
            imageLoader.load(showArtUri).into(findViewById<ImageView>(R.id.view_diffusion_show_cover_imageview)!!)
        }

        // The show row's listener is replaced only when a station is known. Without one, the
        // listener from an earlier bind stays in place.
        refStation?.let {
            findViewById<ConstraintLayout>(R.id.view_diffusion_show_layout)!!.setOnClickListener(
                OnShowClickListener(
                    this, diffusionScreenDto, it
                )
            )
        }

        // Favourite show.
        findViewById<AppCompatImageView>(R.id.view_diffusion_show_favourite_imageview)!!.setImageResource(
            if (diffusionScreenDto.isFavouriteShow) R.drawable.ic_favourite_fill
            else R.drawable.ic_favourite_empty
        )

        // Header behavior.
        findViewById<ConstraintLayout>(R.id.view_diffusion_header_layout)!!.setOnClickListener(
            OnHeaderClickListener(this)
        )
        // Only phones in portrait adjust the peek height. Posting on the header waits until layout
        // has given this view a height.
        val headerLayout =
            if (!DeviceUtils.isTablet(context) && !DeviceUtils.isOrientationLandscape(resources)) {
                findViewById<ConstraintLayout>(
                    R.id.view_diffusion_header_layout
                )
            } else {
                null
            }
        headerLayout?.post {
            // Here height is this sheet's height, not the header's. For example, a sheet 1600px
            // tall peeks 800px.
            bottomSheetBehavior.peekHeight = height / 2
        }

        // Share and download buttons.
        ColorTintUtils.setTintColor(
            findViewById(R.id.view_diffusion_share_imageview), ContextCompat.getColor(context, R.color.grey_700)
        )
        // The share listener holds the dto bound here, not the current one at click time.
        findViewById<AppCompatImageView>(R.id.view_diffusion_share_imageview)!!.setOnClickListener(
            OnShareButtonClickListener(presenter, diffusionScreenDto)
        )
        // downloadStatus is read when the click happens, so the status set later by
        // updateDownloadButton or setDownloadStatusToReady is what gets passed.
        findViewById<DownloadStatusView>(R.id.view_diffusion_downloadstatusview)!!.setOnClickListener {
            presenter.onDownloadButtonClick(
                diffusionScreenDto,
                refStation,
                downloadStatus
            )
        }
    }

    /**
     * When set to true, the behavior skips the collapsed state when hiding a sheet that has been
     * expanded.
     */
    override fun setBottomSheetSkipCollapsed(skipCollapsed: Boolean) {
        bottomSheetBehavior.skipCollapsed = skipCollapsed
    }

    /**
     * Without animation, the overlay appears at full opacity at once. With animation, any view
     * animation is cleared first. An overlay that is already partly visible is only made visible
     * at its current alpha, while one at alpha 0 fades to 1 over 300ms and becomes visible when
     * the fade starts.
     */
    override fun showOverlay(animate: Boolean) {
        if (!animate) {
            overlayView?.let { view ->
                view.visibility = View.VISIBLE
                view.alpha = 1f
            }
        } else {
            overlayView?.let { view ->
                view.clearAnimation()
                if (view.alpha != 0f) {
                    view.visibility = View.VISIBLE
                }

                if (view.alpha == 0f) {
                    view.animate()
                            .setDuration(STATUS_BAR_COLOR_ANIMATION_DURATION)
                            .alpha(1f)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    overlayView?.visibility = View.VISIBLE
                                }
                            })
                }
            }
        }
    }

    /**
     * An overlay below full alpha is removed at once. One at full alpha fades to 0 over 300ms and
     * is set to GONE when the fade ends, which leaves its alpha at 0 as the animated showOverlay
     * path expects.
     */
    @SuppressLint("NewApi")
    override fun hideOverlay() {
        overlayView?.let { view ->
            view.clearAnimation()
            if (view.alpha != 1f) {
                // Immediately set visibility to gone.
                overlayView?.visibility = View.GONE
            }

            if (view.alpha == 1f) {
                view.animate()
                        .setDuration(STATUS_BAR_COLOR_ANIMATION_DURATION)
                        .alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                overlayView?.visibility = View.GONE
                            }
                        })
            }
        }
    }

    override fun showMoreButton() {
        findViewById<AppCompatImageView>(R.id.view_diffusion_more_imageview)!!.visibility = View.VISIBLE
    }

    override fun showHeaderLoader() {
        findViewById<SpinKitView>(R.id.view_diffusion_header_loader_spinkitview)!!.visibility = View.VISIBLE
    }

    override fun showContentLoader() {
        findViewById<SpinKitView>(R.id.view_diffusion_content_loader_spinkitview)!!.visibility = View.VISIBLE
    }

    /**
     * Hides both spinners at once, whichever one was shown.
     */
    override fun hideLoader() {
        findViewById<SpinKitView>(R.id.view_diffusion_header_loader_spinkitview)!!.visibility = View.GONE
        findViewById<SpinKitView>(R.id.view_diffusion_content_loader_spinkitview)!!.visibility = View.GONE
    }

    /**
     * Marks the download as unavailable and greys the share icon. The share click listener set by
     * bindDiffusion stays attached.
     */
    override fun disableActions() {
        findViewById<DownloadStatusView>(R.id.view_diffusion_downloadstatusview)!!.setDiffusionDownloadStatus(DiffusionDownloadStatus.Unavailable)

        ColorTintUtils.setTintColor(
            findViewById(R.id.view_diffusion_share_imageview), ContextCompat.getColor(context, R.color.grey_400)
        )
    }

    /**
     * Changes the colour only while the window still shows fromColor, so a colour set elsewhere is
     * not overwritten. A running animation is ended first, which jumps it to its final colour. The
     * new one then interpolates ARGB from fromColor to toColor over 300ms.
     */
    override fun updateStatusBarColor(@ColorInt fromColor: Int, @ColorInt toColor: Int, animate: Boolean) {
        window?.let { window ->
            if (window.statusBarColor != fromColor) return // Cannot update status bar color.

            if (!animate) {
                window.statusBarColor = toColor
                return
            }

            // end() applies the last frame; removing the listeners stops the old animator from
            // writing to the window afterwards.
            statusBarColorAnimation?.run {
                end()
                removeAllUpdateListeners()
            }

            statusBarColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
                duration = STATUS_BAR_COLOR_ANIMATION_DURATION
                addUpdateListener(StatusBarAnimatorUpdateListener(window))
                start()
            }
        }
    }

    /**
     * After this, the next bindDiffusion sees a different id, so it loads and tracks again. The
     * button returns to play and the download state to unavailable.
     */
    override fun clearData() {
        currentDiffusionScreenDto = null
        currentRefStation = null
        findViewById<DynamicProgressFloatingActionButton>(R.id.view_diffusion_play_pause_button)!!.setImageType(
            ProgressButton.TYPE_PLAY
        )
        findViewById<DownloadStatusView>(R.id.view_diffusion_downloadstatusview)!!.setDiffusionDownloadStatus(DiffusionDownloadStatus.Unavailable)
    }

    /**
     * Calls back only when a diffusion is bound. Otherwise the callback is dropped.
     */
    override fun onError(callback: (diffusionScreenDto: DiffusionScreenDto) -> Unit) {
        currentDiffusionScreenDto?.let { diffusionDto ->
            callback(diffusionDto)
        }
    }

    /**
     * showId is not checked; only the favourite icon is switched.
     */
    override fun updateFavouriteShowState(showId: String, isFavourite: Boolean) {
        findViewById<AppCompatImageView>(R.id.view_diffusion_show_favourite_imageview)!!.setImageResource(
            if (isFavourite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite_empty
        )
    }

    override fun showFavouriteMessage(message: String) {
        Snackbar.make(this, message, Snackbar.LENGTH_LONG).showSnackbar()
    }

    /**
     * Uses a Snackbar when the sheet is expanded and a Toast in other visible states such as
     * collapsed or dragging. A hidden sheet shows nothing.
     */
    override fun showDownloadMessage(message: String) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).showSnackbar()
        } else if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Resets both the view and the status that the download click reports.
     */
    override fun setDownloadStatusToReady() {
        downloadStatus = IDiffusionScreenDto.DownloadStatus.READY
        findViewById<DownloadStatusView>(R.id.view_diffusion_downloadstatusview)!!.setDiffusionDownloadStatus(DiffusionDownloadStatus.Ready)
    }

    /**
     * Changes only the view; the status that the click reports keeps its previous value.
     */
    override fun setDownloadStatusToNotdownloadable() {
        findViewById<DownloadStatusView>(R.id.view_diffusion_downloadstatusview)!!.setDiffusionDownloadStatus(DiffusionDownloadStatus.Unavailable)
    }

    /**
     * The status is mapped by enum name, so every IDiffusionScreenDto.DownloadStatus name must
     * exist in DownloadStatus, or valueOf throws IllegalArgumentException. The theme uses the
     * station accent colour, or grey_700 when there is no station.
     */
    override fun updateDownloadButton(downloadPodcastScreenDto: DownloadPodcastScreenDto) {
        downloadStatus = downloadPodcastScreenDto.downloadStatus
        findViewById<DownloadStatusView>(R.id.view_diffusion_downloadstatusview)!!.setDiffusionDownloadStatus(
            DiffusionDownloadStatus.Podcast(
                DownloadPodcast(
                    DownloadStatus.valueOf(downloadPodcastScreenDto.downloadStatus.name),
                    downloadPodcastScreenDto.downloadTotalBytes,
                    downloadPodcastScreenDto.downloadDownloadedBytes,
                    DownloadPodcast.Theme(DownloadPodcast.Colors(ContextCompat.getColor(context,
                        downloadPodcastScreenDto.refStation?.brand?.accentColorResId ?: R.color.grey_700))),
                )
            )
        )
    }

    private fun Snackbar.showSnackbar() {
        show()
    }

    /**
     * Must be called before status bar updates can happen. The window's colour at this moment
     * becomes the presenter's default colour.
     */
    fun initStatusBarConfiguration(window: Window, @ColorInt expandedDiffusionViewStatusBarColor: Int) {
        this.window = window
        presenter.defaultStatusBarColor = window.statusBarColor
        presenter.expandedDiffusionViewStatusBarColor = expandedDiffusionViewStatusBarColor
    }

    /**
     * The host callback is held by the presenter, not by this view.
     */
    fun setCallback(callback: Callback) {
        presenter.callback = callback
    }

    /**
     * Returns true to consume back. A drag in progress swallows it without any change, any other
     * visible state hides the sheet, and a hidden sheet returns false so the host handles back.
     */
    fun onBackPressed(): Boolean {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_DRAGGING) {
            return true
        } else if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            hide()
            return true
        }
        return false
    }

    data class OnDiffusionViewVisibilityChangedEvent(@JvmField val isVisible: Boolean)

    /**
     * Host-side hooks reached through the presenter, which receives them via setCallback.
     */
    interface Callback {
        fun onStateChanged(state: Int)
        fun onShowClicked(navigationShowDto: NavigationShowDto)
        fun onError(diffusionScreenDto: DiffusionScreenDto)
    }

    /**
     * writeToParcel and both parcel constructors must keep the same field order: int state,
     * diffusion, float offset, byte flag, download dto.
     */
    private class SavedState : AbsSavedState {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        var bottomSheetBehaviorState = BottomSheetBehavior.STATE_HIDDEN
        var diffusionScreenDto: DiffusionScreenDto? = null
        var playPauseButtonTransitionY = 0f
        var isLoading = false
        var downloadPodcastScreenDto: DownloadPodcastScreenDto? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(legacyParcel: Parcel) : super(legacyParcel) {
            bottomSheetBehaviorState = legacyParcel.readInt()
            diffusionScreenDto = legacyParcel.readParcelable(DiffusionScreenDto::class.java.classLoader)

            playPauseButtonTransitionY = legacyParcel.readFloat()
            isLoading = legacyParcel.readByte().toInt() == 1
            downloadPodcastScreenDto =
                legacyParcel.readParcelable(DownloadPodcastScreenDto::class.java.classLoader)
        }

        @TargetApi(Build.VERSION_CODES.N)
        constructor(p: Parcel, loader: ClassLoader) : super(p, loader) {
            bottomSheetBehaviorState = p.readInt()
            diffusionScreenDto = p.readParcelable(DiffusionScreenDto::class.java.classLoader)

            playPauseButtonTransitionY = p.readFloat()
            isLoading = p.readByte().toInt() == 1
            downloadPodcastScreenDto =
                p.readParcelable(DownloadPodcastScreenDto::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(bottomSheetBehaviorState)
            out.writeParcelable(diffusionScreenDto, flags)
            out.writeFloat(playPauseButtonTransitionY)
            // The boolean is stored as a byte, 1 or 0, and read back as true only for 1.
            out.writeByte((if (isLoading) 1 else 0).toByte())
            out.writeParcelable(downloadPodcastScreenDto, flags)
        }
    }

    /**
     * Holds the presenter weakly, so the listener does not keep it alive. A click after the
     * presenter is collected does nothing.
     */
    private class OnPlayPauseButtonClickListener(
        diffusionPresenter: DiffusionPresenter
    ) : View.OnClickListener {
        private val diffusionPresenterRef = WeakReference(diffusionPresenter)

        override fun onClick(v: View) {
            diffusionPresenterRef.get()?.onPlayButtonClicked()
        }
    }

    private class OnShowClickListener(
        diffusionView: DiffusionView,
        val diffusionScreenDto: DiffusionScreenDto,
        val refStation: RefStation
    ) : View.OnClickListener {
        private val diffusionViewRef = WeakReference(diffusionView)

        /**
         * A show without an id ignores the click. The station id sent for navigation is
         * refStation.name.
         */
        override fun onClick(v: View) {
            val showId = diffusionScreenDto.showId

            if (showId != null) {
                diffusionViewRef.get()?.presenter?.onShowClicked(
                    NavigationShowDto(
                        showId = showId,
                        showTitle = diffusionScreenDto.showTitle.orEmpty(),
                        showSmallArtUrl = diffusionScreenDto.showArtUri,
                        isFavourite = diffusionScreenDto.isFavouriteShow,
                        stationId = refStation.name,
                    )
                )
            }
        }
    }

    private class OnFavouriteShowClickListener(
        diffusionPresenter: DiffusionPresenter
    ) : View.OnClickListener {
        private val diffusionPresenterRef = WeakReference(diffusionPresenter)

        override fun onClick(v: View) {
            diffusionPresenterRef.get()?.onFavouriteShowClicked()
        }
    }

    private class OnOverlayViewClickListener(
        diffusionPresenter: DiffusionPresenter
    ) : View.OnClickListener {
        private val diffusionPresenterRef = WeakReference(diffusionPresenter)

        override fun onClick(v: View) {
            diffusionPresenterRef.get()?.onOverlayViewClicked()
        }
    }

    /**
     * Sends the sheet state at the moment of the click, leaving the decision about what to do to
     * the presenter.
     */
    private class OnHeaderClickListener(diffusionView: DiffusionView) : View.OnClickListener {
        private val diffusionViewRef = WeakReference(diffusionView)

        override fun onClick(v: View) {
            diffusionViewRef.get()?.run {
                presenter.onHeaderClicked(bottomSheetBehavior.state)
            }
        }
    }

    private class OnShareButtonClickListener(
        diffusionPresenter: DiffusionPresenter,
        val diffusionDto: DiffusionScreenDto
    ) : View.OnClickListener {
        private val diffusionPresenterRef = WeakReference(diffusionPresenter)

        override fun onClick(v: View) {
            diffusionPresenterRef.get()?.onShareButtonClicked(diffusionDto)
        }
    }

    /**
     * Forwards every state change to the presenter. Slide offsets are ignored.
     */
    private class BottomSheetCallback(diffusionView: DiffusionView) : BottomSheetBehavior.BottomSheetCallback() {
        private val diffusionViewRef = WeakReference(diffusionView)

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            diffusionViewRef.get()?.presenter?.onStateChanged(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Writes each interpolated ARGB Int from the ArgbEvaluator to the window while the window is
     * still reachable.
     */
    private class StatusBarAnimatorUpdateListener(window: Window) : ValueAnimator.AnimatorUpdateListener {
        private val windowRef = WeakReference(window)

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            windowRef.get()?.run {
                val color = valueAnimator.animatedValue as Int
                statusBarColor = color
            }
        }
    }

    companion object {
        private val LOG_TAG = DiffusionView::class.java.simpleName
        /**
         * The same 300ms is used for the status bar colour animation and both overlay fades.
         */
        private const val STATUS_BAR_COLOR_ANIMATION_DURATION: Long = 300
        private const val DEFAULT_ELEVATION_DP = 17f
    }
}
