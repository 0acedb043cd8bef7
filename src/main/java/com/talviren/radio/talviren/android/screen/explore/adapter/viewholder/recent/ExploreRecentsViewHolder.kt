/*
 * Hosts a horizontal list of recent diffusions inside one row of the explore list. init sets up
 * the inner list once: its adapter, its scroll listener, change animations and a start snap
 * helper. bind then only swaps the adapter's data and sets the row's bottom margin, so a recycled
 * row reuses the same inner adapter.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.recent

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.ExploreRecentsAdapter
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentsScreenDto
import com.talviren.radio.talviren.android.view.RecyclerStartSnapHelper

internal class ExploreRecentsViewHolder(
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener,
    private val onNestedHorizontalScrollListener: ExploreFragment.OnNestedHorizontalScrollListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val recentsRecyclerView: RecyclerView = itemView.findViewById(R.id.explore_recents_recyclerview)

    init {
        with (recentsRecyclerView) {
            // The horizontal list does not pass its scrolling on to the parent; its scroll events
            // go to the shared listener added next instead.
            isNestedScrollingEnabled = false
            addOnScrollListener(onNestedHorizontalScrollListener)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = ExploreRecentsAdapter(imageLoader, onActionListener)
            RecyclerStartSnapHelper().attachToRecyclerView(this)
        }
    }

    fun bind(dto: ExploreRecentsScreenDto.ExploreRecentsSucceedScreenDto, bottomMargin: Int) {
        // This cast holds because init sets this adapter and nothing here replaces it.
        val recentsAdapter = recentsRecyclerView.adapter as ExploreRecentsAdapter
        recentsAdapter.setData(dto.diffusions)

        // The row's layout params must be MarginLayoutParams or the cast throws; assigning them
        // back makes the row lay out again with the new margin.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }
}
