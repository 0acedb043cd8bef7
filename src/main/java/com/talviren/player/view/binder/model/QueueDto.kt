/*
 * Immutable model for a titled queue list whose entries are either playable queue rows or section
 * headers. QueueDtoBuilder collects these entries, and the queue function returns the finished
 * instance.
 */
package com.talviren.player.view.binder.model

import android.graphics.drawable.Drawable

data class QueueDto(
    val title: CharSequence,
    val items: List<ItemDto>,
) {
    /**
     * Sealed, so a when over entries only has to handle Item and Section.
     */
    sealed class ItemDto {
        /**
         * By default a row is clickable, swipeable, draggable, shows a separator and is not
         * persisted; art and right icon have no defaults here.
         */
        data class Item(
            val queueId: Long,
            val mediaBrowserId: String,
            val title: CharSequence,
            val subtitle: CharSequence,
            val artUri: String?,
            val isClickable: Boolean = true,
            val isSwipeableToDelete: Boolean = true,
            val isDraggable: Boolean = true,
            val showSeparator: Boolean = true,
            val isPersisted: Boolean = false,
            val rightIconDrawable: Drawable?,
            val rightIconText: String?,
        ) : ItemDto()

        data class Section(
            val title: CharSequence,
            val subTitle: CharSequence,
        ) : ItemDto()
    }
}
