/*
 * Renders one queue row in a RecyclerView and lets it be clicked, dragged and lifted. The
 * constructor applies the colors and text appearances from the appearance object once, because the
 * holder is reused across items. Each bind call then sets the texts, chooses the right label or
 * the right icon, starts or stops looping that icon's animation, loads the art and sets the media
 * browser id tag. The click listener reads that tag, so it must be written in bind. onItemSelected
 * and onItemClear raise and lower the row while it is dragged.
 */
package com.talviren.player.view.queue.viewholder

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.talviren.player.view.R
import com.talviren.player.view.binder.model.QueueAppearanceDto
import com.talviren.player.view.binder.model.QueueDto
import com.talviren.player.view.extension.getQueueItemMediaBrowserIdTag
import com.talviren.player.view.extension.setQueueItemMediaBrowserIdTag
import com.talviren.player.view.extension.setAppearance
import com.talviren.player.view.extension.setTextElseGone
import com.talviren.player.view.extension.setTextViewDrawableColor
import com.talviren.player.view.extension.setDrawableElseGone
import com.talviren.player.view.extension.setTintColor
import com.talviren.player.view.listener.OnQueueActionListener
import com.talviren.player.view.queue.listener.ItemTouchHelperViewHolder
import com.talviren.player.view.queue.listener.OnStartDragListener
import com.talviren.player.view.utils.setExtendedViewTouchableArea

/**
 * ViewHolder of QueueItem
 *
 * This viewHolder is styled though the given [queueAppearance] argument, it extends
 * [ItemTouchHelperViewHolder] for drag and drop feature using the ItemTouchHelper of the
 * RecyclerView.
 */
@SuppressLint("ClickableViewAccessibility")
class QueueItemViewHolder(
    private val queueAppearance: QueueAppearanceDto,
    private val onStartDragListener: OnStartDragListener,
    private val actionListener: OnQueueActionListener?,
    itemView: View
) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {

    /**
     * Sits behind the foreground layout and takes the swipe-to-delete color; each lookup uses !!,
     * so a layout missing one of these ids throws while the holder is built.
     */
    private val backgroundSwipeToDeleteLayout: FrameLayout =
        itemView.findViewById<FrameLayout>(R.id.queue_item_background_framelayout)!!

    private val artImageView: ImageView =
        itemView.findViewById<ImageView>(R.id.queue_item_art_imageview)!!

    private val titleTextView: TextView =
        itemView.findViewById<TextView>(R.id.queue_item_title_textview)!!

    private val subtitleTextView: TextView =
        itemView.findViewById<TextView>(R.id.queue_item_subtitle_textview)!!

    private val rightTextView: TextView =
        itemView.findViewById<TextView>(R.id.queue_item_right_textview)!!

    private val rightImageView: ImageView =
        itemView.findViewById<ImageView>(R.id.queue_item_right_imageview)!!

    private val deleteTextView: TextView =
        itemView.findViewById<TextView>(R.id.queue_item_delete_textview)!!

    private val separatorImageView: ImageView =
        itemView.findViewById<ImageView>(R.id.queue_item_separator)!!

    /**
     * Public, unlike the other views, so code outside the holder can reach the foreground layer.
     */
    val foregroundLayout: ConstraintLayout =
        itemView.findViewById<ConstraintLayout>(R.id.queue_item_foreground_constraintlayout)!!

    /**
     * Both flags stay false until the first bind and are overwritten on every bind from the item,
     * so they always describe the item shown now.
     */
    var isItemSwipeable = false
    var isItemPersisted = false

    companion object {
        /**
         * Raised while dragged (onItemSelected) and reset to zero when the drag or swipe ends
         * (onItemClear).
         */
        private const val DEFAULT_ITEM_WITH_TRANSLATION_Z = 10f
        private const val DEFAULT_ITEM_WITHOUT_TRANSLATION_Z = 0f
        /**
         * Passed for all four sides when enlarging the touch area of the right icon.
         */
        private const val RIGHT_IMAGE_VIEW_ALL_SIDE_DP_EXTENSION = 10
    }

    /**
     * Lazy, but bind always calls start or stop on it, so it exists from the first bind; one
     * instance per holder, reused for every item it shows.
     */
    private val animatorLooper by lazy {
        LooperAnimationCallback()
    }

    init {
        backgroundSwipeToDeleteLayout.setBackgroundColor(queueAppearance.backgroundSwipeToDeleteColor)

        foregroundLayout.setBackgroundColor(queueAppearance.backgroundColor)
        separatorImageView.setBackgroundColor(queueAppearance.queueItemSeparatorIconColor)

        titleTextView.setAppearance(queueAppearance.queueItemTitleTextAppearanceRes)
        subtitleTextView.setAppearance(queueAppearance.queueItemSubTitleTextAppearanceRes)
        // The right label borrows the subtitle appearance, then setTextColor runs after it so the
        // label color is applied last.
        rightTextView.setAppearance(queueAppearance.queueItemSubTitleTextAppearanceRes)
        rightTextView.setTextColor(queueAppearance.queueItemRightLabelColor)

        rightTextView.setTextViewDrawableColor(queueAppearance.queueItemRightIconAnimatedColor)

        rightImageView.setExtendedViewTouchableArea(
            left = RIGHT_IMAGE_VIEW_ALL_SIDE_DP_EXTENSION,
            top = RIGHT_IMAGE_VIEW_ALL_SIDE_DP_EXTENSION,
            right = RIGHT_IMAGE_VIEW_ALL_SIDE_DP_EXTENSION,
            bottom = RIGHT_IMAGE_VIEW_ALL_SIDE_DP_EXTENSION
        )
        rightImageView.setTintColor(queueAppearance.queueItemRightIconColor)

        deleteTextView.setAppearance(queueAppearance.queueItemDeleteTextAppearanceRes)

        // Reads the id tag that bind writes last; with no tag, or with no listener, a click does
        // nothing.
        itemView.setOnClickListener { view ->
            view.getQueueItemMediaBrowserIdTag()?.let {
                actionListener?.onQueueItemClick(it)
            }
        }
    }

    /**
     * Only AnimatedVectorDrawableCompat icons are looped; anything else makes bind stop the
     * looper.
     */
    private fun shouldAnimate(drawable: Drawable): Boolean =
        drawable is AnimatedVectorDrawableCompat

    /**
     * Bind the queue item details
     * @param dto the queue item details
     */
    fun bind(dto: QueueDto.ItemDto.Item) {
        // Clickable items also get the highlighted title appearance below, so clickability and
        // highlighting always match.
        itemView.isClickable = dto.isClickable
        isItemSwipeable = dto.isSwipeableToDelete
        isItemPersisted = dto.isPersisted
        titleTextView.setTextElseGone(dto.title)
        titleTextView.setAppearance(
            if (dto.isClickable) {
                queueAppearance.queueItemTitleHighlightedTextAppearanceRes
            } else {
                queueAppearance.queueItemTitleTextAppearanceRes
            }
        )
        subtitleTextView.setTextElseGone(dto.subtitle)
        // The tint is set on the drawable itself, before it goes to either view.
        dto.rightIconDrawable?.setTint(queueAppearance.queueItemRightIconColor)
        // toggle between text and icon on the right
        if (!dto.rightIconText.isNullOrEmpty()) {
            rightTextView.setTextElseGone(dto.rightIconText)
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                dto.rightIconDrawable,
                null,
                null
            )
            rightImageView.isVisible = false
        } else {
            rightImageView.setDrawableElseGone(dto.rightIconDrawable)
            rightTextView.isVisible = false
        }

        // animated vector icons are restarted in a loop, anything else stops the looper
        dto.rightIconDrawable?.let {
            if (shouldAnimate(it)) {
                animatorLooper.start(dto.rightIconDrawable)
            } else {
                animatorLooper.stop()
            }
        } ?: animatorLooper.stop()

        // isInvisible keeps the separator's space in the layout, so rows keep the same height.
        separatorImageView.isInvisible = !dto.showSeparator

        Glide.with(itemView.context)
            .load(dto.artUri)
            .into(artImageView)

        // The drag starts on ACTION_DOWN, the moment the icon is touched. Returning false leaves
        // the event unconsumed. The listener is cleared in the other branch because a reused
        // holder may have been draggable before.
        if (dto.isDraggable) {
            rightImageView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    onStartDragListener.startDrag(this)
                }
                false
            }
        } else {
            rightImageView.setOnTouchListener(null)
        }

        // Written at the end of bind; the click listener set in init reads it.
        itemView.setQueueItemMediaBrowserIdTag(dto.mediaBrowserId)
    }

    /**
     * Called when the {@link ItemTouchHelper} first registers an item as being dragged.
     * This implementation raises the item and hides the separator.
     */
    override fun onItemSelected() {
        itemView.translationZ = DEFAULT_ITEM_WITH_TRANSLATION_Z
        separatorImageView.isInvisible = true
    }

    /**
     * Called when the {@link ItemTouchHelper} has completed the move or swipe, and the active item
     * state should be cleared.
     */
    override fun onItemClear() {
        itemView.translationZ = DEFAULT_ITEM_WITHOUT_TRANSLATION_Z
        separatorImageView.isVisible = true
    }

    /**
     * Replays an animated icon without end: each time it finishes, a restart is posted to the main
     * thread.
     */
    private class LooperAnimationCallback : Animatable2Compat.AnimationCallback() {

        private val handler = Handler(Looper.getMainLooper())

        private var drawable: AnimatedVectorDrawableCompat? = null

        /**
         * Restarts the stored drawable, not the argument; after stop the field is null, so a late
         * end event restarts nothing.
         */
        override fun onAnimationEnd(drawable: Drawable) {
            handler.post {
                this.drawable?.start()
            }
        }

        fun start(drawable: Drawable?) {
            // A drawable that is not an AnimatedVectorDrawableCompat becomes null here, so the
            // next two calls do nothing.
            this.drawable = drawable as? AnimatedVectorDrawableCompat
            this.drawable?.registerAnimationCallback(this)
            this.drawable?.start()
        }

        fun stop() {
            // The handler belongs only to this callback, so clearing all its messages only drops
            // pending restarts.
            handler.removeCallbacksAndMessages(null)
            this.drawable?.unregisterAnimationCallback(this)
            this.drawable = null
        }
    }
}
