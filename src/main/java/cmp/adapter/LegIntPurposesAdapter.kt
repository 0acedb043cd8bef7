/*
 * Binds LayoutPurpose items into detail rows, each with a status line and a tap that passes the
 * item to the ClickCallback. The status text is chosen on every bind from
 * ConsentSelectionHandler.containsPurpose with the item's id. A rebind after the selection changes
 * therefore updates it. Null or empty input gives one placeholder row with no status, no details
 * and no tap.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentSelectionHandler
import app.consent.model.LayoutPurpose
import cmp.listener.ClickCallback
import com.lanrovo.cmp.R
import viewholders.VendorDetailViewHolder

/**
 * A vendor's publisher purposes on the detail screen, marked accepted while CMPActivity's
 * publisher purpose lists hold them.
 * An empty list shows one row with emptyText.
 */
class LegIntPurposesAdapter(
    private val acceptedText: String,
    private val deniedText: String,
    private val emptyText: String,
    private val purposes: List<LayoutPurpose>?,
    private val listener: ClickCallback<LayoutPurpose>
) : RecyclerView.Adapter<VendorDetailViewHolder>() {

    /**
     * There is always at least one row: zero items or a null list still count as 1.
     */
    override fun getItemCount() = maxOf(purposes?.size ?: 0, 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VendorDetailViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_vendor_detail, parent, false)
    )

    override fun onBindViewHolder(holder: VendorDetailViewHolder, position: Int) {
        val item = purposes?.getOrNull(position)
        holder.dividerView.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        if (item == null) {
            holder.titleView.text = emptyText
            holder.statusView.visibility = View.GONE
            holder.detailsView.visibility = View.GONE
            holder.container.setOnClickListener(null)
            return
        }
        holder.titleView.text = item.name
        // Both branches set every view's visibility, because a recycled holder may move between
        // placeholder rows and item rows.
        holder.detailsView.visibility = View.GONE
        holder.statusView.visibility = View.VISIBLE
        holder.statusView.text = if (ConsentSelectionHandler.containsPurpose(item.id)) acceptedText else deniedText
        holder.container.setOnClickListener { listener.onClick(item) }
    }
}
