/*
 * Slider cards are compared by plain equality, both to match a card and to check its contents.
 */
package com.talviren.design.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * A card of a horizontal slider: any of the card data classes the slider's adapter draws
 * (SharpCardData, PlayableCardData, ...), told apart by their class.
 */
typealias ListItem = Any

/** Slider cards are data classes: the same card is an equal one. */
class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    /**
     * Because sameness is equality, a card whose fields change is seen as one removed and a new
     * one inserted, not as one updated in place.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}
