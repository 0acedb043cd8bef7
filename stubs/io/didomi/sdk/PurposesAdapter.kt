// Stand-in for the Didomi SDK's purpose list adapter (io.didomi.sdk.PurposesAdapter): one in-tree
// PurposeItemViewHolder per purpose row.
package io.didomi.sdk

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.adapters.DisplayItem
import io.didomi.sdk.purpose.OnPurposeToggleListener
import io.didomi.sdk.purpose.PurposesViewModel
import io.didomi.sdk.ui.viewholders.PurposeItemViewHolder

internal class PurposesAdapter(
    private val items: List<DisplayItem.PurposeDisplayItem>,
    private val purposesViewModel: PurposesViewModel,
    private val callbacks: PurposesCallback,
    private val listener: OnPurposeToggleListener?
) : RecyclerView.Adapter<PurposeItemViewHolder>() {

    interface PurposesCallback {
        fun showDetails()

        fun showCategoryDetails()
    }

    private val purposesStates = SparseIntArray()
    private val hasIcons = items.any { !it.iconName.isNullOrEmpty() }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PurposeItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.purpose_item, parent, false), callbacks
    )

    override fun onBindViewHolder(holder: PurposeItemViewHolder, position: Int) {
        holder.bind(position, items[position], purposesStates, listener, hasIcons, purposesViewModel)
    }
}
