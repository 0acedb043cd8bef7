/*
 * One stateless object serves every special-feature switch, reading the feature from the switch's
 * tag, which the adapter sets before attaching it. Checking appends the feature to
 * CMPActivity.specialFeatures; unchecking removes one matching entry found by
 * indexOfSpecialFeature.
 */
package cmp.adapter

import android.widget.CompoundButton
import app.consent.model.SpecialFeature
import cmp.util.VendorListUtils
import com.lanrovo.cmp.ui.activities.CMPActivity

object SpecialFeatureCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val specialFeature = compoundButton.tag as SpecialFeature
        if (isChecked) {
            CMPActivity.specialFeatures?.add(specialFeature)
        } else {
            // Unchecking removes the feature from the shared list only when it is present.
            CMPActivity.specialFeatures?.let { features ->
                val index = VendorListUtils.indexOfSpecialFeature(features, specialFeature)
                if (index >= 0) features.removeAt(index)
            }
        }
    }
}
