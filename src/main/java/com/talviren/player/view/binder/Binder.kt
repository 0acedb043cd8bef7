/*
 * Base class that carries player state from a binder to a PlayerView and receives user actions
 * through OnActionListener. Subclasses report state through the protected on*Changed and on*Fired
 * methods. Each of these posts the value to a main-thread handler, where the single listener
 * stored by the matching internal setter receives it. Detaching from the window runs onReleased,
 * which drops the view reference and nulls most listeners. Window focus changes are routed to two
 * hooks that do nothing by default.
 */
package com.talviren.player.view.binder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talviren.player.view.PlayerView
import com.talviren.player.view.binder.model.ControlsDto
import com.talviren.player.view.binder.model.DataDto
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.binder.model.QueueDto
import com.talviren.player.view.binder.model.SnackMessageDto
import com.talviren.player.view.binder.model.StyleDto
import com.talviren.player.view.binder.model.ViewChangeDto
import com.talviren.player.view.listener.OnActionListener

abstract class Binder(
    playerView: PlayerView
) : OnActionListener {

    /**
     * Each slot holds at most one callback: the matching setter replaces any earlier one, and a
     * null slot means events of that kind are dropped.
     */
    private var onMediaDescriptionChange: ((String?) -> Unit)? = null
    private var dataListener: ((DataDto) -> Unit)? = null
    private var queueListener: ((QueueDto) -> Unit)? = null
    private var queueTitleListener: ((String) -> Unit)? = null
    private var progressListener: ((ProgressDto) -> Unit)? = null
    private var controlsListener: ((ControlsDto) -> Unit)? = null
    private var styleListener: ((StyleDto) -> Unit)? = null
    private var viewChangeListener: ((ViewChangeDto) -> Unit)? = null
    private var snackMessageListener: ((SnackMessageDto) -> Unit)? = null
    /**
     * Bound to the main looper, so every listener runs on the UI thread whatever thread the
     * subclass reports from, and values posted in a row are delivered in that order.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private var playerView: PlayerView? = playerView

    /**
     * Throws IllegalArgumentException once onReleased has cleared the view reference.
     */
    fun requireContext(): Context = requireNotNull(playerView?.context)

    protected fun requirePlayerView(): PlayerView = requireNotNull(playerView)

    @Suppress("UNUSED")
    open val isNotPlaying: Boolean
        get() = false

    protected open fun onControlsChanged(controlsDto: ControlsDto) {
        // The listener field is read when the runnable runs, not when it is posted, so a value
        // posted just before a listener is nulled reaches no one. Delivery is always asynchronous,
        // even when called on the main thread.
        uiHandler.post { controlsListener?.invoke(controlsDto) }
    }

    protected open fun onDataChanged(dataDto: DataDto) {
        uiHandler.post { dataListener?.invoke(dataDto) }
    }

    protected open fun onMediaDescriptionLabelChange(label: String?) {
        uiHandler.post { onMediaDescriptionChange?.invoke(label) }
    }

    protected open fun onProgressChanged(progressDto: ProgressDto) {
        uiHandler.post { progressListener?.invoke(progressDto) }
    }

    protected open fun onQueueChanged(queueDto: QueueDto) {
        uiHandler.post { queueListener?.invoke(queueDto) }
    }

    protected open fun onQueueTitleChanged(queueTitle: String) {
        uiHandler.post { queueTitleListener?.invoke(queueTitle) }
    }

    /**
     * An override should call super so the view reference is dropped. After this,
     * requirePlayerView and requireContext throw.
     */
    protected open fun onReleased() {
        playerView = null
        dataListener = null
        queueListener = null
        progressListener = null
        controlsListener = null
        styleListener = null
        viewChangeListener = null
    }

    protected open fun onSnackMessageFired(snackMessageDto: SnackMessageDto) {
        uiHandler.post { snackMessageListener?.invoke(snackMessageDto) }
    }

    protected open fun onStyleChanged(styleDto: StyleDto) {
        uiHandler.post { styleListener?.invoke(styleDto) }
    }

    protected open fun onViewChangeFired(viewChangeDto: ViewChangeDto) {
        uiHandler.post { viewChangeListener?.invoke(viewChangeDto) }
    }

    protected open fun onPlayerViewWindowsFocusLost() = Unit

    protected open fun onPlayerViewWindowsFocusGained() = Unit

    internal fun setOnControlsChangedListener(listener: (ControlsDto) -> Unit) {
        controlsListener = listener
    }

    internal fun setOnDataChangedListener(listener: (DataDto) -> Unit) {
        dataListener = listener
    }

    internal fun setOnMediaDescriptionLabelChange(listener: (String?) -> Unit) {
        onMediaDescriptionChange = listener
    }

    internal fun setOnProgressChangedListener(listener: (ProgressDto) -> Unit) {
        progressListener = listener
    }

    internal fun setOnQueueChangedListener(listener: (QueueDto) -> Unit) {
        queueListener = listener
    }

    internal fun setOnQueueTitleChangedListener(listener: (String) -> Unit) {
        queueTitleListener = listener
    }

    internal fun setOnStyleChangedListener(listener: (StyleDto) -> Unit) {
        styleListener = listener
    }

    internal fun setOnViewChangeFiredListener(listener: (ViewChangeDto) -> Unit) {
        viewChangeListener = listener
    }

    internal fun setOnSnackMessageFiredListener(listener: (SnackMessageDto) -> Unit) {
        snackMessageListener = listener
    }

    /**
     * playerView is only assigned in the constructor, so once detach releases it the binder stays
     * without a view.
     */
    internal fun onViewDetachedFromWindow() {
        onReleased()
    }

    /**
     * Both focus hooks are empty here and only take effect when a subclass overrides them.
     */
    internal fun onViewWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) onPlayerViewWindowsFocusGained()
        else onPlayerViewWindowsFocusLost()
    }
}
