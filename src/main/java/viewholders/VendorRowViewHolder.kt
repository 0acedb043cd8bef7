/*
 * Holds a vendor row's title and consent switch, and tints that switch from colorOn when
 * tintSwitch is called. The title text and checked state are set through the public views, since
 * the holder has no methods for them.
 */
package viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrovo.cmp.R

class VendorRowViewHolder(
    itemView: View,
    private val colorOn: String
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.row_vendor_title)!!
    val consentSwitch: Switch = itemView.findViewById(R.id.vendor_enabled)!!

    fun tintSwitch() {
        // States are matched in order: disabled, then checked, then the empty fallback. So a
        // disabled, checked switch still takes colorOn.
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
    }
}
