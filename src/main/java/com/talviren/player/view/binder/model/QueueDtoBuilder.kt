/*
 * Gathers a title and queue entries in insertion order into one mutable list, then build wraps
 * them into a QueueDto. The add overloads return the list's add or addAll result, so a caller can
 * check whether the list changed.
 */
package com.talviren.player.view.binder.model

import android.graphics.drawable.Drawable

class QueueDtoBuilder {
    /**
     * Nullable so callers may assign null; build then uses an empty title instead.
     */
    var title: CharSequence? = ""
    private val items: MutableList<QueueDto.ItemDto> = mutableListOf()

    fun add(item: QueueDto.ItemDto): Boolean = items.add(item)

    fun addItem(item: QueueDto.ItemDto.Item): Boolean = add(item)

    fun addItems(items: List<QueueDto.ItemDto>): Boolean = this.items.addAll(items)

    fun addSection(section: QueueDto.ItemDto.Section): Boolean = add(section)

    /**
     * The QueueDto gets the same list instance the builder appends to, not a copy; outside the
     * module, the queue function is the way to call this.
     */
    internal fun build() = QueueDto(
        title = title ?: "",
        items = items,
    )

    /**
     * Matches Item's defaults, and also sets artUri, rightIconDrawable and rightIconText to null
     * when they are omitted.
     */
    fun addItem(
        queueId: Long,
        mediaBrowserId: String,
        title: CharSequence,
        subtitle: CharSequence,
        artUri: String? = null,
        isClickable: Boolean = true,
        isSwipeableToDelete: Boolean = true,
        isDraggable: Boolean = true,
        showSeparator: Boolean = true,
        isPersisted: Boolean = false,
        rightIconDrawable: Drawable? = null,
        rightIconText: String? = null,
    ): Boolean = add(
        QueueDto.ItemDto.Item(
            queueId = queueId,
            mediaBrowserId = mediaBrowserId,
            title = title,
            subtitle = subtitle,
            artUri = artUri,
            isClickable = isClickable,
            isSwipeableToDelete = isSwipeableToDelete,
            isDraggable = isDraggable,
            showSeparator = showSeparator,
            isPersisted = isPersisted,
            rightIconDrawable = rightIconDrawable,
            rightIconText = rightIconText,
        )
    )

    fun addSection(
        title: CharSequence,
        subTitle: CharSequence,
    ): Boolean = add(QueueDto.ItemDto.Section(title, subTitle))
}
