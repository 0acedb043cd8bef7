/*
 * Binds a list of Feature items into detail rows, one per feature, each showing its name and
 * description with no status. A null or empty list still produces one row. The bind step fills
 * that row with the placeholder text and removes its click handler.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.Feature
import com.lanrovo.cmp.R
import viewholders.VendorDetailViewHolder

/**
 * A vendor's features with their descriptions.
 * An empty list shows one row with emptyText.
 */
class FeaturesAdapter(
    private val emptyText: String,
    private val features: List<Feature>?
) : RecyclerView.Adapter<VendorDetailViewHolder>() {

    /**
     * Null and empty lists both give 1; three features give 3.
     */
    override fun getItemCount() = maxOf(features?.size ?: 0, 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VendorDetailViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_vendor_detail, parent, false)
    )

    override fun onBindViewHolder(holder: VendorDetailViewHolder, position: Int) {
        val item = features?.getOrNull(position)
        // Only the last row hides its divider: with three rows that is position 2.
        holder.dividerView.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        if (item == null) {
            holder.titleView.text = emptyText
            holder.statusView.visibility = View.GONE
            holder.detailsView.visibility = View.GONE
            holder.container.setOnClickListener(null)
            return
        }
        holder.titleView.text = item.name
        holder.detailsView.visibility = View.VISIBLE
        holder.detailsView.text = item.description
        holder.statusView.visibility = View.GONE
    }
}
