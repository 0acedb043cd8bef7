/*
 * Binds a purpose row that can show a second, legitimate-interest switch next to the consent
 * switch. Text colors come from textColor, and both switches share one ColorStateList built from
 * backgroundColor. bindLegitimateInterest checks the purpose list held in CMPActivity.purposes to
 * decide whether the legitimate-interest block is shown. It sizes that block's label by layout
 * width, the same way bindTitle sizes the title.
 */
package viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity
import app.consent.model.Purpose

class LegitimateInterestViewHolder(
    itemView: View,
    private val textColor: String,
    private val backgroundColor: String,
    private val legitimateUses: String,
    private val vendors: List<Any?>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * All nine ids must exist in the inflated layout, since each !! throws otherwise.
     */
    private val layoutLg: RelativeLayout = itemView.findViewById(R.id.layout_lg)!!
    val labelLg: TextView = itemView.findViewById(R.id.label_lg)!!
    val lgSwitch: Switch = itemView.findViewById(R.id.cb_state_lg)!!
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    private val bodyView: TextView = itemView.findViewById(R.id.tv_body)!!
    val consentSwitch: Switch = itemView.findViewById(R.id.cb_state)!!
    val expandIcon: ImageView = itemView.findViewById(R.id.iv_exp_icon)!!
    private val container: LinearLayout = itemView.findViewById(R.id.ll_container)!!
    val bodyContainer: LinearLayout = itemView.findViewById(R.id.ll_body_container)!!

    /**
     * One ColorStateList instance is set on both thumbs and both tracks, so the two switches take
     * the same color in every state: the color when disabled or checked, and the fallback
     * otherwise.
     */
    private fun tintSwitches(color: Int) {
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
        lgSwitch.thumbDrawable.setTintList(switchColorList)
        lgSwitch.trackDrawable.setTintList(switchColorList)
    }

    fun applyBackgroundTint() {
        tintSwitches(Color.parseColor(backgroundColor))
    }

    fun setBodyText(text: String?) {
        bodyView.text = text
        bodyView.setTextColor(Color.parseColor(textColor))
    }

    fun bindLegitimateInterest(purpose: Purpose?, layoutWidth: Float) {
        // The shared list is read at bind time, so the result depends on whether it was set before
        // this row is bound.
        val purposes = CMPActivity.purposes
        // Without a loaded list the row is left as it is
        if (purposes != null) {
            // When the list is loaded, a null purpose makes purpose!! throw. When the list is
            // null, this check is skipped altogether.
            if (VendorListUtils.containsPurposeItem(purposes, purpose!!)) {
                // Visibility is set on both branches, so a recycled holder never keeps the
                // previous row's state. Here the label text and size are also reset.
                layoutLg.visibility = View.VISIBLE
                labelLg.text = legitimateUses
                // The label follows the title rule at a smaller scale: a width of 350 gives 6f,
                // and 400 or more gives 9f.
                if (layoutWidth < 400) {
                    labelLg.setTextSize(6f)
                } else {
                    labelLg.setTextSize(9f)
                }
            } else {
                // GONE removes the block from layout, so the row takes no space for it.
                layoutLg.visibility = View.GONE
            }
        }
    }

    fun setContainerClickListener(listener: View.OnClickListener?) {
        container.setOnClickListener(listener)
    }

    fun setConsentChecked(checked: Boolean) {
        consentSwitch.isChecked = checked
    }

    fun setLgChecked(checked: Boolean) {
        lgSwitch.isChecked = checked
    }

    fun bindTitle(title: String?, layoutWidth: Float) {
        titleView.text = title
        // Narrow layouts get a smaller title
        if (layoutWidth < 400) {
            titleView.textSize = 11f
        } else {
            titleView.textSize = 14f
        }
        titleView.setTextColor(Color.parseColor(textColor))
    }
}
