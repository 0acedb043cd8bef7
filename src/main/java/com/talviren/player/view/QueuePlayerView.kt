/*
 * Shows the playback queue as a scrollable, reorderable list under a toolbar with a title and a
 * close button. Construction reads the queue appearance from the context's style, inflates the
 * layout and styles it. It then connects a QueueItemsAdapter to the RecyclerView, along with an
 * ItemTouchHelper that receives the drags the adapter starts through startDrag. The owner then
 * drives the view through bindQueue, bindQueueTitle, setStyle and setOnActionListener. A scroll
 * listener raises the toolbar only while the list is scrolled away from its top.
 */
package com.talviren.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talviren.player.view.binder.model.QueueAppearanceDto
import com.talviren.player.view.binder.model.QueueDto
import com.talviren.player.view.extension.bind
import com.talviren.player.view.extension.parseStyleDto
import com.talviren.player.view.extension.setAppearance
import com.talviren.player.view.extension.setTextElseGone
import com.talviren.player.view.extension.setTintColor
import com.talviren.player.view.listener.OnQueueActionListener
import com.talviren.player.view.queue.QueueItemsAdapter
import com.talviren.player.view.queue.callback.SimpleItemTouchHelperCallback
import com.talviren.player.view.queue.listener.OnStartDragListener

/**
 * View containing the queue.
 */
@SuppressLint("ClickableViewAccessibility")
class QueuePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnStartDragListener {

    private val contentLayout by bind<View>(R.id.view_queue_player_content_layout)
    private val toolbarLayout by bind<ConstraintLayout>(R.id.view_queue_player_toolbar_layout)
    private val toolbarTitleTextView by bind<TextView>(R.id.view_queue_player_toolbar_title_textview)
    private val toolbarCloseImageView by bind<ImageView>(R.id.view_queue_player_close_imageview)

    private val queueItemsRecyclerView by bind<RecyclerView>(R.id.view_queue_player_content_queue_recyclerview)
    /**
     * Holds the current appearance, which setStyle compares against to skip restyling when nothing
     * changed.
     */
    private lateinit var queueAppearance: QueueAppearanceDto

    /**
     * Null until setOnActionListener is called, so close-button clicks before then do nothing.
     */
    private var actionListener: OnQueueActionListener? = null
    /**
     * Null during the first bindStyle call from init, so the adapter gets its appearance through
     * its constructor instead.
     */
    private var adapter: QueueItemsAdapter? = null

    private lateinit var touchHelper: ItemTouchHelper

    init {
        context.parseStyleDto().queueAppearance.let {
            queueAppearance = it
        }
        // Inflation must come before bindStyle so the views it styles are in the hierarchy.
        inflate(context, R.layout.view_player_queue, this)
        bindStyle(queueAppearance)

        // actionListener is still null here; setOnActionListener hands the real one to the adapter
        // later, and this view is passed as the OnStartDragListener.
        adapter = QueueItemsAdapter(queueAppearance, actionListener, this)
        touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(adapter!!))
        touchHelper.attachToRecyclerView(queueItemsRecyclerView)
        // Set here because the earlier bindStyle call assigned a null adapter.
        queueItemsRecyclerView.adapter = adapter
        (queueItemsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        toolbarCloseImageView.setOnClickListener {
            actionListener?.onHideQueueClick()
        }
        queueItemsRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // canScrollVertically(-1) is false only at the top of the list, so the toolbar
                    // is flat (0f) there and raised to 4f once scrolled.
                    if (!recyclerView.canScrollVertically(-1)) {
                        toolbarLayout.elevation = DEFAULT_TOOLBAR_NO_ELEVATION_DP
                    } else {
                        toolbarLayout.elevation = DEFAULT_TOOLBAR_ELEVATION_DP
                    }
                }
            }
        )
    }

    /**
     * Assigning the adapter again makes the RecyclerView drop and rebind its rows, so existing
     * items pick up the new appearance.
     */
    private fun bindStyle(dto: QueueAppearanceDto) {
        setBackgroundColor(dto.backgroundColor)
        toolbarLayout.setBackgroundColor(dto.backgroundColor)
        toolbarTitleTextView.setAppearance(dto.toolbarTitleTextAppearanceRes)
        toolbarCloseImageView.setTintColor(dto.closeButtonIconColor)
        adapter?.queueAppearance = dto
        queueItemsRecyclerView.adapter = adapter
    }

    internal fun bindQueue(queueDto: QueueDto) {
        // isRunning with a listener calls it at once when idle, otherwise after the running
        // animations finish, so new data never cuts into an animation.
        queueItemsRecyclerView.itemAnimator?.apply {
            isRunning {
                adapter?.setData(queueDto.items)
            }
        }
    }

    internal fun bindQueueTitle(queueTitle: String) {
        toolbarTitleTextView.setTextElseGone(queueTitle)
    }

    /**
     * Jumps straight to the first item with no smooth scroll.
     */
    internal fun resetListPosition() {
        queueItemsRecyclerView.scrollToPosition(0)
    }

    internal fun setContentLayoutTopMargin(topMargin: Int) {
        (contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
    }

    /**
     * Kept here for the close button and also pushed to the adapter, which was built before any
     * listener existed.
     */
    internal fun setOnActionListener(listener: OnQueueActionListener) {
        this.actionListener = listener
        adapter?.actionListener = listener
    }

    /**
     * Locks on the view instance; an equal appearance returns early with no restyle.
     */
    @Synchronized
    internal fun setStyle(queueAppearance: QueueAppearanceDto) {
        if (this.queueAppearance == queueAppearance) return
        this.queueAppearance = queueAppearance
        bindStyle(queueAppearance)
    }

    /**
     * Reached through the OnStartDragListener given to the adapter; hands the holder to
     * touchHelper so SimpleItemTouchHelperCallback drives the drag.
     */
    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    /**
     * Elevation values the scroll listener switches between.
     */
    companion object {
        private const val DEFAULT_TOOLBAR_ELEVATION_DP = 4f
        private const val DEFAULT_TOOLBAR_NO_ELEVATION_DP = 0f
    }
}
