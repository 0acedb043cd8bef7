/*
 * Expanded player content. At construction the layout is inflated and styled from the appearance
 * parsed from the context. Three models are then pushed in separately: data for titles and art,
 * progress for the seek bar and its labels, and controls for the main button, optional buttons and
 * custom actions. The latest progress model is kept so seek bar values can become milliseconds,
 * and the latest control extras are stored as view tags and sent with clicks. bindData,
 * bindProgress, bindControls and setStyle share the instance lock, and nothing reaches a listener
 * until setOnActionListener is called.
 */
package com.talviren.player.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.talviren.player.view.binder.model.ControlsDto
import com.talviren.player.view.binder.model.ControlsDto.MainActionButton
import com.talviren.player.view.binder.model.CustomActionBottomSheetAppearanceDto
import com.talviren.player.view.binder.model.DataDto
import com.talviren.player.view.binder.model.ExpandedAppearanceDto
import com.talviren.player.view.binder.model.OptionalAction
import com.talviren.player.view.binder.model.ProgressAodDto
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.binder.model.ProgressLiveTimeshiftableDto
import com.talviren.player.view.components.ProgressBar
import com.talviren.player.view.extension.bind
import com.talviren.player.view.extension.bindWithCustomAction
import com.talviren.player.view.extension.fromSecondsToMillis
import com.talviren.player.view.extension.getActionExtrasTag
import com.talviren.player.view.extension.getPositionInMillis
import com.talviren.player.view.extension.isContextAlive
import com.talviren.player.view.extension.isShowOnOptionDialog
import com.talviren.player.view.extension.makeOptionAvailable
import com.talviren.player.view.extension.makeOptionDisable
import com.talviren.player.view.extension.makeOptionGone
import com.talviren.player.view.extension.parseStyleDto
import com.talviren.player.view.extension.setActionExtrasTag
import com.talviren.player.view.extension.setAppearance
import com.talviren.player.view.extension.setDtoTag
import com.talviren.player.view.extension.setTextElseGone
import com.talviren.player.view.extension.setTintColor
import com.talviren.player.view.listener.OnExpandedActionListener
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.progresscirclebutton.ProgressCircleButton

/**
 * The expanded content of the [PlayerView]: art, titles, progress and the playback controls.
 */
internal class ExpandedPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val contentLayout: View by bind(R.id.view_expanded_player_content_layout)
    private val closeImageView: ImageView by bind(R.id.view_expanded_player_close_imageview)
    private val toolbarTitleTextView: TextView by bind(R.id.view_expanded_player_toolbar_title_textview)
    private val mediaDescriptionTextView: TextView by bind(R.id.view_expanded_player_media_description_textview)
    private val artImageView: ImageView by bind(R.id.view_expanded_player_art_imageview)
    private val firstLineTextView: TextView by bind(R.id.view_expanded_player_first_line_textview)
    private val secondLineTextView: TextView by bind(R.id.view_expanded_player_second_line_textview)
    private val progressBar: ProgressBar by bind(R.id.view_expanded_player_progress_progressbar)
    private val startLabelTextView: TextView by bind(R.id.view_expanded_player_start_label_textview)
    private val endLabelTextView: TextView by bind(R.id.view_expanded_player_end_label_textview)
    private val mainActionButton: ProgressCircleButton by bind(R.id.view_expanded_player_main_action_button)
    private val previousImageView: ImageView by bind(R.id.view_expanded_player_previous_imageview)
    private val backwardImageView: ImageView by bind(R.id.view_expanded_player_backward_imageview)
    private val forwardImageView: ImageView by bind(R.id.view_expanded_player_forward_imageview)
    private val nextImageView: ImageView by bind(R.id.view_expanded_player_next_imageview)
    private val replayImageView: ImageView by bind(R.id.view_expanded_player_replay_imageview)
    private val queueImageView: ImageView by bind(R.id.view_expanded_player_queue_imageview)
    private val customActionImageView: ImageView by bind(R.id.view_expanded_player_custom_action_imageview)
    private val returnToLiveTextView: TextView by bind(R.id.view_expanded_player_return_to_live_textview)
    private val skipAdTextView: TextView by bind(R.id.view_expanded_player_skip_ad_textview)

    /**
     * Null until setOnActionListener runs, so drags and content clicks before that are dropped.
     */
    internal var actionListener: OnExpandedActionListener? = null
        private set

    private var appearance: ExpandedAppearanceDto = context.parseStyleDto().expandedAppearance
    private val customActionsDialog = CustomActionsBottomSheetDialog()
    private var progressDto: ProgressDto? = null

    init {
        // The layout is inflated into this view before bindStyle reaches its children.
        View.inflate(context, R.layout.view_player_expanded, this)
        bindStyle(appearance)
        progressBar.callback = object : ProgressBar.Callback {
            override fun onThumbDragging(bar: ProgressBar, progress: Int, max: Int) {
                // For on-demand progress, a duration of 200000 ms at progress 250 of max 1000
                // gives 200000 * 250 / 1000 = 50000. For a time-shift window spanning 600000 ms,
                // progress 500 of 1000 gives the window start plus 300000. Multiplying before
                // dividing keeps precision, and a max of 0 would throw ArithmeticException. Other
                // progress kinds give null, so dragging reports nothing.
                positionOf(progress, max)?.let { actionListener?.onThumbDragging(it) }
            }

            override fun onThumbDropped(bar: ProgressBar, progress: Int, max: Int) {
                // A drop on a non-seekable progress kind returns here, so neither onThumbDropped
                // nor onSeekTo fires.
                val to = positionOf(progress, max) ?: return
                actionListener?.onThumbDropped(to)
                // onSeekTo gets the bar's own position as the origin, 0 when none is given, along
                // with the target and the extras of the progress model bound when the thumb was
                // dropped.
                actionListener?.onSeekTo(bar.getPositionInMillis() ?: 0L, to, progressDto?.extras)
            }

            override fun onThumbCancelled(bar: ProgressBar, progress: Int, max: Int) {
                // Cancelling is forwarded for every progress kind and carries no position.
                actionListener?.onThumbCancelled()
            }
        }
    }

    /** Position in ms that [progress] out of [max] stands for, for the seekable progress kinds. */
    private fun positionOf(progress: Int, max: Int): Long? = when (val dto = progressDto) {
        is ProgressAodDto -> dto.durationInMillis * progress / max
        is ProgressLiveTimeshiftableDto -> dto.firstTimeInSec.fromSecondsToMillis() +
            (dto.endTimeInSec - dto.firstTimeInSec).fromSecondsToMillis() * progress / max
        else -> null
    }

    /**
     * Runs at construction and from setStyle. It covers text, tints and progress colors but not
     * the optional buttons or the custom action, which take their colors from appearance at the
     * next bindControls.
     */
    private fun bindStyle(dto: ExpandedAppearanceDto) {
        setBackgroundColor(dto.backgroundColor)
        toolbarTitleTextView.setAppearance(dto.toolbarTitleTextAppearanceRes)
        mediaDescriptionTextView.setAppearance(dto.toolbarCastLabelTextAppearanceRes)
        firstLineTextView.setAppearance(dto.titleOneTextAppearanceRes)
        secondLineTextView.setAppearance(dto.titleTwoTextAppearanceRes)
        startLabelTextView.setAppearance(dto.progressTimeTextAppearanceRes)
        endLabelTextView.setAppearance(dto.progressTimeTextAppearanceRes)
        closeImageView.setTintColor(dto.closeButtonIconColor)
        mainActionButton.setImageTintColorWithoutProgress(dto.mainActionButtonIconColor)
        mainActionButton.setBackgroundColorWithoutProgress(dto.mainActionButtonBgColor)
        mainActionButton.setLoadingColor(dto.mainActionButtonLoadingColor)
        mainActionButton.setBackgroundColorDuringLoading(dto.mainActionButtonBgLoadingColor)
        progressBar.setProgressColor(dto.progressColor)
        progressBar.setSecondaryProgressColor(dto.progressSecondaryColor)
        progressBar.setBackgroundColor(dto.progressBgColor)
        returnToLiveTextView.setTextColor(dto.returnToLiveTextColor)
        skipAdTextView.setTextColor(dto.adSkipTextColor)
    }

    @Synchronized
    internal fun bindData(dataDto: DataDto) {
        // Data arriving while the view is detached or its context is dead is dropped and nothing
        // replays it later. The check also keeps Glide from loading for a destroyed Activity.
        if (!isAttachedToWindow || !context.isContextAlive) return
        toolbarTitleTextView.setTextElseGone(dataDto.expandedToolbarTitle)
        // The expanded-specific lines win; title and subtitle are used only when they are null.
        firstLineTextView.setTextElseGone(dataDto.expandedContentFirstLine ?: dataDto.title)
        secondLineTextView.setTextElseGone(dataDto.expandedContentSecondLine ?: dataDto.subtitle)
        firstLineTextView.alpha = dataDto.expandedContentLineAlpha
        secondLineTextView.alpha = dataDto.expandedContentLineAlpha
        // A null click value installs a null listener, which clears the handler left by an earlier
        // item. The handlers read actionListener when clicked, not when bound.
        firstLineTextView.setOnClickListener(
            dataDto.expandedContentFirstLineValueOnClick?.let { value ->
                OnClickListener { actionListener?.onContentFirstLineClick(value) }
            },
        )
        secondLineTextView.setOnClickListener(
            dataDto.expandedContentSecondLineValueOnClick?.let { value ->
                OnClickListener { actionListener?.onContentSecondLineClick(value) }
            },
        )
        // Loads the large art when present, otherwise the regular art; placeholder and error
        // drawables are set only when the model gives them.
        Glide.with(context)
            .load(dataDto.artLargeUri ?: dataDto.artUri)
            .also { builder ->
                dataDto.artPlaceHolderResId?.let { builder.placeholder(it) }
                dataDto.artErrorResId?.let { builder.error(it) }
            }
            .into(artImageView)
    }

    @Synchronized
    internal fun bindProgress(progressDto: ProgressDto) {
        // Stored for positionOf, so a drag converts against whichever model was bound last, even
        // one that arrived mid-drag.
        this.progressDto = progressDto
        // INVISIBLE keeps the space of the bar and labels in the layout, so hiding them does not
        // move the controls.
        val visibility = if (progressDto.isVisible) VISIBLE else INVISIBLE
        progressBar.visibility = visibility
        startLabelTextView.visibility = visibility
        endLabelTextView.visibility = visibility
        progressBar.setDtoTag(progressDto)
        progressBar.setProgress(
            progress = progressDto.progress,
            secondaryProgress = progressDto.secondaryProgress,
            max = progressDto.max,
            thumbEnabled = progressDto.isDraggable,
        )
        startLabelTextView.text = progressDto.startLabel
        endLabelTextView.text = progressDto.endLabel
        // Skip-ad visibility has two writers: this call shows or hides it, while bindControls only
        // hides it when SkipAd is absent. After bindControls without SkipAd, a later bindProgress
        // with isSkipButtonEnable shows it again, so the last call wins.
        skipAdTextView.visibility = if (progressDto.isSkipButtonEnable) VISIBLE else GONE
        // Whether the custom action button is enabled comes from progress; which action it shows
        // comes from bindControls.
        customActionImageView.isEnabled = progressDto.isCustomActionEnable
    }

    @Synchronized
    internal fun bindControls(controlsDto: ControlsDto) {
        // Loading variants share the image type of their base action. The when covers every
        // MainActionButton value, so a new value must be mapped here before this compiles.
        mainActionButton.setImageType(
            when (controlsDto.mainActionButton) {
                MainActionButton.Play, MainActionButton.PlayLoading -> ProgressButton.playType
                MainActionButton.Pause, MainActionButton.PauseLoading -> ProgressButton.pauseType
                MainActionButton.Stop, MainActionButton.StopLoading -> ProgressButton.stopType
            },
        )
        // The spinner follows isLoading alone, so PauseLoading shows the pause icon with the
        // spinner running.
        if (controlsDto.mainActionButton.isLoading) mainActionButton.startLoading() else mainActionButton.stopLoading()
        // The extras are tagged twice because the main button reads its own tag on click while
        // every other control reads this view's tag.
        mainActionButton.setActionExtrasTag(controlsDto.extras)
        setActionExtrasTag(controlsDto.extras)

        val actions = controlsDto.optionalActions
        // For each button, the enabled action wins when both it and its disabled twin are listed;
        // the disabled action alone greys the button out, and neither hides it. Example: [Next,
        // PreviousDisable] shows next enabled and previous disabled, and hides backward, forward,
        // replay and queue.
        bindOption(previousImageView, actions, OptionalAction.Previous, OptionalAction.PreviousDisable)
        bindOption(backwardImageView, actions, OptionalAction.Backward, OptionalAction.BackwardDisable)
        bindOption(forwardImageView, actions, OptionalAction.Forward, OptionalAction.ForwardDisable)
        bindOption(nextImageView, actions, OptionalAction.Next, OptionalAction.NextDisable)
        bindOption(replayImageView, actions, OptionalAction.Replay, OptionalAction.ReplayDisable)
        bindOption(queueImageView, actions, OptionalAction.Queue, OptionalAction.QueueDisable)
        returnToLiveTextView.visibility = if (OptionalAction.ReturnToLive in actions) VISIBLE else GONE
        if (OptionalAction.SkipAd !in actions) skipAdTextView.visibility = GONE

        // The first custom action of the options dialog opens the dialog with all of them,
        // otherwise the first custom action is shown as a plain button.
        val customs = actions.filterIsInstance<OptionalAction.Custom>()
        // Example: customs [A, B, C] with only B and C flagged for the dialog show B's icon, and a
        // click opens a dialog titled with B's label listing B and C, so A is not offered. With
        // none flagged, [A, D] shows A as a direct button and D is not offered. With no custom
        // action at all, the button is hidden.
        val dialogActions = customs.filter { it.isShowOnOptionDialog }
        // The click handler always gets a Bundle, empty when the controls carry no extras.
        val extras = controlsDto.extras ?: Bundle()
        val clickHandler = CustomActionClickHandler(this, extras)
        (dialogActions.firstOrNull() ?: customs.firstOrNull())?.let { custom ->
            customActionImageView.bindWithCustomAction(
                customAction = custom,
                tintColorSecondary = appearance.actionTintSecondaryColor,
                tintColorPrimary = appearance.actionTintPrimaryColor,
                onClickListener = if (dialogActions.isEmpty()) {
                    clickHandler
                } else {
                    // The one dialog instance is reconfigured on every bind, so the latest
                    // controls replace the title, actions and handler of earlier binds.
                    customActionsDialog.title = custom.label.toString()
                    customActionsDialog.customActions = dialogActions
                    customActionsDialog.onSelectedAction = clickHandler
                    CustomActionDialogOpener(customActionsDialog, this)
                },
            )
        } ?: customActionImageView.makeOptionGone()
    }

    private fun bindOption(view: ImageView, actions: List<OptionalAction>, enabled: OptionalAction, disabled: OptionalAction) {
        when {
            enabled in actions -> view.makeOptionAvailable(appearance.actionEnableColor)
            disabled in actions -> view.makeOptionDisable(appearance.actionDisableColor)
            else -> view.makeOptionGone()
        }
    }

    internal fun setBottomSheetDialogStyle(dto: CustomActionBottomSheetAppearanceDto) {
        customActionsDialog.appearance = dto
    }

    /**
     * The cast needs margin layout params on contentLayout and throws ClassCastException
     * otherwise. The params are changed in place, so requestLayout below is what applies the new
     * margin.
     */
    internal fun setContentLayoutTopMargin(topMargin: Int) {
        (contentLayout.layoutParams as MarginLayoutParams).topMargin = topMargin
        contentLayout.requestLayout()
    }

    internal fun setMediaDescription(label: String?) {
        mediaDescriptionTextView.setTextElseGone(label)
    }

    /**
     * Replaces any earlier listener. The click handlers here capture this listener directly, while
     * progress callbacks and content clicks go through actionListener, which is set first.
     */
    internal fun setOnActionListener(listener: OnExpandedActionListener) {
        actionListener = listener
        closeImageView.setOnClickListener { listener.onCloseClick(getActionExtrasTag()) }
        artImageView.setOnClickListener { listener.onArtClick(getActionExtrasTag()) }
        previousImageView.setOnClickListener { listener.onPreviousClick(getActionExtrasTag()) }
        nextImageView.setOnClickListener { listener.onNextClick(getActionExtrasTag()) }
        backwardImageView.setOnClickListener { listener.onBackwardClick(BACKWARD_OFFSET_SEC, getActionExtrasTag()) }
        forwardImageView.setOnClickListener { listener.onForwardClick(FORWARD_OFFSET_SEC, getActionExtrasTag()) }
        replayImageView.setOnClickListener { listener.onReplayClicked(getActionExtrasTag()) }
        // The queue button is the only control that sends no extras.
        queueImageView.setOnClickListener { listener.onShowQueueClick() }
        returnToLiveTextView.setOnClickListener { listener.onReturnToLiveClicked(getActionExtrasTag()) }
        skipAdTextView.setOnClickListener { listener.onSkipAdClicked(getActionExtrasTag()) }
        // Dispatch follows the image type the button reports, which bindControls set, so a click
        // while PlayLoading is shown calls onPlayClick.
        mainActionButton.setOnClickListener { button, imageType ->
            when (imageType) {
                ProgressButton.playType -> listener.onPlayClick(button.getActionExtrasTag())
                ProgressButton.pauseType -> listener.onPauseClick(button.getActionExtrasTag())
                ProgressButton.stopType -> listener.onStopClick(button.getActionExtrasTag())
            }
        }
    }

    @Synchronized
    internal fun setStyle(expandedAppearance: ExpandedAppearanceDto) {
        // An appearance equal by equals skips the rebind. A new one is stored before styling so
        // the next bindControls colors the option buttons with it.
        if (appearance == expandedAppearance) return
        appearance = expandedAppearance
        bindStyle(expandedAppearance)
    }

    private companion object {
        /**
         * Seek deltas in seconds of the backward and forward buttons, as the notification labels
         * them; the binder adds the delta as given, so backward is negative.
         */
        const val BACKWARD_OFFSET_SEC = -15L
        const val FORWARD_OFFSET_SEC = 30L
    }
}
