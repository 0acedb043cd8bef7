/*
 * Binds one purpose or category row of the purposes list: its title, an optional icon, and either
 * a tristate switch or the essential-purpose text. A switch change records the new state by row
 * position in the shared SparseIntArray, sets the view model's selected purpose, and forwards the
 * change to the toggle listener. A click on the row selects the purpose or category, saves its
 * initial state in the view model, and asks the adapter callbacks to show the matching details
 * screen.
 */
package io.didomi.sdk.ui.viewholders

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.PurposesAdapter
import io.didomi.sdk.R
import io.didomi.sdk.adapters.DisplayItem
import io.didomi.sdk.purpose.OnPurposeToggleListener
import io.didomi.sdk.purpose.PurposesViewModel
import io.didomi.sdk.switchlibrary.RMTristateSwitch

internal class PurposeItemViewHolder constructor(
    itemView: View,
    private val callbacks: PurposesAdapter.PurposesCallback
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! on each lookup makes construction fail at once if the inflated layout lacks one of
     * these ids.
     */
    private val detailButton: ImageView = itemView.findViewById<ImageView>(R.id.purpose_item_detail_button)!!
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.purpose_item_title)!!
    private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.purpose_icon)!!
    private val switchView: RMTristateSwitch = itemView.findViewById<RMTristateSwitch>(R.id.purpose_item_switch)!!
    private val essentialTextView: TextView = itemView.findViewById<TextView>(R.id.purpose_item_essential_text)!!

    private fun onPurposeSwitchChanged(
        purposesStates: SparseIntArray,
        position: Int,
        listener: OnPurposeToggleListener?,
        recyclerItem: DisplayItem.PurposeDisplayItem,
        purposesViewModel: PurposesViewModel,
        rmts: RMTristateSwitch,
        state: Int
    ) {
        // The state is stored even when listener is null, so the shared array records every toggle
        // by row position.
        purposesStates.put(position, state)
        if (listener != null) {
            when (recyclerItem.type) {
                // For a purpose row, nothing happens, not even selection, when the id resolves to
                // no purpose.
                DisplayItem.PurposeItemType.Purpose -> {
                    // Purpose specific logic
                    purposesViewModel.getPurposeById(recyclerItem.id)
                        ?.let { purpose ->
                            purposesViewModel.selectedPurpose = purpose
                            listener.onPurposeToggled(
                                purpose,
                                state
                            )
                        }
                }
                // The listener receives the category only if the id resolves to one; otherwise
                // only the optional purpose selection takes place.
                DisplayItem.PurposeItemType.Category -> {
                    purposesViewModel.getPurposeById(recyclerItem.id)?.let {
                        // A category may also match a purpose
                        purposesViewModel.selectedPurpose = it
                    }
                    purposesViewModel.getCategoryById(
                        recyclerItem.id
                    )
                        ?.let { category ->
                            listener.onCategoryToggled(
                                category,
                                state
                            )
                        }
                }
                else -> { /* Do nothing */ }
            }
        }
    }

    /**
     * The switch observer and the click listener capture the position, item and view model from
     * this call. Old observers are cleared before the state is set and the new observer is added,
     * so a recycled row holds an observer only for its current item.
     */
    fun bind(
        position: Int,
        recyclerItem: DisplayItem.PurposeDisplayItem,
        purposesStates: SparseIntArray,
        listener: OnPurposeToggleListener?,
        hasIcons: Boolean,
        purposesViewModel: PurposesViewModel
    ) {
        // Configure title
        titleView.setText(recyclerItem.text)
        // Configure detail button color
        detailButton.setColorFilter(purposesViewModel.themeColor)

        // Configure switch
        switchView.removeSwitchObservers()
        // Set the switch state from the item status
        switchView.setState(recyclerItem.status)
        // Add the listener to the switch
        switchView.addSwitchObserver { rmts: RMTristateSwitch, state: Int ->
            onPurposeSwitchChanged(
                purposesStates,
                position,
                listener,
                recyclerItem,
                purposesViewModel,
                rmts,
                state
            )
        }

        // The id is looked up even when icons are off; a value of 0 means no drawable exists for
        // the name.
        val iconResourceId = purposesViewModel.getImageResourceId(recyclerItem.iconName)
        // A missing resource uses INVISIBLE, which keeps the icon's space in that row; GONE is
        // used only when the list has no icons at all.
        if (hasIcons) {
            // Show the icon only if the resource is defined
            if (iconResourceId == 0) {
                // Hide the icon if there is no resource for its name
                iconView.visibility = View.INVISIBLE
            } else {
                // Configure icon
                iconView.setImageResource(iconResourceId)
                iconView.visibility = View.VISIBLE
            }
        } else {
            // Hide the icon and the whole space it occupies
            iconView.visibility = View.GONE
        }

        // Essential purposes
        if (recyclerItem.isEssential) {
            // The switch and the essential text swap with INVISIBLE rather than GONE, so each
            // keeps its layout space whichever one is shown.
            switchView.visibility = View.INVISIBLE
            essentialTextView.apply {
                visibility = View.VISIBLE
                text = purposesViewModel.getEssentialPurposeText()
            }
        } else {
            essentialTextView.visibility = View.INVISIBLE
            switchView.visibility = View.VISIBLE
        }

        // Register listener
        itemView.setOnClickListener {
            onItemClicked(recyclerItem, purposesViewModel)
        }
    }

    private fun onItemClicked(
        recyclerItem: DisplayItem.PurposeDisplayItem,
        purposesViewModel: PurposesViewModel
    ) {
        // Any type other than Purpose is handled as a category here, whereas the toggle path
        // ignores types other than Purpose and Category.
        if (recyclerItem.type == DisplayItem.PurposeItemType.Purpose) {
            // Purpose
            purposesViewModel.getPurposeById(recyclerItem.id)?.let {
                // The selection and its initial states are set before showDetails, so they are
                // already in the view model when the details screen is requested.
                purposesViewModel.selectedPurpose = it

                // Save initial state
                purposesViewModel.initializeSelectedPurposeStates(it)
                callbacks.showDetails()
            }
        } else {
            // Category
            purposesViewModel.getCategoryById(recyclerItem.id)?.let {
                // As with purposes, the category is selected and its state saved before
                // showCategoryDetails is called.
                purposesViewModel.selectedCategory = it

                // Save initial state
                purposesViewModel.initializeSelectedCategoryState(it)
                callbacks.showCategoryDetails()
            }
        }
    }
}
