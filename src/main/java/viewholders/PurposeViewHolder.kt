/*
 * Binds a purpose row with a title, a body, one consent switch, a settings icon and an expandable
 * body, all styled from the two color strings given at construction. The text setters apply
 * textColor on every call, so a reused holder keeps a consistent color. applyBackgroundTint tints
 * the switch from backgroundColor. The settings icon, switch, expand icon and body container are
 * public for the adapter to wire directly. The outer container gets its click handler through
 * setContainerClickListener.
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

class PurposeViewHolder(
    itemView: View,
    private val textColor: String,
    private val backgroundColor: String
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    private val bodyView: TextView = itemView.findViewById(R.id.tv_body)!!
    val consentSwitch: Switch = itemView.findViewById(R.id.cb_state)!!
    /**
     * The row layout must contain purpose_settings in addition to the ids shared with the other
     * purpose rows.
     */
    val purposeSettingsIcon: ImageView = itemView.findViewById(R.id.purpose_settings)!!
    val expandIcon: ImageView = itemView.findViewById(R.id.iv_exp_icon)!!
    private val container: LinearLayout = itemView.findViewById(R.id.ll_container)!!
    val bodyContainer: LinearLayout = itemView.findViewById(R.id.ll_body_container)!!

    /**
     * Entries are matched in order: disabled first, then checked, then the empty fallback. So a
     * disabled switch keeps the color whether or not it is checked.
     */
    private fun tintSwitch(color: Int) {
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
        // Throws IllegalArgumentException if backgroundColor cannot be parsed as a color.
        tintSwitch(Color.parseColor(backgroundColor))
    }

    fun setBodyText(text: String?) {
        bodyView.text = text
        bodyView.setTextColor(Color.parseColor(textColor))
    }

    fun setContainerClickListener(listener: View.OnClickListener?) {
        container.setOnClickListener(listener)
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
