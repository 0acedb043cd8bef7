/*
 * Shows one footer button whose text, accessibility description and click behaviour come from an
 * optional ActionProperty. The layout is inflated once at construction, and each bind call
 * replaces the click listener.
 */
package com.talviren.design.molecules.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talviren.design.databinding.SectionFooterBinding
import com.talviren.design.utils.bindText
import footer.ActionProperty

class SectionFooterView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: SectionFooterBinding =
        SectionFooterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null property still attaches a listener, and tapping it then does nothing.
     */
    fun bind(actionProperty: ActionProperty?) {
        with(binding.moduleFooterButton) {
            bindText(actionProperty?.text())
            setOnClickListener { onButtonClick(actionProperty, it) }
            contentDescription = actionProperty?.text()
        }
    }

    private fun onButtonClick(actionProperty: ActionProperty?, view: View) {
        actionProperty?.clickAction()?.execute()
    }
}
