/*
 * Shows one vendor row in the vendor list. bind reads the vendor at the given position from the
 * view model, sets its tagged name, shows or hides its tristate switch and wires the row click. A
 * tap on a row that sits under the sticky bulk action strip toggles the bulk state instead. Any
 * other tap disables the row, stores the vendor as the selected one in the model and notifies the
 * listener. The row stays disabled until updateSwitchState or the next bind calls revert.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.didomi.sdk.R
import io.didomi.sdk.Vendor
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import io.didomi.sdk.vendors.VendorsViewModel

internal class VendorsItemViewHolder(
    itemView: View,
    model: VendorsViewModel,
    listener: VendorsAdapter.OnVendorAdapterListener,
    private val iabTagBitmap: Bitmap,
    private val iabTagMargin: Bitmap,
) : VendorsSwitchableViewHolder(itemView, model, listener), VendorsViewHolder.Recyclable {

    /**
     * Each view is looked up once, on first use; the !! makes a layout without this id fail at
     * that first access.
     */
    private val titleView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.vendor_item_title)!!
    }
    private val switchView: RMTristateSwitch by lazy {
        itemView.findViewById<RMTristateSwitch>(R.id.vendor_item_switch)!!
    }
    private val arrowView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.vendor_item_detail_indicator)!!
    }

    fun bind(position: Int) {
        // position must be a valid index into allRequiredVendors, or this throws.
        val vendor = model.allRequiredVendors[position]

        titleView.text = model.getVendorNameWithTag(titleView.context, vendor, iabTagMargin, iabTagBitmap)

        // Display the switch only when the vendor state should be handled
        if (model.shouldHandleState(vendor)) {
            switchView.setVendor(vendor)
        } else {
            // Hides the switch and drops its observers; the click listener cleared here is set
            // again just below.
            recycle()
        }

        itemView.setOnClickListener { view ->
            if (view.isBelowBulkAction()) {
                handleBulkActionChange()
                return@setOnClickListener
            }

            disable()

            model.run {
                setSelectedVendor(vendor)
                initializeSelectedVendorStates(vendor)
            }

            listener.onVendorItemSelected()
        }

        arrowView.setColorFilter(model.themeColor)

        revert()
    }

    // Release the views
    override fun recycle() {
        switchView.run {
            animationDuration = 0
            removeSwitchObservers()
            visibility = View.GONE
        }

        itemView.setOnClickListener(null)
    }

    override fun disable() {
        itemView.isEnabled = false
        switchView.isEnabled = false
    }

    override fun revert() {
        switchView.isEnabled = true
        itemView.isEnabled = true
    }

    /**
     * Shows the vendor's current status from the model and re-enables the row after a tap on it
     * disabled it.
     */
    fun updateSwitchState(vendor: Vendor) {
        switchView.setVendor(vendor)
        revert()
    }

    companion object {
        const val ID = 3

        fun from(
            parent: ViewGroup,
            model: VendorsViewModel,
            listener: VendorsAdapter.OnVendorAdapterListener,
            iabTagBitmap: Bitmap,
            iabTagMargin: Bitmap
        ): VendorsItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_vendors_item, parent, false)
            return VendorsItemViewHolder(view, model, listener, iabTagBitmap, iabTagMargin)
        }
    }
}
