/*
 * Binds special purposes into detail rows, each with the fixed acceptedText status and a tap that
 * passes the Purpose to the ClickCallback. Unlike PurposesAdapter it reads no selection state, so
 * a rebind never changes a row's status. Null or empty input shows one placeholder row with only
 * emptyText.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.Purpose
import cmp.listener.ClickCallback
import com.lanrovo.cmp.R
import viewholders.VendorDetailViewHolder

/**
 * A vendor's special purposes on the detail screen. They need no consent, so each shows
 * acceptedText.
 * An empty list shows one row with emptyText.
 */
class SpecialPurposesAdapter(
    private val acceptedText: String,
    private val deniedText: String,
    private val emptyText: String,
    private val purposes: List<Purpose>?,
    private val listener: ClickCallback<Purpose>
) : RecyclerView.Adapter<VendorDetailViewHolder>() {

    /**
     * Two purposes give 2; none gives 1, for the placeholder row.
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
            // The tap handler left by a recycled item row is dropped, so tapping the placeholder
            // does nothing.
            holder.container.setOnClickListener(null)
            return
        }
        holder.titleView.text = item.name
        holder.detailsView.visibility = View.GONE
        holder.statusView.visibility = View.VISIBLE
        holder.statusView.text = acceptedText
        holder.container.setOnClickListener { listener.onClick(item) }
    }
}
