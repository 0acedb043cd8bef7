/*
 * Hosts a horizontal RecyclerView of best-of items inside one row of the Explore list. The init
 * block sets up the inner list once per holder: it turns off nested scrolling, forwards scroll
 * events to the fragment listener, disables change animations, installs an ExploreBestOfAdapter
 * and attaches a start-gravity snap helper. bind only replaces the adapter's items and sets the
 * row's bottom margin, so the adapter must already be installed before bind casts it.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.bestof

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.ExploreBestOfAdapter
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfScreenDto
import com.talviren.radio.talviren.android.view.RecyclerStartSnapHelper

/**
 * ViewHolder to display Explore home screen BestOf section
 */
class ExploreBestOfViewHolder(
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener,
    private val onNestedHorizontalScrollListener: ExploreFragment.OnNestedHorizontalScrollListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Found once in construction and reused by every bind, so the lookup is not repeated on
     * recycling.
     */
    private val bestOfRecyclerView: RecyclerView =
        itemView.findViewById(R.id.explore_best_of_recyclerview)

    init {
        // handle nested scroll
        bestOfRecyclerView.isNestedScrollingEnabled = false
        // The fragment-level listener receives this inner list's scroll events.
        bestOfRecyclerView.addOnScrollListener(onNestedHorizontalScrollListener)

        (bestOfRecyclerView.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        // Created once per holder, so a recycled holder keeps the same adapter and bind only swaps
        // its data.
        bestOfRecyclerView.adapter = ExploreBestOfAdapter(
            imageLoader,
            onActionListener
        )

        // snap with start gravity
        RecyclerStartSnapHelper()
            .attachToRecyclerView(bestOfRecyclerView)
    }

    fun bind(dto: ExploreBestOfScreenDto.ExploreBestOfSucceedScreenDto, bottomMargin: Int) {
        (bestOfRecyclerView.adapter as ExploreBestOfAdapter).setData(dto.items)

        // Reset on every bind because the caller passes the margin per position and a recycled
        // view may still carry an earlier value. The cast requires the parent to supply
        // MarginLayoutParams.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }
}
