/*
 * Lists vendor details as rows with a consent switch and, where shown, a legitimate interest
 * switch, mirroring them into shared CMPActivity lists. Consent goes to vendors, legitimate
 * interest to vendorsLegitimateInterestAll, and the Google vendors to
 * purposesLegitimateInterestTransparency. bindHolder sets both switch states from those lists
 * before attaching listeners that add or remove the row's vendor. refreshSelections selects
 * everything and clearSelections empties all three lists; both then rebind every row. Row taps go
 * to the ClickCallback with the vendor from the row's tag.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.Vendor
import app.consent.model.VendorDetail
import viewholders.VendorLegitimateRowViewHolder
import cmp.listener.ClickCallback
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity

/**
 * Adapter that uses [VendorLegitimateRowViewHolder] to display and handle the vendor list with
 * consent and legitimate interest switches. Selecting vendor 755 also selects the Google vendors.
 */
class VendorsAdapter(
    private val vendors: ArrayList<VendorDetail>,
    private val listener: ClickCallback<VendorDetail>,
    private val googleVendors: List<Vendor>,
    private val legitimateUses: String,
    private val colorCode: String,
    private val textSize: Float,
    private val displayMode: Int
) : RecyclerView.Adapter<VendorLegitimateRowViewHolder>() {

    /**
     * Built once on first use and shared by all rows; the vendor comes from the tapped view's tag,
     * which bindHolder sets.
     */
    private var clickListener: View.OnClickListener? = null

    private fun getClickListener(): View.OnClickListener {
        if (clickListener == null) {
            clickListener = View.OnClickListener { v -> listener.onClick(v.tag as VendorDetail) }
        }
        return clickListener!!
    }

    /**
     * Selects all: every vendor gets consent, only vendors with at least one legIntPurposes entry
     * get legitimate interest, and the Google list is reset to googleVendors. For example, vendors
     * A (two legIntPurposes) and B (none) leave vendors as [A, B] and vendorsLegitimateInterestAll
     * as [A]. Clearing first keeps repeated calls from duplicating entries.
     */
    fun refreshSelections() {
        // Remove all from Vendor and LIA fields
        CMPActivity.vendors?.clear()
        CMPActivity.vendorsLegitimateInterestAll?.clear()
        // The Google vendors are held in their own shared list, so clearing it here drops them until
        // the loop below.
        CMPActivity.purposesLegitimateInterestTransparency?.clear()

        for (i in vendors.indices) {
            CMPActivity.vendors?.add(vendors[i])
            if (vendors[i].legIntPurposes.size > 0) {
                CMPActivity.vendorsLegitimateInterestAll?.add(vendors[i])
            }
        }

        // Insert google vendors by default
        for (i in googleVendors.indices) {
            CMPActivity.purposesLegitimateInterestTransparency?.add(googleVendors[i])
        }

        notifyDataSetChanged()
    }

    override fun getItemCount() = vendors.size

    fun bindHolder(holder: VendorLegitimateRowViewHolder, position: Int) {
        holder.titleView.text = vendors[position].name
        // Listeners from an earlier bind are cleared before both switch states are set, so they
        // cannot fire and change the shared lists.
        holder.consentSwitch.setOnCheckedChangeListener(null)
        holder.lgSwitch.setOnCheckedChangeListener(null)
        // A null shared list leaves the switch at the recycled view's state.
        CMPActivity.vendors?.let {
            holder.consentSwitch.isChecked = VendorListUtils.containsVendorDetail(
                it,
                vendors[position]
            )
        }
        CMPActivity.vendorsLegitimateInterestAll?.let {
            holder.lgSwitch.isChecked = VendorListUtils.containsVendorDetail(
                it,
                vendors[position]
            )
        }

        // Display mode 1 always hides the legitimate interest switch
        if (displayMode != 1) {
            // In other modes the switch and its label appear only for vendors with legitimate
            // interest purposes, and the label shows legitimateUses.
            if (vendors[position].legIntPurposes.isNotEmpty()) {
                holder.lgSwitch.visibility = View.VISIBLE
                holder.lgLabel.visibility = View.VISIBLE
                holder.lgLabel.text = legitimateUses
            } else {
                holder.lgSwitch.visibility = View.GONE
                holder.lgLabel.visibility = View.GONE
            }
        } else {
            holder.lgSwitch.visibility = View.GONE
            holder.lgLabel.visibility = View.GONE
        }

        holder.itemView.tag = vendors[position]
        holder.itemView.setOnClickListener(getClickListener())

        holder.consentSwitch.setOnCheckedChangeListener(null)
        // Checking adds the vendor to the consent list; for id 755 the Google list is first
        // cleared and then refilled from googleVendors, so rechecking does not duplicate them.
        // Unchecking removes one entry found by indexOfVendorDetail and, for id 755, empties the
        // Google list; nothing changes when the vendor is not found.
        holder.consentSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                CMPActivity.vendors?.add(vendors[position])
                // Vendor 755 brings the Google vendors along
                if (vendors[position].id == 755) {
                    CMPActivity.purposesLegitimateInterestTransparency?.clear()
                    for (i in googleVendors.indices) {
                        CMPActivity.purposesLegitimateInterestTransparency?.add(googleVendors[i])
                    }
                }
            } else {
                if (VendorListUtils.indexOfVendorDetail(CMPActivity.vendors!!, vendors[position]) != -1) {
                    CMPActivity.vendors?.removeAt(
                        VendorListUtils.indexOfVendorDetail(CMPActivity.vendors!!, vendors[position])
                    )
                    if (vendors[position].id == 755) {
                        CMPActivity.purposesLegitimateInterestTransparency?.clear()
                    }
                }
            }
        }
        holder.lgSwitch.setOnCheckedChangeListener(null)
        // Same add-or-remove-one rule as the consent switch, applied to
        // vendorsLegitimateInterestAll, with no Google vendor handling.
        holder.lgSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                CMPActivity.vendorsLegitimateInterestAll?.add(vendors[position])
            } else {
                if (VendorListUtils.indexOfVendorDetail(
                        CMPActivity.vendorsLegitimateInterestAll!!,
                        vendors[position]
                    ) != -1
                ) {
                    CMPActivity.vendorsLegitimateInterestAll?.removeAt(
                        VendorListUtils.indexOfVendorDetail(
                            CMPActivity.vendorsLegitimateInterestAll!!,
                            vendors[position]
                        )
                    )
                }
            }
        }

        holder.applyWidthStyle(textSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorLegitimateRowViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_vendor_iab, parent, false)
        return VendorLegitimateRowViewHolder(v, colorCode)
    }

    /**
     * Empties the consent, legitimate interest and Google lists, where refreshSelections refills
     * them; the rebind then shows every switch off.
     */
    fun clearSelections() {
        CMPActivity.purposesLegitimateInterestTransparency?.clear()
        CMPActivity.vendors?.clear()
        CMPActivity.vendorsLegitimateInterestAll?.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VendorLegitimateRowViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
