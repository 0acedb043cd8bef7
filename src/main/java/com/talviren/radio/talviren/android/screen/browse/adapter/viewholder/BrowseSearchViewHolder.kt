/*
 * Builds the search-bar row of the browse list: a tap on its card calls onSearchClicked with a
 * NavigationSearchDto that carries that card as its transition view. The click listener is
 * attached once in init and kept for the holder's life.
 */
package com.talviren.radio.talviren.android.screen.browse.adapter.viewholder

import com.talviren.radio.talviren.android.databinding.BrowseSearchBinding
import com.talviren.radio.talviren.android.databinding.ViewSearchBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.screen.browse.BrowseFragment
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearchDto
import java.lang.ref.WeakReference

class BrowseSearchViewHolder private constructor(
    binding: BrowseSearchBinding,
    onActionListener: BrowseFragment.BrowseActions
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the search layout onto the same root view the outer binding inflated, so both bindings
     * share one view tree.
     */
    private val viewSearchBinding: ViewSearchBinding by lazy {
        ViewSearchBinding.bind(binding.root)
    }

    init {
        viewSearchBinding.searchCardview.setOnClickListener(
            SearchClickListener(onActionListener, viewSearchBinding.searchCardview)
        )
    }

    companion object {

        fun create(parent: ViewGroup, onActionListener: BrowseFragment.BrowseActions): BrowseSearchViewHolder {
            return BrowseSearchViewHolder(
                binding = BrowseSearchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onActionListener = onActionListener
            )
        }
    }

    private class SearchClickListener(
        private val onActionListener: BrowseFragment.BrowseActions,
        transitionView: View
    ) : View.OnClickListener {
        /**
         * Held weakly, so the listener does not keep the card alive; once the card has been
         * collected, onClick does nothing.
         */
        private val transitionViewRef = WeakReference(transitionView)

        override fun onClick(view: View) {
            // The view passed to onClick is ignored; the stored card is the one added as the
            // transition view.
            transitionViewRef.get()?.let {
                onActionListener.onSearchClicked(
                    NavigationSearchDto().apply { addTransitionView(it) }
                )
            }
        }
    }
}
