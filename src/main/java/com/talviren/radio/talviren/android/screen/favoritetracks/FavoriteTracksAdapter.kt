/*
 * Binds the paged favourite tracks to rows built in code without a layout file, each row a title
 * beside a check box. Every bind sets the row's activated and checked state and both click
 * listeners from the item. The diff callback keys rows by track id, so paging updates can match
 * old rows to new ones.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import favoritetracksui.TrackShareUiModel

/**
 * The favourite tracks, one row each: the track (a click selects it) and its favourite box (a
 * click removes it from, or puts it back in, the favourites).
 */
class FavoriteTracksAdapter : PagingDataAdapter<TrackShareUiModel, FavoriteTracksAdapter.ViewHolder>(DIFF) {

    /**
     * Keeps references to the two child views so a bind does not have to look them up.
     */
    class ViewHolder(
        row: LinearLayout,
        val title: TextView,
        val favorite: CheckBox,
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val title = TextView(parent.context)
        val favorite = CheckBox(parent.context)
        val row = LinearLayout(parent.context).apply {
            // The row needs RecyclerView layout params because it is the item view the list lays
            // out.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            // A zero width with weight 1 gives the title all the space the check box leaves, which
            // pushes the box to the row's end.
            addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(favorite)
        }
        return ViewHolder(row, title, favorite)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null while a placeholder stands for a row not loaded yet
        val item = getItem(position)
        // The activated state marks a selected row; a placeholder row is never activated or
        // checked.
        holder.itemView.isActivated = item?.isSelected == true
        holder.title.text = item?.track?.trackId
        // Listeners are replaced on every bind, so a recycled row never calls a previous item's
        // actions. On a placeholder they do nothing.
        holder.title.setOnClickListener { item?.onClick?.invoke() }
        // Setting isChecked here does not trigger the click listener, which only responds to user
        // clicks.
        holder.favorite.isChecked = item?.track?.isFavorite == true
        holder.favorite.setOnClickListener { item?.onFavoriteClick?.invoke() }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TrackShareUiModel>() {
            // Identity is the track id alone, so a row keeps its place when only its favourite
            // flag or selection changes.
            override fun areItemsTheSame(oldItem: TrackShareUiModel, newItem: TrackShareUiModel) =
                oldItem.track.trackId == newItem.track.trackId

            // Contents compare only the track and the selection flag, and a change in either
            // rebinds the row.
            override fun areContentsTheSame(oldItem: TrackShareUiModel, newItem: TrackShareUiModel) =
                oldItem.track == newItem.track && oldItem.isSelected == newItem.isSelected
        }
    }
}
