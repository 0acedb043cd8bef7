/*
 * Wraps a material FloatingActionButton and a loading image in a ProgressButton, configured
 * entirely from styled attributes. The constructor inflates the layout, binds circleView and
 * loadingImageView, forwards clicks on the inner button to this wrapper, then applies size,
 * colors, progress settings and image type in order. The background setters tint the button's
 * backgroundTintList right away only when the current loading and progress state matches that
 * color's case. Size is delegated to the button's own size property.
 */
package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.widget.AppCompatImageView
import com.talviren.design.R
import com.blunderer.easyanimatedvectordrawable.EasyAnimatedVectorDrawable

open class ProgressFloatingActionButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        ProgressButton<FloatingActionButton>(context, attrs, defStyleAttr) {

    companion object {
        // Default type
        @JvmField val defaultType        = ProgressButton.playType
        @JvmField val typeFirst          = ProgressButton.pauseType
        @JvmField val typeLast           = ProgressButton.stopType

        /**
         * The inner button consumes the touch, so its click is forwarded to the enclosing
         * ProgressFloatingActionButton and listeners set on the wrapper still fire; when the
         * immediate parent is any other view the click is dropped.
         */
        private fun performParentClick(view: View) {
            val parent = view.parent
            if (parent is ProgressFloatingActionButton) {
                parent.performClick()
            }
        }
    }

    /**
     * Returns the button's size constant, such as SIZE_AUTO, not a pixel measure.
     */
    fun getSize(): Int {
        return circleView.size
    }

    override fun setBackgroundColorDuringLoading(value: Int) {
        // A color of 0, which is also Color.TRANSPARENT, is ignored and the previous loading tint
        // stays.
        if (value == 0) return
        super.setBackgroundColorDuringLoading(value)
        if (isLoading) {
            circleView.backgroundTintList = ColorStateList.valueOf(value)
        }
    }

    override fun setBackgroundColorWithProgress(value: Int) {
        // Tints now only outside loading with progress shown and above zero; the base class still
        // gets every nonzero value.
        if (value == 0) return
        super.setBackgroundColorWithProgress(value)
        if (!isLoading && isProgressEnabled && progress > 0) {
            circleView.backgroundTintList = ColorStateList.valueOf(value)
        }
    }

    override fun setBackgroundColorWithoutProgress(value: Int) {
        if (value == 0) return
        super.setBackgroundColorWithoutProgress(value)
        // The complement of the with-progress case while not loading: progress is disabled or
        // still at zero.
        if (!isLoading && (!isProgressEnabled || progress <= 0)) {
            circleView.backgroundTintList = ColorStateList.valueOf(value)
        }
    }

    fun setSize(value: Int) {
        circleView.size = value
    }

    init {
        inflate(context, R.layout.pcb_view_progress_floating_action_button, this)

        // Enable custom drawing by specified ViewGroup
        setWillNotDraw(false)

        // Both views must be bound before the setters below, which read and tint circleView.
        circleView = findViewById<FloatingActionButton>(R.id.pcb_view_progress_floating_action_button_fab)!!
        loadingImageView = findViewById<AppCompatImageView>(R.id.pcb_view_progress_floating_action_button_progress)!!

        // Clicks on the inner button are redirected to this wrapper through performParentClick.
        circleView.setOnClickListener { view: View -> performParentClick(view) }

        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressFloatingActionButton, 0, 0)
        try {
            // Size is set before the colors; it defaults to FloatingActionButton.SIZE_AUTO.
            setSize(a.getInt(R.styleable.ProgressFloatingActionButton_pfab_fabSize, FloatingActionButton.SIZE_AUTO))
            setBackgroundColorWithoutProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorWithoutProgress, Color.WHITE))
            setBackgroundColorWithProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorWithProgress, Color.WHITE))
            setBackgroundColorDuringLoading(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorDuringLoading, Color.WHITE))
            setLoadingColor(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_loadingColor, Color.BLACK))
            setProgressColor(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_progressColor, Color.BLACK))
            setProgressBackgroundColor(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_progressBackgroundColor, Color.TRANSPARENT))
            setProgressEnabled(a.getBoolean(R.styleable.ProgressFloatingActionButton_pfab_progressEnabled, true))
            progress                         = a.getInt(R.styleable.ProgressFloatingActionButton_pfab_progress, 0)
            progressMax                      = a.getInt(R.styleable.ProgressFloatingActionButton_pfab_progressMax, 100)
            progressReversed                 = a.getBoolean(R.styleable.ProgressFloatingActionButton_pfab_progressReversed, false)
            setImageTintColorWithoutProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_imageTintColorWithoutProgress, Color.BLACK))
            setImageTintColorWithProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_imageTintColorWithProgress, Color.BLACK))
            // The attribute holds an enum ordinal, defaulting to defaultType.
            setImageType(EasyAnimatedVectorDrawable.Type.values()[a.getInt(R.styleable.ProgressFloatingActionButton_pfab_imageType, defaultType.ordinal)])
        } finally {
            // The TypedArray is recycled even when a setter throws.
            a.recycle()
        }
    }
}
