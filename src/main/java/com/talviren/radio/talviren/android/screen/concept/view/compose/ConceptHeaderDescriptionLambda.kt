package com.talviren.radio.talviren.android.screen.concept.view.compose

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.talviren.radio.talviren.android.R
import androidx.appcompat.widget.AppCompatTextView

/**
 * Implements the (Context) -> AppCompatTextView function type, so the object itself can be passed as a
 * view factory. Each call builds a new view.
 */
internal object ConceptHeaderDescriptionLambda : (Context) -> AppCompatTextView {
    private fun createDescriptionView(context: Context) = AppCompatTextView(context).apply {
        TextViewCompat.setTextAppearance(
            this,
            R.style.TextShowDescription
        )
        // Set after the text appearance so this colour overrides any colour the style supplies.
        setTextColor(ContextCompat.getColor(context, R.color.color_alt_grey_900))
        // Adds a fixed number of pixels between lines. The multiplier of 1f leaves the normal line
        // height unchanged.
        setLineSpacing(
            context.resources
                .getDimensionPixelSize(R.dimen.text_size_show_diffusion_item_line_spacing)
                .toFloat(),
            1f
        )
    }

    override fun invoke(context: Context) = createDescriptionView(context)
}
