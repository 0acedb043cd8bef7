/*
 * Binds a section header action to two inflated controls. A Primary action hides the icon and sets
 * the button's title and click callback. An Icon action shows the icon with its image and click
 * callback and hides the button. Null, or any other action, hides both.
 */
package com.talviren.design.molecules.header.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.talviren.design.databinding.SectionHeaderActionBinding
import com.talviren.design.utils.bindText
import header.SectionHeaderAction

/**
 * This class displays a section header action, either as a titled button or as an icon.
 */
internal class SectionHeaderActionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout to this FrameLayout, so both
     * controls exist as soon as the view is built.
     */
    private val binding = SectionHeaderActionBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Updates the view to match a given action.
     */
    fun setAction(action: SectionHeaderAction?) {
        when (action) {
            is SectionHeaderAction.Primary -> {
                binding.sliderActionTitleIcon.run {
                    isGone = true
                }
                binding.sliderActionTitleButton.apply {
                    bindText(action.title)
                    setOnClickListener {
                        action.onClick.invoke()
                    }
                }
            }

            is SectionHeaderAction.Icon -> {
                binding.sliderActionTitleIcon.run {
                    // This is set explicitly because an earlier Primary or null action may have
                    // hidden the icon.
                    isVisible = true
                    setImageResource(action.iconRes)
                    setOnClickListener {
                        action.onClick.invoke()
                    }
                }
                binding.sliderActionTitleButton.isGone = true
            }

            else -> {
                binding.sliderActionTitleIcon.isGone = true
                binding.sliderActionTitleButton.isGone = true
            }
        }
    }
}
