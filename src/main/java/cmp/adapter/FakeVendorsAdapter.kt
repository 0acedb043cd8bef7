/*
 * Shows annotated vendors as rows with one consent switch each, keeping the checked ones in the
 * shared CMPActivity.features list. bindHolder sets each row's switch from that list and then
 * attaches a listener that adds or removes the row's vendor. clearSelection and
 * syncSelectedVendors rewrite the list wholesale and rebind every row. A row tap passes the vendor
 * held in the row's tag to the ClickCallback.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.AnnotatedVendor
import viewholders.VendorRowViewHolder
import cmp.listener.ClickCallback
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity

/*
 * A version of VendorsAdapter for fake vendors. Unlike VendorsAdapter, it does no
 * auto-selection of the Google vendor list.
 */
class FakeVendorsAdapter(
    private val vendors: List<AnnotatedVendor>,
    private val listener: ClickCallback<AnnotatedVendor>,
    private val colorCode: String
) : RecyclerView.Adapter<VendorRowViewHolder>() {

    /**
     * Built on first use and shared by every row; it reads the vendor from the tapped view's tag,
     * so one instance serves all positions.
     */
    private var clickListener: View.OnClickListener? = null

    private fun getClickListener(): View.OnClickListener {
        if (clickListener == null) {
            clickListener = View.OnClickListener { v -> listener.onClick(v.tag as AnnotatedVendor) }
        }
        return clickListener!!
    }

    override fun getItemCount(): Int {
        return vendors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorRowViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_vendor_fake, parent, false)
        return VendorRowViewHolder(v, colorCode)
    }

    fun clearSelection() {
        CMPActivity.features?.clear()
        notifyDataSetChanged()
    }

    /**
     * Clearing first means repeated calls never duplicate entries: with three vendors, a non-null
     * shared list ends up holding exactly those three.
     */
    fun syncSelectedVendors() {
        CMPActivity.features?.clear()
        for (i in vendors.indices) {
            CMPActivity.features?.add(vendors[i])
        }
        notifyDataSetChanged()
    }

    fun bindHolder(holder: VendorRowViewHolder, position: Int) {
        // Detached first so the isChecked assignment below cannot fire a recycled row's old
        // listener and edit the shared list.
        holder.consentSwitch.setOnCheckedChangeListener(null)
        holder.titleView.text = vendors[position].name
        // When the shared list is null, the switch keeps the recycled view's state.
        CMPActivity.features?.let {
            holder.consentSwitch.isChecked = VendorListUtils.containsVendorSummary(
                it,
                vendors[position]
            )
        }
        holder.itemView.tag = vendors[position]
        holder.itemView.setOnClickListener(getClickListener())
        holder.consentSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                CMPActivity.features?.add(vendors[position])
            } else {
                // Removes the vendor only when indexOfVendorSummary finds it, as VendorsAdapter does.
                CMPActivity.features?.let { list ->
                    val index = VendorListUtils.indexOfVendorSummary(list, vendors[position])
                    if (index >= 0) list.removeAt(index)
                }
            }
        }
        holder.tintSwitch()
    }

    override fun onBindViewHolder(holder: VendorRowViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
