/*
 * Turns a paged list of show-screen dtos into rows. The row's type picks the holder built in
 * onCreateViewHolder, and onBindViewHolder casts the holder back by the item's class, so the two
 * must always agree. Diffusion rows get the dedicated holder with the listener and the visuals
 * flag. Series, reference and search rows share one title holder whose click calls the matching
 * listener method. Separators and not-yet-loaded positions get an empty view. DiffCallback lets
 * paging updates keep rows whose ids still match.
 */
package com.talviren.radio.talviren.android.screen.show.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.show.ShowTabFragment
import com.talviren.radio.talviren.android.screen.show.adapter.viewholder.ShowDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto

/**
 * A show tab's rows: its diffusions ([ShowDiffusionViewHolder]), its series and referenced shows
 * (their title), the row that opens the search among the show's diffusions, and separators. The
 * view type is the row's [DiffusionOrShowScreenDto.Type] ordinal.
 */
class ShowTabAdapter(
    private val listener: ShowTabFragment.ShowTabListener,
    private val displayShowVisuals: Boolean,
) : PagingDataAdapter<DiffusionOrShowScreenDto, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Positions that paging has not loaded yet give a null item, so they fall back to the
     * placeholder type; the ordinal is what onCreateViewHolder indexes back into Type.entries.
     */
    override fun getItemViewType(position: Int): Int =
        (getItem(position)?.type ?: DiffusionOrShowScreenDto.Type.PLACEHOLDER).ordinal

    /**
     * Each view type maps to exactly one holder class, and binding casts by the item's class, so a
     * Type must only ever be carried by its matching dto; a series row typed as DIFFUSION would
     * fail its cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (DiffusionOrShowScreenDto.Type.entries[viewType]) {
            DiffusionOrShowScreenDto.Type.DIFFUSION -> ShowDiffusionViewHolder.create(parent, listener, displayShowVisuals)
            // Separators and placeholders get a bare empty View and are never bound.
            DiffusionOrShowScreenDto.Type.SEPARATOR, DiffusionOrShowScreenDto.Type.PLACEHOLDER ->
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            else -> TitleViewHolder(TextView(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items and separators fall to the else branch and keep their empty view.
        when (val item = getItem(position)) {
            is DiffusionOrShowScreenDto.ShowDiffusionScreenDto -> (holder as ShowDiffusionViewHolder).bind(item)
            is DiffusionOrShowScreenDto.ShowSerieScreenDto ->
                (holder as TitleViewHolder).bind(item.title) { listener.onSerieClicked(item) }
            is DiffusionOrShowScreenDto.ShowReferenceScreenDto ->
                (holder as TitleViewHolder).bind(item.title) { listener.onReferenceClicked(item) }
            // SearchScreenDto is matched by equality rather than by is, since it is a single
            // object; its label is read from resources at bind time.
            DiffusionOrShowScreenDto.SearchScreenDto ->
                (holder as TitleViewHolder).bind(holder.itemView.context.getString(R.string.show_search_label)) { listener.onSearchClicked() }
            else -> Unit
        }
    }

    /** A series, a referenced show or the search row: its title, and what a click on it does. */
    class TitleViewHolder(private val title: TextView) : RecyclerView.ViewHolder(title) {
        /**
         * The click listener is replaced on every bind, so a recycled row runs the action of the
         * item it now shows, not the action of its previous item.
         */
        fun bind(text: String, onClick: () -> Unit) {
            title.text = text
            title.setOnClickListener { onClick() }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<DiffusionOrShowScreenDto>() {
        /**
         * Diffusions match by diffusionId, and series and references by id, so a reloaded page
         * keeps their rows in place. Any other pair, including two items of different types,
         * matches only when both are the same instance, which holds for the single search object.
         */
        override fun areItemsTheSame(oldItem: DiffusionOrShowScreenDto, newItem: DiffusionOrShowScreenDto): Boolean =
            when {
                oldItem is DiffusionOrShowScreenDto.ShowDiffusionScreenDto && newItem is DiffusionOrShowScreenDto.ShowDiffusionScreenDto ->
                    oldItem.diffusionId == newItem.diffusionId
                oldItem is DiffusionOrShowScreenDto.ShowSerieScreenDto && newItem is DiffusionOrShowScreenDto.ShowSerieScreenDto ->
                    oldItem.id == newItem.id
                oldItem is DiffusionOrShowScreenDto.ShowReferenceScreenDto && newItem is DiffusionOrShowScreenDto.ShowReferenceScreenDto ->
                    oldItem.id == newItem.id
                else -> oldItem === newItem
            }

        /**
         * Contents are compared with equals, and a false result rebinds the row.
         */
        override fun areContentsTheSame(oldItem: DiffusionOrShowScreenDto, newItem: DiffusionOrShowScreenDto): Boolean =
            oldItem == newItem
    }
}
