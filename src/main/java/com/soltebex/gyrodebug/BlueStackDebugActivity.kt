/*
 * Builds a full-screen debug screen entirely in code. The screen holds a centered white panel with
 * a title, a Reset Cache button, a row of Debug Placements and Mediation Settings buttons, and a
 * close button. Views nest as container → DebugPopUpView → contentLayout → children, all built in
 * onCreate, so contentLayout is assigned before anything reads it. Each button gets a
 * DebugClickListener carrying the popup and its own index. The activity registers itself with the
 * popup through two separate setters.
 */
package com.soltebex.gyrodebug

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.soltebex.sdk.view.MNGCloseButton
import com.soltebex.util.MNGUtils
import com.soltebex.views.DebugClickListener
import com.soltebex.views.DebugPopUpListener
import com.soltebex.views.DebugPopUpView

/**
 * Implements DebugPopUpListener so it can hand itself to the popup at two points in onCreate.
 */
class BlueStackDebugActivity : Activity(), DebugPopUpListener {
    /**
     * Assigned first in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        val marginLayoutParams = FrameLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The FrameLayout root fills the window; the popup is later centered inside it.
        this.setContentView(container, marginLayoutParams)
        val debugPopupView = DebugPopUpView(this)
        debugPopupView.popUpListener = this
        // Every later step reads contentLayout through debugPopupView, so it must be assigned
        // here, before any styling or adding of children.
        debugPopupView.contentLayout = RelativeLayout(this)
        debugPopupView.contentLayout.setBackgroundColor(Color.WHITE)
        debugPopupView.contentLayout.setAlpha(1.0f)

        val title = TextView(this)
        title.setTextColor(Color.BLACK)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        title.setText("Sampleco Debug Mode")
        title.setGravity(Gravity.CENTER)
        val layoutParams = RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Top margin of 30 dp, taken from MNGUtils.convertDpToPixel and truncated by toInt().
        layoutParams.setMargins(
            0, MNGUtils.convertDpToPixel(30f, this)
                .toInt(), 0, 0
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        title.layoutParams = layoutParams
        debugPopupView.contentLayout.addView(title)

        val buttonLinearLayout = LinearLayout(this)
        buttonLinearLayout.gravity = Gravity.CENTER
        buttonLinearLayout.orientation = LinearLayout.VERTICAL
        // One padding value is reused: in full on Reset Cache, and halved by integer division on
        // the two row buttons, so an odd pixel count such as 63 gives 31.
        val horizontalPadding =
            MNGUtils.convertDpToPixel(24f, this)
                .toInt()

        val resetCache = Button(this)
        resetCache.setPadding(
            horizontalPadding,
            horizontalPadding,
            horizontalPadding,
            horizontalPadding
        )
        resetCache.setText("Reset Cache")
        resetCache.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // Indices 0 to 3 tell apart the four click targets on the same popup: Reset Cache, Debug
        // Placements, Mediation Settings and close.
        resetCache.setOnClickListener(
            DebugClickListener(
                debugPopupView,
                0
            )
        )

        val debugPopupLayout = LinearLayout(this)
        debugPopupLayout.gravity = Gravity.CENTER
        debugPopupLayout.orientation = LinearLayout.HORIZONTAL

        val debugPlacement = Button(this)
        debugPlacement.setPadding(
            horizontalPadding / 2,
            horizontalPadding / 2,
            horizontalPadding / 2,
            horizontalPadding / 2
        )
        debugPlacement.setText("Debug Placements")
        debugPlacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        debugPlacement.setOnClickListener(
            DebugClickListener(
                debugPopupView,
                1
            )
        )

        val mediationDebugSettings = Button(this)
        mediationDebugSettings.setPadding(
            horizontalPadding / 2,
            horizontalPadding / 2,
            horizontalPadding / 2,
            horizontalPadding / 2
        )
        mediationDebugSettings.setText("Mediation Settings")
        mediationDebugSettings.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            12f
        )
        mediationDebugSettings.setOnClickListener(
            DebugClickListener(
                debugPopupView,
                2
            )
        )

        debugPopupLayout.addView(debugPlacement)
        debugPopupLayout.addView(mediationDebugSettings)

        val buttonLinearLayoutParams = RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The button column sits at the panel's bottom with a 30 dp bottom margin, opposite the
        // top-aligned title.
        buttonLinearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        buttonLinearLayoutParams.setMargins(
            0,
            0,
            0,
            MNGUtils.convertDpToPixel(30f, this).toInt()
        )
        // Reset Cache stacks above the horizontal row because the column is vertical and the two
        // are added in this order.
        buttonLinearLayout.addView(resetCache)
        buttonLinearLayout.addView(debugPopupLayout)
        debugPopupView.contentLayout.addView(buttonLinearLayout, buttonLinearLayoutParams)

        // The panel spans the popup's width but is fixed at 250 dp high, converted and truncated
        // to whole pixels.
        val debugPopupLayoutParams = RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            MNGUtils.convertDpToPixel(250f, this).toInt()
        )
        debugPopupLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        // close button
        val closeButton = MNGCloseButton(this, null)
        val closeButtonLayoutParams = RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        val closeButtonPadding =
            MNGUtils.convertDpToPixel(10f, this).toInt()
        // 10 dp from the top and right edges; the right-alignment rule is added next.
        closeButtonLayoutParams.setMargins(0, closeButtonPadding, closeButtonPadding, 0)
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        closeButton.layoutParams = closeButtonLayoutParams
        closeButton.setOnClickListener(
            DebugClickListener(
                debugPopupView,
                3
            )
        )
        // Added after the title, so where the two overlap at the top the close button is drawn
        // above the title and gets touches first.
        debugPopupView.contentLayout.addView(closeButton)
        // contentLayout is attached only once all its children are in place, using the 250 dp
        // params.
        debugPopupView.addView(debugPopupView.contentLayout, debugPopupLayoutParams)

        val debugPopupViewLayoutParams = FrameLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Start and end margins follow layout direction, so the 24 dp gaps land on the correct
        // sides in right-to-left locales.
        debugPopupViewLayoutParams.setMarginStart(
            MNGUtils.convertDpToPixel(
                24f,
                this
            ).toInt()
        )
        debugPopupViewLayoutParams.setMarginEnd(
            MNGUtils.convertDpToPixel(
                24f,
                this
            ).toInt()
        )
        debugPopupViewLayoutParams.gravity = Gravity.CENTER
        debugPopupView.layoutParams = debugPopupViewLayoutParams

        container.addView(debugPopupView)
        // This setter is separate from the popUpListener property set earlier; both receive this
        // activity.
        debugPopupView.setmAdvertiseDebugPopUpListener(this)
    }
}
