/*
 * A collapsed player bar that shows a title, a subtitle, artwork, a play/pause/stop button with a
 * loading state, at most one custom action and a progress line, and that can be swiped away. Its
 * style is read from the context when it is built and can be replaced later through setStyle.
 * bindControls, bindData and bindProgress each push one DTO into the child views.
 * setOnActionListener sends clicks and swipe events to a single listener. The listener is kept in
 * a field, so a custom-action click reports to whichever listener is set when the click happens.
 */
package com.talviren.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talviren.player.view.binder.model.CollapsedAppearanceDto
import com.talviren.player.view.binder.model.ControlsDto
import com.talviren.player.view.binder.model.ControlsDto.MainActionButton
import com.talviren.player.view.binder.model.DataDto
import com.talviren.player.view.binder.model.OptionalAction
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.components.ProgressBar
import com.talviren.player.view.components.SwipableConstraintLayout
import com.talviren.player.view.extension.bind
import com.talviren.player.view.extension.bindWithCustomAction
import com.talviren.player.view.extension.getActionExtrasTag
import com.talviren.player.view.extension.isContextAlive
import com.talviren.player.view.extension.isShowOnPlayerCollapsed
import com.talviren.player.view.extension.BundleExtensionKt.join
import com.talviren.player.view.extension.makeOptionGone
import com.talviren.player.view.extension.parseStyleDto
import com.talviren.player.view.extension.setActionExtrasTag
import com.talviren.player.view.extension.setAppearance
import com.talviren.player.view.extension.updateTintAction
import com.talviren.player.view.listener.OnCollapsedActionListener
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.progresscirclebutton.ProgressCircleButton

internal class CollapsedPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SwipableConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Used as both width and height in the Glide override, so artwork is always requested at this
     * square pixel size.
     */
    private val artSize: Int = context.resources.getDimensionPixelSize(R.dimen.view_player_collapsed_art_size)

    private val titleOneTextView: TextView by bind(R.id.view_collapsed_player_title_one_textview)
    private val titleTwoTextView: TextView by bind(R.id.view_collapsed_player_title_two_textview)
    private val artImageView: ImageView by bind(R.id.view_collapsed_player_art_imageview)
    private val mainActionButton: ProgressCircleButton by bind(R.id.view_collapsed_player_main_action_button)
    private val customActionButton: ImageView by bind(R.id.view_collapsed_player_custom_action_button)
    private val progressProgressBar: ProgressBar by bind(R.id.view_collapsed_player_progress_progressbar)
    private val bottomLineView: View by bind(R.id.view_collapsed_player_bottom_line_view)

    /**
     * These accessibility strings are looked up on first use in bindControls, not when the view is
     * built.
     */
    private val contentDescriptionPlayAction by lazy {
        context.getString(R.string.pv_accessibility_player_play_action)
    }
    private val contentDescriptionPauseAction by lazy {
        context.getString(R.string.pv_accessibility_player_pause_action)
    }
    private val contentDescriptionStopAction by lazy {
        context.getString(R.string.pv_accessibility_player_stop_action)
    }

    /**
     * Kept so that setStyle can skip an equal appearance and so that bindControls can read the
     * custom action's tint colours.
     */
    private var collapsedAppearance: CollapsedAppearanceDto =
        context.parseStyleDto().collapsedAppearance
    /**
     * Null until setOnActionListener is called, so a custom-action click before then does nothing.
     */
    private var actionListener: OnCollapsedActionListener? = null

    /**
     * The layout must be inflated before bindStyle runs, because bindStyle styles the child views
     * that this layout creates.
     */
    init {
        View.inflate(context, R.layout.view_player_collapsed, this)
        bindStyle(collapsedAppearance)
    }

    /**
     * The main button gets separate colours for its idle state and its loading state, so both must
     * be set here for loading to look right.
     */
    private fun bindStyle(dto: CollapsedAppearanceDto) {
        setBackgroundColor(dto.backgroundColor)
        titleOneTextView.setAppearance(dto.titleOneTextAppearanceRes)
        titleTwoTextView.setAppearance(dto.titleTwoTextAppearanceRes)
        mainActionButton.setImageTintColorWithoutProgress(dto.mainActionButtonIconColor)
        mainActionButton.setBackgroundColorWithoutProgress(dto.mainActionButtonBgColor)
        mainActionButton.setLoadingColor(dto.mainActionButtonLoadingColor)
        mainActionButton.setBackgroundColorDuringLoading(dto.mainActionButtonBgLoadingColor)
        progressProgressBar.setProgressColor(dto.progressColor)
        progressProgressBar.setSecondaryProgressColor(dto.progressSecondaryColor)
        progressProgressBar.setBackgroundColor(dto.progressBgColor)
        bottomLineView.setBackgroundColor(dto.bottomLineColor)
        customActionButton.updateTintAction(dto.actionEnableColor, dto.actionDisableColor)
    }

    /**
     * bindControls, bindData, bindProgress and setStyle all lock on this view, so they never
     * interleave with each other; setOnActionListener takes no lock.
     */
    @Synchronized
    internal fun bindControls(controlsDto: ControlsDto) {
        // Each loading and non-loading pair maps to the same icon, because loading is handled on
        // its own further down. For example, PauseLoading gives the pause icon and then calls
        // startLoading.
        val mainActionType = when (controlsDto.mainActionButton) {
            MainActionButton.Play,
            MainActionButton.PlayLoading,
            -> ProgressButton.playType

            MainActionButton.Pause,
            MainActionButton.PauseLoading,
            -> ProgressButton.pauseType

            MainActionButton.Stop,
            MainActionButton.StopLoading,
            -> ProgressButton.stopType
        }
        mainActionButton.setImageType(mainActionType)
        // Uses the same grouping as the icon, so the spoken label always matches the icon shown.
        mainActionButton.contentDescription = when (controlsDto.mainActionButton) {
            MainActionButton.Play,
            MainActionButton.PlayLoading,
            -> contentDescriptionPlayAction

            MainActionButton.Pause,
            MainActionButton.PauseLoading,
            -> contentDescriptionPauseAction

            MainActionButton.Stop,
            MainActionButton.StopLoading,
            -> contentDescriptionStopAction
        }
        if (controlsDto.mainActionButton.isLoading) {
            mainActionButton.startLoading()
        } else {
            mainActionButton.stopLoading()
        }
        // The extras are kept on the button as a tag and read back by the click handler in
        // setOnActionListener. For the custom action, they are joined with that action's own
        // extras when bound, and the joined value is captured until the next bindControls call.
        mainActionButton.setActionExtrasTag(controlsDto.extras)

        // Only the first custom action meant for the collapsed player is shown
        (controlsDto.optionalActions
            .filterIsInstance(OptionalAction.Custom::class.java)
            .firstOrNull { it.isShowOnPlayerCollapsed }
            ?.let { optionalAction ->
                customActionButton.bindWithCustomAction(
                    customAction = optionalAction,
                    tintColorSecondary = collapsedAppearance.actionTintSecondaryColor,
                    tintColorPrimary = collapsedAppearance.actionEnableColor,
                ) { action ->
                    actionListener?.onCustomActionClick(action.action, join(optionalAction.extras, controlsDto.extras))
                }
            } ?: customActionButton.makeOptionGone())

        // Swiping is turned on or off on each bind, so every ControlsDto must carry the intended
        // value.
        setSwipeEnable(controlsDto.swipeToDismissEnable)
    }

    @Synchronized
    internal fun bindData(dataDto: DataDto) {
        // When the view is detached or its context is not alive, the data is dropped rather than
        // saved, so the caller must bind it again after the view is attached.
        if (isAttachedToWindow && (context == null || context.isContextAlive)) {
            titleOneTextView.text = dataDto.title
            titleTwoTextView.text = dataDto.subtitle

            // Placeholder and error images are set only when the DTO gives resource ids; otherwise
            // Glide uses its defaults.
            Glide.with(context)
                .load(dataDto.artUri)
                .apply(
                    RequestOptions()
                        .override(artSize, artSize),
                )
                .also { builder ->
                    dataDto.artPlaceHolderResId?.let { builder.placeholder(it) }
                    dataDto.artErrorResId?.let { builder.error(dataDto.artErrorResId) }
                }
                .into(artImageView)
        }
    }

    @Synchronized
    internal fun bindProgress(progressDto: ProgressDto) {
        // The progress bar and the bottom line swap places. With isVisible true, the bar is
        // VISIBLE and the line is INVISIBLE. INVISIBLE keeps each view's layout space, so the bar
        // does not shift.
        bottomLineView.visibility = if (progressDto.isVisible) INVISIBLE else VISIBLE
        progressProgressBar.visibility = if (progressDto.isVisible) VISIBLE else INVISIBLE
        progressProgressBar.setProgress(
            progress = progressDto.progress,
            secondaryProgress = progressDto.secondaryProgress,
            max = progressDto.max,
        )
        // The enabled state is set even when the custom button is gone, so it is already correct
        // if a later bindControls shows the button.
        customActionButton?.isEnabled = progressDto.isCustomActionEnable
    }

    /**
     * Each call replaces every earlier callback on this view and its main button.
     */
    internal fun setOnActionListener(listener: OnCollapsedActionListener) {
        actionListener = listener
        setOnClickListener { listener.onClick() }
        setOnSwipeDismissListener { listener.onSwipeDismiss() }
        setOnSwipeStartedListener { listener.onSwipeStarted() }
        setOnSwipeCancelledListener { listener.onSwipeCancelled() }
        // The button passes its current icon type to the handler, so a click reports the action
        // shown at that moment, together with the extras from the last bindControls.
        mainActionButton.setOnClickListener { button, imageType ->
            when (imageType) {
                ProgressButton.playType -> listener.onPlayClick(button.getActionExtrasTag())
                ProgressButton.pauseType -> listener.onPauseClick(button.getActionExtrasTag())
                ProgressButton.stopType -> listener.onStopClick(button.getActionExtrasTag())
            }
        }
    }

    @Synchronized
    internal fun setStyle(collapsedAppearance: CollapsedAppearanceDto) {
        // The check uses ==, so an appearance equal to the current one returns early without
        // restyling.
        if (this.collapsedAppearance == collapsedAppearance) {
            return
        }
        this.collapsedAppearance = collapsedAppearance
        bindStyle(collapsedAppearance)
    }
}
