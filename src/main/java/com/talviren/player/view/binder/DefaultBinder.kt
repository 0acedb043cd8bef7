/*
 * Concrete binder that works in two directions. User actions arriving through the OnActionListener
 * overrides are forwarded unchanged to one optional listener set with setOnActionListener. They
 * are dropped while no listener is set or after release. In the other direction, the public set
 * methods take either a ready DTO or a builder lambda and turn the lambda into a DTO through the
 * model's builder functions. The DTO then goes to the base class, which posts it to the view's
 * listener on the main thread.
 */
package com.talviren.player.view.binder

import android.os.Bundle
import com.talviren.player.view.PlayerView
import com.talviren.player.view.binder.model.ControlsDto
import com.talviren.player.view.binder.model.DataDto
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.binder.model.QueueDto
import com.talviren.player.view.binder.model.StyleDto
import com.talviren.player.view.binder.model.controls
import com.talviren.player.view.binder.model.data
import com.talviren.player.view.binder.model.progressAod
import com.talviren.player.view.binder.model.progressLive
import com.talviren.player.view.binder.model.queue
import com.talviren.player.view.binder.model.style
import com.talviren.player.view.listener.OnActionListener
import com.talviren.player.view.binder.model.ControlsDtoBuilder
import com.talviren.player.view.binder.model.DataDtoBuilder
import com.talviren.player.view.binder.model.ProgressAodDto
import com.talviren.player.view.binder.model.ProgressLiveDto
import com.talviren.player.view.binder.model.QueueDtoBuilder
import com.talviren.player.view.binder.model.StyleDtoBuilder

class DefaultBinder(
    playerView: PlayerView
) : Binder(playerView) {

    /**
     * Only one action listener is kept: a later setOnActionListener replaces the earlier one.
     * While this is null, at first and after release, every forwarded action is a no-op.
     */
    private var actionListener: OnActionListener? = null

    fun setOnActionListener(listener: OnActionListener) {
        actionListener = listener
    }

    /**
     * Each override passes its arguments through unchanged, a null bundle included, and no action
     * is filtered or reordered here.
     */
    override fun onBackwardClick(offset: Long, bundle: Bundle?) {
        actionListener?.onBackwardClick(offset, bundle)
    }

    override fun onBottomSheetStateChanged(state: Int, bundle: Bundle?) {
        actionListener?.onBottomSheetStateChanged(state, bundle)
    }

    override fun onCustomActionClick(action: String, bundle: Bundle?) {
        actionListener?.onCustomActionClick(action, bundle)
    }

    override fun onExpandedArtClick() {
        actionListener?.onExpandedArtClick()
    }

    override fun onExpandedContentFirstLineClick(value: Any) {
        actionListener?.onExpandedContentFirstLineClick(value)
    }

    override fun onExpandedContentSecondLineClick(value: Any) {
        actionListener?.onExpandedContentSecondLineClick(value)
    }

    override fun onForwardClick(offset: Long, bundle: Bundle?) {
        actionListener?.onForwardClick(offset, bundle)
    }

    override fun onNextClick(bundle: Bundle?) {
        actionListener?.onNextClick(bundle)
    }

    override fun onPauseClick(bundle: Bundle?) {
        actionListener?.onPauseClick(bundle)
    }

    override fun onPlayClick(bundle: Bundle?) {
        actionListener?.onPlayClick(bundle)
    }

    override fun onPreviousClick(bundle: Bundle?) {
        actionListener?.onPreviousClick(bundle)
    }

    override fun onQueueItemClick(mediaBrowserId: String) {
        actionListener?.onQueueItemClick(mediaBrowserId)
    }

    override fun onQueueItemDelete(mediaBrowserId: String) {
        actionListener?.onQueueItemDelete(mediaBrowserId)
    }

    /**
     * The item id and both indices are forwarded as given. fromIndex and toIndex get no range
     * check here.
     */
    override fun onQueueItemMove(mediaBrowserId: String, fromIndex: Int, toIndex: Int) {
        actionListener?.onQueueItemMove(mediaBrowserId, fromIndex, toIndex)
    }

    override fun onQueueViewVisibilityChanged(visible: Boolean, bundle: Bundle?) {
        actionListener?.onQueueViewVisibilityChanged(visible, bundle)
    }

    /**
     * The action listener is cleared before the base release runs, so actions arriving after the
     * view detaches are dropped rather than forwarded.
     */
    override fun onReleased() {
        actionListener = null
        super.onReleased()
    }

    override fun onReplayClicked(bundle: Bundle?) {
        actionListener?.onReplayClicked(bundle)
    }

    override fun onReturnToLiveClick(bundle: Bundle?) {
        actionListener?.onReturnToLiveClick(bundle)
    }

    override fun onSeekTo(position: Long, offset: Long, bundle: Bundle?) {
        actionListener?.onSeekTo(position, offset, bundle)
    }

    override fun onSkipAdClicked(bundle: Bundle?) {
        actionListener?.onSkipAdClicked(bundle)
    }

    override fun onStopClick(bundle: Bundle?) {
        actionListener?.onStopClick(bundle)
    }

    override fun onSwipeToDismiss(bundle: Bundle?) {
        actionListener?.onSwipeToDismiss(bundle)
    }

    override fun onThumbCancelled() {
        actionListener?.onThumbCancelled()
    }

    override fun onThumbDragging(position: Long) {
        actionListener?.onThumbDragging(position)
    }

    override fun onThumbDropped(position: Long) {
        actionListener?.onThumbDropped(position)
    }

    /**
     * The set methods only hand off to the base class, so the view sees the value later on the
     * main thread, not before this call returns.
     */
    fun setControls(controlsDto: ControlsDto) {
        onControlsChanged(controlsDto)
    }

    fun setData(dataDto: DataDto) {
        onDataChanged(dataDto)
    }

    fun setProgress(progressDto: ProgressDto) {
        onProgressChanged(progressDto)
    }

    /**
     * Builds the value by passing the lambda to progressAod, then sends it through setProgress. It
     * therefore reaches the same progress listener as values from setProgressLive, and the later
     * of the two replaces what the view last received.
     */
    fun setProgressAod(lambda: ProgressAodDto.Builder.() -> Unit) {
        setProgress(progressAod(lambda))
    }

    fun setProgressLive(lambda: ProgressLiveDto.Builder.() -> Unit) {
        setProgress(progressLive(lambda))
    }

    fun setQueue(queueDto: QueueDto) {
        onQueueChanged(queueDto)
    }

    fun setStyle(styleDto: StyleDto) {
        onStyleChanged(styleDto)
    }

    /**
     * The lambda overloads build the DTO with the model's builder function and then call the DTO
     * overload, so both forms take one path to the view. For example, setControls { ... } becomes
     * setControls(controls { ... }), which posts through onControlsChanged.
     */
    fun setControls(lambda: ControlsDtoBuilder.() -> Unit) {
        setControls(controls(lambda))
    }

    fun setData(lambda: DataDtoBuilder.() -> Unit) {
        setData(data(lambda))
    }

    fun setQueue(lambda: QueueDtoBuilder.() -> Unit) {
        setQueue(queue(lambda))
    }

    fun setStyle(lambda: StyleDtoBuilder.() -> Unit) {
        setStyle(style(lambda))
    }
}
