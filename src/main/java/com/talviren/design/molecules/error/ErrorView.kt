/*
 * Displays an error screen inside a scroll view that fills its viewport, with an optional image,
 * title, message and action buttons. The initial image, title and message come from ErrorView XML
 * attributes. Callers can later replace the message with one that draws a tinted icon inline in
 * place of an "@" placeholder, with the line metrics stretched to the icon's height.
 */
package com.talviren.design.molecules.error

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.talviren.design.R
import com.talviren.design.databinding.ErrorViewBinding
import extensions.bindImageRes
import extensions.bindTextRes
import kotlin.math.roundToInt

/**
 * Standard view to display error.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isFillViewport = true
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ErrorView,
            defStyleAttr,
            0,
        ).run {
            try {
                // A resource id of 0 means the attribute is absent, and it is passed on as null.
                setImage(getResourceId(R.styleable.ErrorView_ev_image, 0).takeIf { it != 0 })
                setTitle(getResourceId(R.styleable.ErrorView_ev_title, 0).takeIf { it != 0 })
                setMessage(getResourceId(R.styleable.ErrorView_ev_message, 0).takeIf { it != 0 })
            } finally {
                // recycle runs in finally so the typed array is released even if a setter throws.
                recycle()
            }
        }
    }

    private fun setImage(@DrawableRes drawableResId: Int?) =
        binding.viewErrorImageImageview.bindImageRes(drawableResId)

    private fun setTitle(@StringRes title: Int?) = binding.viewErrorTitleTextview.bindTextRes(title)

    private fun setMessage(@StringRes message: Int?) = binding.viewErrorMessageTextview.bindTextRes(message)

    fun showMessageWithIcon(
        @StringRes text: Int,
        @DrawableRes icon: Int,
        @StringRes contentDescription: Int,
    ) {
        val stringBuilder = SpannableStringBuilder(context.getString(text))
        // The text must contain "@", and only the first one is replaced. For "Tap @ to retry" the
        // icon position is 4, so the line height span covers 0 until 4 and the icon span covers 4
        // until 5.
        val iconPosition = stringBuilder.indexOf("@")
        val iconSpan = createIconSpan(icon)
        val lineHeightSpan = createLineHeightSpan(iconSpan.drawable.intrinsicHeight)

        // Apply lineHeightSpan between first character and where the icon will be placed
        stringBuilder.setSpan(lineHeightSpan, 0, iconPosition, 0)

        // Apply the iconSpan over the @ character, which is one character wide
        val iconEnds = iconPosition + 1
        stringBuilder.setSpan(iconSpan, iconPosition, iconEnds, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The separate content description gives accessibility services words to read, since the
        // spanned text holds an image in place of a character.
        showMessage(stringBuilder, context.getString(contentDescription))
    }

    fun showPrimaryAction(@StringRes actionLabel: Int?, onClick: () -> Unit) {
        binding.viewErrorPrimaryActionButton.setOnClickListener { onClick.invoke() }
        binding.viewErrorPrimaryActionButton.bindTextRes(actionLabel)
    }

    fun hideActions() {
        binding.viewErrorPrimaryActionButton.isVisible = false
        binding.secondaryButton.isVisible = false
    }

    private fun showMessage(formattedText: CharSequence?, description: String) {
        binding.viewErrorMessageTextview.setText(formattedText, TextView.BufferType.SPANNABLE)
        binding.viewErrorMessageTextview.isVisible = true
        binding.viewErrorMessageTextview.contentDescription = description
    }

    private fun createIconSpan(@DrawableRes drawableRes: Int): ImageSpan {
        // Tints a mutated drawable so the color_secondary tint does not reach other users of the
        // same drawable, and sets its bounds because ImageSpan draws at them. If the drawable
        // cannot be loaded, the fallback span built from the resource id is not tinted.
        return ContextCompat.getDrawable(context, drawableRes)
            ?.apply {
                val color = ContextCompat.getColor(context, R.color.color_secondary)
                mutate().setTint(color)
                setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            }?.let {
                ImageSpan(
                    it,
                    DynamicDrawableSpan.ALIGN_BOTTOM,
                )
            } ?: ImageSpan(context, drawableRes)
    }

    private fun createLineHeightSpan(lineHeight: Int): LineHeightSpan {
        // Scales the font metrics of each line the span covers so the line height equals the icon
        // height. For ascent -20 and descent 5, fontHeight is 25; with a 50-pixel icon the ratio
        // is 2, so descent becomes 10 and ascent becomes -40, giving a 50-pixel line. A font
        // height of zero or less leaves the metrics unchanged.
        return LineHeightSpan { _, _, _, _, _, fm ->
            val fontHeight = fm.descent - fm.ascent
            if (fontHeight <= 0) return@LineHeightSpan
            val ratio = lineHeight * 1.0f / fontHeight
            fm.descent = (fm.descent * ratio).roundToInt()
            fm.ascent = fm.descent - lineHeight
        }
    }
}
