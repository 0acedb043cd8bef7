/*
 * Holds the views of one expandable consent row and styles them from the two color strings given
 * at construction. Callers bind text through bindTitle and setBodyText, which both parse textColor
 * on each call, and tint the switch through applyBackgroundTint, which parses backgroundColor. The
 * switch, expand icon and body container are public, so the adapter reads and changes them
 * directly. The outer container is reached only through setContainerClickListener.
 */
package viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrovo.cmp.R

class ConsentToggleViewHolder(
    itemView: View,
    private val textColor: String,
    private val backgroundColor: String
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every lookup uses !!, so the inflated layout must contain all six ids or construction
     * throws.
     */
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    private val bodyView: TextView = itemView.findViewById(R.id.tv_body)!!
    val consentSwitch: Switch = itemView.findViewById(R.id.cb_state)!!
    val expandIcon: ImageView = itemView.findViewById(R.id.iv_exp_icon)!!
    private val container: LinearLayout = itemView.findViewById(R.id.ll_container)!!
    val bodyContainer: LinearLayout = itemView.findViewById(R.id.ll_body_container)!!

    private fun tintSwitch(color: Int) {
        // ColorStateList picks the first entry whose states match, so the order matters. A
        // disabled switch takes the given color even when checked, a checked enabled switch takes
        // it too, and the empty set catches everything else.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        // Any other state (enabled and unchecked) is tinted light gray
        val colors = intArrayOf(
            color,
            color,
            -0x333334
        )
        val switchColorList = ColorStateList(states, colors)
        consentSwitch.thumbDrawable.setTintList(switchColorList)
        consentSwitch.trackDrawable.setTintList(switchColorList)
    }

    fun applyBackgroundTint() {
        // Color.parseColor throws IllegalArgumentException when backgroundColor is not a color
        // string such as #RRGGBB.
        tintSwitch(Color.parseColor(backgroundColor))
    }

    fun setBodyText(text: String?) {
        bodyView.text = text
        bodyView.setTextColor(Color.parseColor(textColor))
    }

    fun setContainerClickListener(listener: View.OnClickListener?) {
        container.setOnClickListener(listener)
    }

    fun setConsentChecked(checked: Boolean) {
        consentSwitch.isChecked = checked
    }

    fun bindTitle(title: String?, layoutWidth: Float) {
        titleView.text = title
        titleView.setTextColor(Color.parseColor(textColor))
        // Narrow layouts get a smaller title
        if (layoutWidth < 400) {
            titleView.textSize = 11f
        } else {
            titleView.textSize = 14f
        }
    }
}
