/*
 * Shows each LayoutPurpose as an expandable row with a title, a description and either a consent
 * switch or a settings icon, chosen by the purpose's layout value. The switch mirrors the shared
 * CMPActivity.vendorsLegitimateInterest list: binding reads membership from that list, and
 * toggling adds the purpose or removes its matching entry. The purpose travels in the switch's
 * tag, so one stateless listener object can serve every row. Binding detaches that listener before
 * it restores the checked state and reattaches it afterwards, so redrawing a row never writes to
 * the shared list.
 */
package cmp.adapter

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.LayoutPurpose
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity
import viewholders.PurposeViewHolder

/***
 * Adapter to show a list of purposes
 */
class ExternalPurposesAdapter(
    private val purposes: List<LayoutPurpose>?,
    private val mTextColor: String,
    private val mBackgroundColor: String, private val textSize: Float

) : RecyclerView.Adapter<PurposeViewHolder>() {
    /**
     * The getter returns the same singleton each time; the listener reads everything it needs from
     * the clicked view, so it holds no per-row state.
     */
    private val settingsClickListener: View.OnClickListener
        get() = OpenSettingsClickListener

    /**
     * Returns the purposes object associated with a particular item.
     *
     * @param position The relative position of the content to retrieve.
     */
    private fun getPurpose(position: Int): LayoutPurpose? {
        // A null or empty list, or a negative position, yields null, and onBindViewHolder then
        // leaves the row unbound.
        if (purposes != null && !purposes.isEmpty() && position > -1) {
            return purposes[position]
        }
        return null
    }

    private val checkListener: CompoundButton.OnCheckedChangeListener
        get() = PurposeExternalCheckListener

    override fun onBindViewHolder(holder: PurposeViewHolder, position: Int) {

        val purpose = getPurpose(position)
        if (purpose != null) {
            holder.bindTitle(purpose.name, textSize)
            holder.setBodyText(purpose.description)
            // The tag must be set before the listener is attached, because
            // PurposeExternalCheckListener casts it back to LayoutPurpose to learn which purpose
            // changed.
            holder.consentSwitch.tag = purpose
            holder.applyBackgroundTint()

            holder.setContainerClickListener(View.OnClickListener { toggleDetails(holder) })

            // A recycled holder still has the previous row's listener; clearing it keeps the
            // isChecked change in bindConsentState from adding or removing entries in the shared
            // list.
            holder.consentSwitch.setOnCheckedChangeListener(null)
            bindConsentState(purpose, holder)
            holder.consentSwitch.setOnCheckedChangeListener(checkListener)
        }
    }

    private fun bindConsentState(purpose: LayoutPurpose, holder: PurposeViewHolder) {
        // Custom purposes open the app settings instead of showing a switch
        if (purpose.layout.equals("custom")) {
            holder.purposeSettingsIcon.visibility = View.VISIBLE
            holder.consentSwitch.visibility = View.GONE

            holder.purposeSettingsIcon.setOnClickListener(settingsClickListener)
        } else {
            holder.purposeSettingsIcon.visibility = View.GONE
            holder.consentSwitch.visibility = View.VISIBLE

            // Membership is tested with containsFlexiblePurpose rather than plain contains; when
            // the shared list is null, the switch keeps whatever state the recycled view last had.
            CMPActivity.vendorsLegitimateInterest?.let {
                holder.consentSwitch.isChecked =
                    VendorListUtils.containsFlexiblePurpose(it, purpose)
            }
        }
    }

    /**
     * The expanded state lives only in the view, so it stays with the holder when the holder is
     * recycled to another position.
     */
    private fun toggleDetails(holder: PurposeViewHolder) {
        if (holder.bodyContainer.visibility == View.GONE) {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp)
            holder.bodyContainer.visibility = View.VISIBLE
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp)
            holder.bodyContainer.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PurposeViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_ex_purposes, viewGroup, false)

        return PurposeViewHolder(view, mTextColor, mBackgroundColor)
    }

    override fun getItemCount(): Int {
        // The !! requires a non-null list and throws NullPointerException when it is null.
        return purposes!!.size
    }

    private object PurposeExternalCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val purpose = buttonView.tag as LayoutPurpose

            if (isChecked) {
                // Checking adds the purpose object itself; unchecking removes only the first entry
                // that indexOfFlexiblePurpose matches, and nothing happens if there is no match or
                // the list is null.
                CMPActivity.vendorsLegitimateInterest?.add(purpose)
            } else {
                CMPActivity.vendorsLegitimateInterest?.let { list ->
                    val index = VendorListUtils.indexOfFlexiblePurpose(list, purpose)
                    if (index >= 0) list.removeAt(index)
                }

            }
        }
    }

    private object OpenSettingsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val myAppSettings = Intent()
            myAppSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The URI is built from the package name of the clicked view's context, so the system
            // details screen opens for the app that hosts this list.
            myAppSettings.data = Uri.fromParts("package", v.context.packageName, null)
            v.context.startActivity(myAppSettings)
        }
    }
}
