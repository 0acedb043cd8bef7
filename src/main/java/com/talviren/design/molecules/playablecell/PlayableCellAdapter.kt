/*
 * Feeds paged PlayableCellProperty items into rows inflated from item_playable_cell, without
 * attaching them to the parent. Each holder looks up its views once and sets every one of them
 * again on each bind. PlayableCellDiff pairs rows by id and compares them without their click
 * lambdas.
 */
package com.talviren.design.molecules.playablecell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cell.PlayableCellProperty
import com.talviren.design.R

/**
 * A paged list of playable rows. A tap on a row runs its cell click, a tap on its button its
 * action click; each row keeps its property as a tag, for the swipe-to-delete callback.
 */
class PlayableCellAdapter : PagingDataAdapter<PlayableCellProperty, PlayableCellAdapter.PlayableCellViewHolder>(PlayableCellDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayableCellViewHolder =
        PlayableCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playable_cell, parent, false))

    override fun onBindViewHolder(holder: PlayableCellViewHolder, position: Int) {
        // getItem returns null for a placeholder; the bind is then skipped, so the row keeps
        // whatever it showed before.
        getItem(position)?.let(holder::bind)
    }

    class PlayableCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * !! fails at holder creation if the layout lacks any of these ids.
         */
        private val content: View = itemView.findViewById<View>(R.id.playable_cell_content)!!
        private val title: TextView = itemView.findViewById<TextView>(R.id.playable_cell_title)!!
        private val subtitle: TextView = itemView.findViewById<TextView>(R.id.playable_cell_subtitle)!!
        private val duration: TextView = itemView.findViewById<TextView>(R.id.playable_cell_duration)!!
        private val action: ImageView = itemView.findViewById<ImageView>(R.id.playable_cell_action)!!

        fun bind(property: PlayableCellProperty) {
            content.setTag(R.id.tag_swipe_to_delete_item_playable_cell, property)
            // isActivated lets activated-state drawables in the row mark the playing item.
            content.isActivated = property.isPlaying
            title.text = property.title
            // The style goes first, as it may carry a colour of its own.
            TextViewCompat.setTextAppearance(title, property.textStyleRes)
            title.setTextColor(ContextCompat.getColor(itemView.context, property.textColorRes))
            // Null parts are dropped before joining. Only programmeName set gives just that name,
            // both set give "name · date", and neither gives empty text.
            subtitle.text = listOfNotNull(property.programmeName, property.date).joinToString(" · ")
            duration.text = property.duration
            // Listeners are replaced on every bind, so a recycled row fires the actions of its
            // current property.
            content.setOnClickListener { property.onCellClick.onClick() }
            action.setOnClickListener { property.onActionClick.onClick() }
        }

        /** The part of the row that follows the finger when swiped. */
        fun getSwipeView(): View = content
    }

    private object PlayableCellDiff : DiffUtil.ItemCallback<PlayableCellProperty>() {
        /**
         * Rows count as the same item when their ids match. For contents, oldItem is copied with
         * newItem's lambdas, so data-class equality ignores the click lambdas.
         */
        override fun areItemsTheSame(oldItem: PlayableCellProperty, newItem: PlayableCellProperty) = oldItem.id == newItem.id

        // The click actions are new lambdas on every mapping, so only what the row shows is compared.
        override fun areContentsTheSame(oldItem: PlayableCellProperty, newItem: PlayableCellProperty) =
            oldItem.copy(onCellClick = newItem.onCellClick, onActionClick = newItem.onActionClick) == newItem
    }
}
