/*
 * Row that acts on all vendors at once. bind sets its title from model.allVendorsText and makes a
 * click on the whole row trigger the shared bulk change from VendorsSwitchableViewHolder. bind
 * also re-enables the views through revert. disable and revert switch the row and its tri-state
 * switch off and on together. Holders are built through from, which inflates the bulk-action
 * layout.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.didomi.sdk.R
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import io.didomi.sdk.vendors.VendorsViewModel
import io.didomi.sdk.vendors.mobile.adapter.VendorsAdapter.OnVendorAdapterListener

internal class VendorsBulkActionViewHolder(
    itemView: View,
    model: VendorsViewModel,
    listener: OnVendorAdapterListener
) : VendorsSwitchableViewHolder(itemView, model, listener) {

    private fun onBulkActionClicked(view: View) {
        handleBulkActionChange()
    }

    // region View lazy components
    private val titleView by lazy { itemView.findViewById<TextView>(R.id.all_vendors_text_view)!! }
    /**
     * The !! fails on first access if the layout lacks this id.
     */
    private val switchView by lazy { itemView.findViewById<RMTristateSwitch>(R.id.switch_all_vendors)!! }
    // endregion

    fun bind() {
        titleView.text = model.allVendorsText
        itemView.setOnClickListener { onBulkActionClicked(it) }
        switchView.setVendor(null)

        // Re-enables the row on every bind, so a reused holder that was disabled earlier does not
        // stay disabled.
        revert()
    }

    override fun disable() {
        itemView.isEnabled = false
        switchView.isEnabled = false
    }

    override fun revert() {
        switchView.isEnabled = true
        itemView.isEnabled = true
    }

    companion object {
        /**
         * Also used by the adapter as this row's view type.
         */
        internal const val ID = 2
        internal fun from(parent: ViewGroup, model: VendorsViewModel, listener: OnVendorAdapterListener): VendorsBulkActionViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_vendors_bulk_action, parent, false)
            return VendorsBulkActionViewHolder(view, model, listener)
        }
    }
}
