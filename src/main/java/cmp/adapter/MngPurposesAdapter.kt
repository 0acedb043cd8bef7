/*
 * Lists LayoutPurpose rows, each with an expandable description and a consent switch tied to the
 * shared CMPActivity.vendorsConsent list. During binding, the switch's state is read from that
 * list with containsFlexiblePurpose. Toggling the switch adds the purpose to that list or removes
 * its matching entry. The purpose is carried in the switch's tag, so a single stateless listener
 * can handle every row.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.LayoutPurpose
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity
import viewholders.ConsentToggleViewHolder

/***
 * Adapter to show a list of purposes
 */
class MngPurposesAdapter(
    private val purposes: List<LayoutPurpose>?,
    private val textColor: String,
    private val backgroundColor: String, private val textSize: Float

) : RecyclerView.Adapter<ConsentToggleViewHolder>() {

    /**
     * The getter always returns the same singleton, which works only because each switch's tag
     * identifies its purpose.
     */
    private val checkListener: CompoundButton.OnCheckedChangeListener
        get() = HomePurposeCheckListener

    /**
     * Returns the purposes object associated with a particular item.
     *
     * @param position The relative position of the content to retrieve.
     */
    private fun getPurpose(position: Int): LayoutPurpose? {
        // A null or empty list, or a negative position, yields null, and onBindViewHolder then
        // skips the row.
        if (purposes != null && !purposes.isEmpty() && position > -1) {
            return purposes[position]
        }
        return null
    }


    /**
     * The open or closed state is kept only in the holder's views and is not reset on bind.
     */
    private fun toggleDetails(holder: ConsentToggleViewHolder) {
        if (holder.bodyContainer.visibility == View.GONE) {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp)
            holder.bodyContainer.visibility = View.VISIBLE
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp)
            holder.bodyContainer.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: ConsentToggleViewHolder, position: Int) {

        val purpose = getPurpose(position)
        if (purpose != null) {
            holder.bindTitle(purpose.name, textSize)
            holder.setBodyText(purpose.description)
            // The old listener is removed before the state is restored so that setConsentChecked
            // does not add or remove a purpose in vendorsConsent; it is reattached only
            // afterwards.
            holder.consentSwitch.setOnCheckedChangeListener(null)
            holder.consentSwitch.tag = purpose

            // If vendorsConsent is null, the switch keeps the checked state left over from its
            // previous row.
            CMPActivity.vendorsConsent?.let {
                holder.setConsentChecked(VendorListUtils.containsFlexiblePurpose(it, purpose))
            }
            holder.consentSwitch.setOnCheckedChangeListener(checkListener)

            holder.applyBackgroundTint()

            holder.setContainerClickListener(View.OnClickListener { toggleDetails(holder) })
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ConsentToggleViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_home, viewGroup, false)

        return ConsentToggleViewHolder(view, textColor, backgroundColor)
    }

    override fun getItemCount(): Int {
        // The !! requires a non-null list and throws NullPointerException when it is null.
        return purposes!!.size
    }

    private object HomePurposeCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val purpose = buttonView.tag as LayoutPurpose

            if (isChecked) {
                // Checking appends the tagged purpose; unchecking removes only the first entry
                // found by indexOfFlexiblePurpose, and a miss or a null list changes nothing.
                CMPActivity.vendorsConsent?.add(purpose)
            } else {
                CMPActivity.vendorsConsent?.let { list ->
                    val index = VendorListUtils.indexOfFlexiblePurpose(list, purpose)
                    if (index >= 0) list.removeAt(index)
                }

            }
        }
    }
}
