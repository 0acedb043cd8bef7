/*
 * Lists IAB Purpose rows, each with a consent switch and a legitimate-interest switch, tied to the
 * shared lists CMPActivity.purposes and CMPActivity.purposesLegitimateInterest. Both switches
 * carry the same purpose in their tags, and each switch type has its own singleton listener that
 * updates only its own list. Binding clears both listeners, restores both checked states with
 * containsPurposeItem, and then reattaches the listeners. The mode value controls whether the
 * legitimate-interest switch is shown. The vendor list and legitimateUses text are handed to the
 * view holder when it is created, and bindLegitimateInterest receives each purpose when the row is
 * bound.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.Purpose
import app.consent.model.VendorDetail
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity
import viewholders.LegitimateInterestViewHolder

/***
 * Adapter to show a list of purposes
 */
class PurposesAdapter2(
    private val consentPurposes: ArrayList<Purpose>?,
    private val listVendors: List<VendorDetail>,
    private val textColor: String,
    private val backgroundColor: String,
    private val legitimateUses: String, private val textSize: Float, private val mode: Int
) : RecyclerView.Adapter<LegitimateInterestViewHolder>() {

    /**
     * This listener and legIntListener are separate objects, because a single listener could not
     * tell which list a toggle belongs to from the tag alone; both tags hold the same purpose.
     */
    private val consentListener: CompoundButton.OnCheckedChangeListener
        get() = IabConsentCheckListener

    private val legIntListener: CompoundButton.OnCheckedChangeListener
        get() = IabLegIntCheckListener

    /**
     * Returns the purposes object associated with a particular item.
     *
     * @param position The relative position of the content to retrieve.
     */
    private fun getPurpose(position: Int): Purpose? {
        // A null or empty list, or a negative position, yields null, and the row is then left
        // unbound.
        return if (consentPurposes != null && !consentPurposes.isEmpty() && position > -1) {
            consentPurposes[position]
        } else null
    }

    override fun onBindViewHolder(holder: LegitimateInterestViewHolder, position: Int) {

        val purpose = getPurpose(position)

        if (purpose != null) {
            holder.bindTitle(purpose.name, textSize)
            holder.setBodyText(purpose.description)
            // Both tags must be set before the listeners are attached, because each listener casts
            // its tag back to Purpose.
            holder.consentSwitch.tag = purpose
            holder.lgSwitch.tag = purpose
            // Both switches are detached before their states are set, so restoring a recycled row
            // never adds or removes purposes in either shared list.
            holder.consentSwitch.setOnCheckedChangeListener(null)
            holder.lgSwitch.setOnCheckedChangeListener(null)

            // When either shared list is null, the matching switch keeps the state from its
            // previous row.
            CMPActivity.purposes?.let {
                holder.setConsentChecked(VendorListUtils.containsPurposeItem(it, purpose))
            }

            CMPActivity.purposesLegitimateInterest?.let {
                holder.setLgChecked(
                    VendorListUtils.containsPurposeItem(
                        it,
                        purpose
                    )
                )
            }

            // The listeners are reattached only after both checked states are restored, so from
            // this point only user toggles reach the lists.
            holder.consentSwitch.setOnCheckedChangeListener(consentListener)
            holder.lgSwitch.setOnCheckedChangeListener(legIntListener)

            holder.applyBackgroundTint()

            holder.setContainerClickListener(View.OnClickListener { toggleDetails(holder) })
            // Legitimate-interest details are bound for every row, even when mode 1 hides the
            // switch below.
            holder.bindLegitimateInterest(purpose, textSize)

            // Mode 1 hides the legitimate interest switch and its label
            if (mode != 1) {
                holder.lgSwitch.visibility = View.VISIBLE
                holder.labelLg.visibility = View.VISIBLE
            } else {
                // Hiding the switch does not touch purposesLegitimateInterest, so any stored entry
                // for this purpose remains in that list.
                holder.lgSwitch.visibility = View.GONE
                holder.labelLg.visibility = View.GONE
            }
        }
    }

    private fun toggleDetails(holder: LegitimateInterestViewHolder) {
        if (holder.bodyContainer.visibility == View.GONE) {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp)
            holder.bodyContainer.visibility = View.VISIBLE
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp)
            holder.bodyContainer.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LegitimateInterestViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_purposes_iab, viewGroup, false)

        // listVendors and legitimateUses are fixed for the adapter's lifetime and are given to
        // each new holder rather than passed in per row.
        return LegitimateInterestViewHolder(view, textColor, backgroundColor, legitimateUses, listVendors)
    }

    override fun getItemCount(): Int {
        // The !! requires a non-null consentPurposes and throws NullPointerException when it is
        // null.
        return consentPurposes!!.size
    }

    private object IabConsentCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val purpose = buttonView.tag as Purpose

            if (isChecked) {
                // On uncheck, only the first entry that indexOfPurposeItem matches in
                // CMPActivity.purposes is removed; a miss or a null list changes nothing.
                CMPActivity.purposes?.add(purpose)
            } else {
                CMPActivity.purposes?.let { list ->
                    val index = VendorListUtils.indexOfPurposeItem(list, purpose)
                    if (index >= 0) list.removeAt(index)
                }

            }
        }
    }

    private object IabLegIntCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val purpose = buttonView.tag as Purpose

            if (isChecked) {
                // This mirrors the consent listener but works only on purposesLegitimateInterest,
                // so the two switches of one row change independently.
                CMPActivity.purposesLegitimateInterest?.add(purpose)
            } else {
                CMPActivity.purposesLegitimateInterest?.let { list ->
                    val index = VendorListUtils.indexOfPurposeItem(list, purpose)
                    if (index >= 0) list.removeAt(index)
                }

            }
        }
    }
}
