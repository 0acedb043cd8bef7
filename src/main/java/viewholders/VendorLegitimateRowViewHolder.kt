/*
 * Prepares a vendor row with a consent switch and a legitimate-interest switch, both tinted from
 * the single colorOn string. applyWidthStyle does all the styling in one call: it sizes the
 * legitimate-interest label for the layout width, then builds one ColorStateList per switch. The
 * title, label and both switches are public, so their text and checked state are set from outside.
 */
package viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrovo.cmp.R

class VendorLegitimateRowViewHolder(
    itemView: View,
    private val colorOn: String
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.row_vendor_title)!!
    val lgLabel: TextView = itemView.findViewById(R.id.vendor_enabled_lg_label)!!
    val consentSwitch: Switch = itemView.findViewById(R.id.vendor_enabled)!!
    val lgSwitch: Switch = itemView.findViewById(R.id.vendor_enabled_lg)!!

    fun applyWidthStyle(layoutWidth: Float) {
        // A width under 400, such as 360, gives a 6f label, and 400 or more gives 9f.
        if (layoutWidth < 400) {
            lgLabel.textSize = 6f
        } else {
            lgLabel.textSize = 9f
        }
        // The first matching entry wins, so a disabled switch takes colorOn even when checked.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        // Any other state (enabled and unchecked) is tinted light gray
        val colors = intArrayOf(
            Color.parseColor(colorOn),
            Color.parseColor(colorOn),
            -0x333334
        )
        val switchColorList = ColorStateList(states, colors)
        consentSwitch.thumbDrawable.setTintList(switchColorList)
        consentSwitch.trackDrawable.setTintList(switchColorList)
        // This second list has the same states and colors as the first, so both switches look the
        // same in every state.
        val states1 = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors1 = intArrayOf(
            Color.parseColor(colorOn),
            Color.parseColor(colorOn),
            -0x333334
        )
        val legitimaricache = ColorStateList(states1, colors1)
        lgSwitch.thumbDrawable.setTintList(legitimaricache)
        lgSwitch.trackDrawable.setTintList(legitimaricache)
    }
}
