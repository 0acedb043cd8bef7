/*
 * Holds the switch logic shared by vendor rows. setVendor puts a tristate switch in the model's
 * state for one vendor, or in the bulk state when the vendor is null. For a vendor it also
 * attaches an observer that writes each toggle back to the model. Toggles on a row lying under the
 * sticky bulk action strip go to handleBulkActionChange instead, which moves every vendor to the
 * next bulk state.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.View
import io.didomi.sdk.R
import io.didomi.sdk.Vendor
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import io.didomi.sdk.vendors.VendorsViewModel

internal abstract class VendorsSwitchableViewHolder(
    itemView: View,
    model: VendorsViewModel,
    listener: VendorsAdapter.OnVendorAdapterListener
) : VendorsViewHolder(itemView, model, listener) {

    private val itemHeight: Float by lazy {
        itemView.resources.getDimension(R.dimen.didomi_vendors_item_height)
    }

    /**
     * 2 when every vendor is enabled, 0 when every vendor is disabled, 1 for a mix.
     */
    private val bulkActionState: Int
        get() = when {
            model.allVendorsEnabled() -> 2
            model.allVendorsDisabled() -> 0
            else -> 1
        }

    // Disable/enable the view
    protected abstract fun disable()
    protected abstract fun revert()

    protected fun handleBulkActionChange(state: Int = bulkActionState) {
        // Next bulk state after a toggle
        val newState = when (state) {
            // Example: a mixed list (1) becomes all enabled (2); only a fully enabled list (2)
            // goes to all disabled (0).
            0 -> 2
            1 -> 2
            2 -> 0
            else -> 1
        }

        model.run {
            updateAllVendors(newState)
            onBulkVendorSwitchWasToggled(newState)
        }

        listener.onAllVendorSwitchChanged()
    }

    protected fun View.isBelowBulkAction(): Boolean =
        model.shouldHandleAllVendorsState() && (top + height * .6 < itemHeight)

    protected fun RMTristateSwitch.setVendor(vendor: Vendor?) {
        animationDuration = 0

        removeSwitchObservers()

        if (vendor == null) {
            isClickable = false
            setState(bulkActionState)
        } else {
            isClickable = true
            setState(model.getVendorSwitchStatus(vendor))

            addSwitchObserver { _, state ->
                if (itemView.isBelowBulkAction()) {
                    handleBulkActionChange()
                    // Calling setVendor again resets the switch to the model's status and attaches
                    // a fresh observer in place of this one.
                    setVendor(vendor)
                    return@addSwitchObserver
                }

                model.run {
                    onVendorSwitchWasToggled()
                    onGlobalVendorSwitchChanged(vendor, state)
                }

                setVendor(vendor)
                listener.onVendorSwitchChanged()
            }
        }

        animationDuration = 150
        visibility = View.VISIBLE
    }
}
