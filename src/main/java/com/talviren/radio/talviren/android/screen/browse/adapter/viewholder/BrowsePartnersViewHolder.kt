/*
 * Sets up one browse row holding a nested grid of partner brands: create inflates the layout, init
 * configures the inner RecyclerView once, and bind hands each new partner list to its adapter. The
 * column count read from resources feeds both the GridLayoutManager and PartnerItemDecoration, so
 * the grid and the margin rule use the same number. The constructor is private, so instances come
 * only from create.
 */
package com.talviren.radio.talviren.android.screen.browse.adapter.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.databinding.BrowsePartnersBinding
import com.talviren.domain.utils.extension.disableSharedViewPool
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.browse.BrowseFragment
import adapter.BrowsePartnersAdapter
import com.talviren.radio.talviren.android.screen.browse.data.dto.BrowseItemDto

class BrowsePartnersViewHolder private constructor(
    private val binding: BrowsePartnersBinding,
    onActionListener: BrowseFragment.BrowseActions
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Looked up through the root view on first access; init touches it, so it resolves during
     * construction.
     */
    private val partnerBrandsRecyclerview: RecyclerView by lazy {
        binding.root.findViewById(R.id.browse_partners_recyclerview)
    }

    init {
        // Read once and passed to both the layout manager and the decoration; changing one without
        // the other would put the bottom margins on the wrong rows.
        val columnCount = binding.root.context.resources.getInteger(R.integer.browse_recyclerview_column_count)
        val manager = GridLayoutManager(binding.root.context, columnCount)
        with(partnerBrandsRecyclerview) {
            h(PartnerItemDecoration(columnCount))
            layoutManager = manager
            isNestedScrollingEnabled = false
            disableSharedViewPool()
            adapter = BrowsePartnersAdapter(onActionListener)
        }
    }

    /**
     * The cast holds because init installs a BrowsePartnersAdapter; each call replaces the shown
     * list with dto.partners.
     */
    fun bind(dto: BrowseItemDto.Partners) {
        (partnerBrandsRecyclerview.adapter as BrowsePartnersAdapter).submitList(dto.partners)
    }

    private class PartnerItemDecoration(private val brandColumnCount: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.browse_partner_item_top_margin)
            // items below the first row get a bottom margin
            if (parent.h0(view) >= brandColumnCount) {
                outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.browse_partner_item_bottom_margin)
            } else {
                outRect.bottom = 0
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, onActionListener: BrowseFragment.BrowseActions): BrowsePartnersViewHolder {
            return BrowsePartnersViewHolder(
                binding = BrowsePartnersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onActionListener = onActionListener
            )
        }
    }
}
