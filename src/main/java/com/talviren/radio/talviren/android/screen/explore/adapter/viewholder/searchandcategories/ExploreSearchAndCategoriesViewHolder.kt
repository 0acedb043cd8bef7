/*
 * Shows the search card above a horizontal list of categories. init wires everything once. The
 * search card's click listener opens search with that card as the transition view. The categories
 * list gets its adapter, its scroll listener and a start snap helper. bind only replaces the
 * adapter's categories and returns the row's root view, so the caller gets the view without
 * reaching into the holder.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.searchandcategories

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.ExploreCategoriesAdapter
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreSearchAndCategoriesScreenDto
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearchDto
import com.talviren.radio.talviren.android.view.RecyclerStartSnapHelper

import java.lang.ref.WeakReference

internal class ExploreSearchAndCategoriesViewHolder(
    private val onActionListener: ExploreFragment.OnActionListener,
    private val onNestedHorizontalScrollListener: ExploreFragment.OnNestedHorizontalScrollListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val categoriesRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.explore_categories_recyclerview)!!

    init {
        // The same card is both the click target and the view handed on for the shared transition
        // into search.
        itemView.findViewById<CardView>(R.id.search_cardview)!!.setOnClickListener(OnSearchClickListener(onActionListener, itemView.findViewById<CardView>(R.id.search_cardview)!!))
        with(categoriesRecyclerView) {
            // Nested scrolling is off so horizontal swipes do not scroll the parent; scroll events
            // are reported through the listener added next.
            isNestedScrollingEnabled = false
            addOnScrollListener(onNestedHorizontalScrollListener)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = ExploreCategoriesAdapter(onActionListener)
            RecyclerStartSnapHelper().attachToRecyclerView(this)
        }
    }

    fun bind(dto: ExploreSearchAndCategoriesScreenDto): View {
        val categoriesAdapter = categoriesRecyclerView.adapter as ExploreCategoriesAdapter
        categoriesAdapter.setData(dto.categories)

        return itemView
    }

    private class OnSearchClickListener(
        private val onActionListener: ExploreFragment.OnActionListener,
        transitionView: View
    ) : View.OnClickListener {
        /**
         * A weak reference keeps the listener from holding the card alive; if the card has already
         * been collected, onClick sends nothing.
         */
        private val transitionViewRef: WeakReference<View> = WeakReference(transitionView)

        override fun onClick(v: View) {
            transitionViewRef.get()?.let { view ->
                onActionListener.onSearchClick(
                    NavigationSearchDto()
                        .apply { addTransitionView(view) }
                )
            }
        }
    }
}
