/*
 * Lists special features as expandable rows, each with a consent switch tied to the shared
 * CMPActivity.specialFeatures list. bindHolder fills the title at the given text size and the
 * description, and checks the switch when the list contains the feature. Switch changes then go to
 * SpecialFeatureCheckListener, which finds the feature through the switch tag. A tap on the row
 * container shows or hides its body through toggleExpanded. The text and background colors are
 * given to each ConsentToggleViewHolder when it is created.
 */
package cmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.SpecialFeature
import viewholders.ConsentToggleViewHolder
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity

class SpecialFeaturesAdapter2(
    private val items: List<SpecialFeature>?,
    private val textColor: String,
    private val backgroundColor: String,
    private val textSize: Float
) : RecyclerView.Adapter<ConsentToggleViewHolder>() {

    /**
     * Returns null for a null or empty list or a negative position; bindHolder then skips the row,
     * so a recycled view keeps its old content.
     */
    private fun getItem(position: Int): SpecialFeature? {
        if (items != null && !items.isEmpty() && position > -1) {
            return items[position]
        }
        return null
    }

    /**
     * Always returns the same singleton, so every row shares one listener and the only per-row
     * state is the switch tag.
     */
    private fun createCheckListener(): CompoundButton.OnCheckedChangeListener {
        return SpecialFeatureCheckListener
    }

    /**
     * A GONE body is shown with the collapse icon; any other visibility hides it and shows the
     * expand icon.
     */
    private fun toggleExpanded(holder: ConsentToggleViewHolder) {
        if (holder.bodyContainer.visibility == View.GONE) {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp)
            holder.bodyContainer.visibility = View.VISIBLE
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp)
            holder.bodyContainer.visibility = View.GONE
        }
    }

    fun bindHolder(holder: ConsentToggleViewHolder, position: Int) {
        val specialFeature = getItem(position)
        if (specialFeature != null) {
            holder.bindTitle(specialFeature.name, textSize)
            holder.setBodyText(specialFeature.description)
            // Set before the listener is attached, because the listener reads the feature from
            // this tag when the switch changes.
            holder.consentSwitch.tag = specialFeature
            holder.consentSwitch.setOnCheckedChangeListener(null)
            CMPActivity.specialFeatures?.let { features ->
                holder.setConsentChecked(VendorListUtils.containsSpecialFeature(features, specialFeature))
            }
            // The listener is attached after the checked state is set, so restoring state here
            // does not edit the shared list; any listener left from an earlier bind is cleared
            // before that set.
            holder.consentSwitch.setOnCheckedChangeListener(createCheckListener())
            holder.applyBackgroundTint()
            holder.setContainerClickListener(View.OnClickListener { toggleExpanded(holder) })
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ConsentToggleViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home, viewGroup, false)
        return ConsentToggleViewHolder(view, textColor, backgroundColor)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: ConsentToggleViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
