package com.talviren.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.talviren.app.android_mobile.R

/**
 * A button that can show a loading indicator in place of its title.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The button title resource ID.
     */
    var titleRes: Int? = null

    /**
     * Returns the progress bar view.
     */
    val progressBar: SpinKitView by lazy {
        findViewById<SpinKitView>(R.id.rf_account_loading_button_progressbar)!!
    }

    /**
     * Returns the button.
     */
    val button: MaterialButton by lazy {
        findViewById<MaterialButton>(R.id.rf_account_loading_button_button)!!
    }

    init {
        // The layout must be inflated before the lazy findViewById calls below run, or they would
        // find no children.
        View.inflate(context, R.layout.loading_button, this)
        context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0).apply {
            try {
                // A missing lb_title attribute yields 0.
                val titleResId = getResourceId(R.styleable.LoadingButton_lb_title, 0).takeIf { it != 0 }
                setTitle(titleResId)
                titleRes = titleResId
            } finally {
                // Recycling in finally releases the TypedArray even if setting the title throws.
                recycle()
            }
        }
        isClickable = true
        button.isEnabled = true
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * Sets the button title resource ID.
     *
     * @param resId The resource ID.
     */
    private fun setTitle(resId: Int?) {
        if (resId != null) {
            titleRes = resId
            button.setText(resId)
        }
    }

    /**
     * Shows the progress bar.
     */
    fun showLoading() {
        // Both the container and the inner button stop responding, so taps are ignored while
        // loading.
        this@LoadingButton.isClickable = false
        button.isEnabled = false
        progressBar.visibility = View.VISIBLE
        // The title is cleared so only the spinner shows. hideLoading restores it from titleRes.
        button.text = ""
    }

    /**
     * Hides the progress bar.
     */
    fun hideLoading() {
        this@LoadingButton.isClickable = true
        button.isEnabled = true
        progressBar.visibility = View.INVISIBLE
        // The title is restored only when titleRes has been set.
        titleRes?.let { button.setText(it) }
    }
}
