/*
 * Shows vendors as rows with a switch and keeps CMPActivity's shared
 * purposesLegitimateInterestTransparency list in step with those switches. Each bind reads the
 * shared list to set the row's switch, then attaches a listener that adds or removes the row's
 * vendor. selectAll and clearSelected rewrite the whole list and rebind every row. A row tap goes
 * through one shared listener to the ClickCallback with the row's Vendor. While the shared list is
 * null, neither the switches nor the bulk actions store anything.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.Vendor
import cmp.listener.ClickCallback
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity
import viewholders.VendorRowViewHolder

/***
 * Adapter to show a list of vendors
 */
class GoogleVendorsAdapter(
    private val mGoogleATPs: List<Vendor>,
    private val mAdapterListener: ClickCallback<Vendor>,
    private val backgroundColor: String
) : RecyclerView.Adapter<VendorRowViewHolder>() {
    /**
     * One listener is shared by every row and created on first use. It reads the vendor from the
     * clicked view's tag, so the item view's tag must be set on each bind.
     */
    private var clickListener: View.OnClickListener? = null

    /**
     * Replaces the shared selection with every vendor in this list, then rebinds all rows so the
     * switches show it. Nothing is stored when the shared list is null.
     */
    fun selectAll() {
        CMPActivity.purposesLegitimateInterestTransparency?.clear()

        // Vendors are added in list order, so the shared list ends up holding exactly mGoogleATPs'
        // contents.
        for (i in mGoogleATPs.indices) {
            CMPActivity.purposesLegitimateInterestTransparency?.add(mGoogleATPs[i])
        }

        notifyDataSetChanged()
    }

    /**
     * Empties the shared selection; the rebind then unchecks every switch, since no vendor is
     * found in the list any more.
     */
    fun clearSelected() {
        CMPActivity.purposesLegitimateInterestTransparency?.clear()
        notifyDataSetChanged()
    }

    private fun getClickListener(): View.OnClickListener {
        if (clickListener == null) {
            clickListener = View.OnClickListener { v ->
                mAdapterListener.onClick(v.tag as Vendor)
            }
        }

        // Never null here, because it was assigned above on the first call.
        return clickListener!!
    }

    override fun onBindViewHolder(holder: VendorRowViewHolder, position: Int) {
        // Detached first so that setting isChecked below on a recycled row does not run the
        // previous row's listener and change the shared selection.
        holder.consentSwitch.setOnCheckedChangeListener(null)

        holder.titleView.text = mGoogleATPs[position].name

        // With a null shared list, the switch keeps whatever checked state the recycled view
        // already had.
        CMPActivity.purposesLegitimateInterestTransparency?.let {
            holder.consentSwitch.isChecked =
                VendorListUtils.containsVendorRef(
                    it,
                    mGoogleATPs[position]
                )
        }

        holder.itemView.tag = mGoogleATPs[position]
        holder.itemView.setOnClickListener(getClickListener())

        // Checking adds this row's vendor to the shared selection and unchecking removes its
        // matching entry, so the list follows the switch.
        holder.consentSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                if (isChecked) {
                    CMPActivity.purposesLegitimateInterestTransparency?.add(mGoogleATPs[position])
                } else {
                    CMPActivity.purposesLegitimateInterestTransparency?.let { list ->
                        val index = VendorListUtils.indexOfVendorRef(list, mGoogleATPs[position])
                        // indexOfVendorRef gives a negative index when no matching entry exists,
                        // so unchecking a vendor that is not in the list removes nothing.
                        if (index >= 0) list.removeAt(index)
                    }
                }

            }
        })

        holder.tintSwitch()
    }

    override fun getItemCount(): Int {
        return mGoogleATPs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorRowViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every holder is built with the same backgroundColor string.
        val view = inflater.inflate(R.layout.row_vendor_fake, parent, false)

        return VendorRowViewHolder(view, backgroundColor)
    }
}
