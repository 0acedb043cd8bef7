/*
 * Wraps an ImageView circle and a loading image in a ProgressButton and sizes the circle from four
 * preset sizes or a raw layout dimension. The constructor inflates the layout, binds circleView
 * and loadingImageView, then feeds every styled attribute through the setters, so the views must
 * be bound before any setter runs. Each background setter passes its color to the base class and
 * tints the circle at once only when the current loading and progress state matches that color's
 * case. Size is stored first and applied to layoutParams later, once the view is attached.
 */
package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.talviren.design.R
import com.blunderer.easyanimatedvectordrawable.EasyAnimatedVectorDrawable

open class ProgressCircleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ProgressButton<ImageView>(context, attrs, defStyleAttr) {

    private val tag: String = ProgressCircleButton::class.java.simpleName

    /**
     * Aliases for the base class's image types; defaultType's ordinal is the fallback when the
     * image type attribute is not set.
     */
    companion object {
        // Default type
        @JvmField val defaultType        = ProgressButton.playType
        @JvmField val typeFirst          = ProgressButton.pauseType
        @JvmField val typeLast           = ProgressButton.stopType
    }

    /**
     * Padding in pixels; init sets it from pcb_padding, and only the preset sizes in setSize
     * overwrite it.
     */
    private var padding           = -1
    /**
     * Last requested size, kept so onAttachedToWindow can apply it once layoutParams exist.
     */
    private var size              = 1

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-applies the stored size, since the call from init returns early while layoutParams is
        // still null.
        setSize(size)
    }

    override fun setBackgroundColorDuringLoading(value: Int) {
        // A color of 0, which is also Color.TRANSPARENT, is ignored and the previous loading color
        // stays.
        if (value == 0) return
        super.setBackgroundColorDuringLoading(value)
        if (isLoading) {
            ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(value))
        }
    }

    override fun setBackgroundColorWithProgress(value: Int) {
        super.setBackgroundColorWithProgress(value)
        // Tints now only outside loading with progress shown and above zero; in other states the
        // value is only passed to the base class.
        if (!isLoading && isProgressEnabled && progress > 0) {
            ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(value))
        }
    }

    override fun setBackgroundColorWithoutProgress(value: Int) {
        super.setBackgroundColorWithoutProgress(value)
        // The complement of the with-progress case while not loading: progress is disabled or has
        // not started.
        if (!isLoading && (!isProgressEnabled || progress <= 0)) {
            ViewCompat.setBackgroundTintList(circleView, ColorStateList.valueOf(value))
        }
    }

    /**
     * Routes padding to the inner circle, so the padding from setSize lands around the icon inside
     * the circle and not on this container.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        circleView.setPadding(left, top, right, bottom)
    }

    /**
     * Sizes 1 to 4 map to 56, 48, 40 and 32 dp squares with 16, 14, 12 and 10 dp padding; any
     * other value is used as the width and height as is. Example: size 2 at density 2.0 gives a 96
     * px square with 28 px padding.
     */
    fun setSize(value: Int) {
        size = value
        // The value is stored first so onAttachedToWindow can apply it when layoutParams exist.
        if (layoutParams == null) return
        // Values other than the predefined sizes are used as the layout dimension itself
        var layoutValue = value
        when (value) {
            1 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16.toFloat(), resources.displayMetrics).toInt()
                layoutValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,56.toFloat(), resources.displayMetrics).toInt()
            }
            2 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14.toFloat(), resources.displayMetrics).toInt()
                layoutValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,48.toFloat(), resources.displayMetrics).toInt()
            }
            3 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12.toFloat(), resources.displayMetrics).toInt()
                layoutValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40.toFloat(), resources.displayMetrics).toInt()
            }
            4 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10.toFloat(), resources.displayMetrics).toInt()
                layoutValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,32.toFloat(), resources.displayMetrics).toInt()
            }
        }
        layoutParams.width  = layoutValue
        layoutParams.height = layoutValue
        setPadding(padding, padding, padding, padding)
    }

    init {
        inflate(context, R.layout.pcb_view_progress_circle_button, this)

        // Enable custom drawing by specified ViewGroup
        setWillNotDraw(false)

        // Both views must be bound before the styled attributes are applied, because the color
        // setters below tint circleView.
        circleView = findViewById<ImageView>(R.id.pcb_view_progress_circle_button_circle)!!
        loadingImageView = findViewById<AppCompatImageView>(R.id.pcb_view_progress_circle_button_loading)!!

        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircleButton, defStyleAttr, 0)
        try {
            setBackgroundColorWithoutProgress(a.getColor(R.styleable.ProgressCircleButton_pcb_backgroundColorWithoutProgress, Color.WHITE))
            setBackgroundColorWithProgress(a.getColor(R.styleable.ProgressCircleButton_pcb_backgroundColorWithProgress, Color.WHITE))
            setBackgroundColorDuringLoading(a.getColor(R.styleable.ProgressCircleButton_pcb_backgroundColorDuringLoading, Color.WHITE))
            setLoadingColor(a.getColor(R.styleable.ProgressCircleButton_pcb_loadingColor, Color.BLACK))
            setProgressColor(a.getColor(R.styleable.ProgressCircleButton_pcb_progressColor, Color.BLACK))
            setProgressBackgroundColor(a.getColor(R.styleable.ProgressCircleButton_pcb_progressBackgroundColor, Color.TRANSPARENT))
            setProgressEnabled(a.getBoolean(R.styleable.ProgressCircleButton_pcb_progressEnabled, true))
            progress                         = a.getInt(R.styleable.ProgressCircleButton_pcb_progress, 0)
            progressMax                      = a.getInt(R.styleable.ProgressCircleButton_pcb_progressMax, 100)
            progressReversed                 = a.getBoolean(R.styleable.ProgressCircleButton_pcb_progressReversed, false)
            setImageTintColorWithoutProgress(a.getColor(R.styleable.ProgressCircleButton_pcb_imageTintColorWithoutProgress, Color.BLACK))
            setImageTintColorWithProgress(a.getColor(R.styleable.ProgressCircleButton_pcb_imageTintColorWithProgress, Color.BLACK))
            // The attribute holds an enum ordinal; the layout editor always gets PLAY.
            setImageType(if (isInEditMode) EasyAnimatedVectorDrawable.Type.PLAY
                                               else EasyAnimatedVectorDrawable.Type.values()[a.getInt(R.styleable.ProgressCircleButton_pcb_imageType, defaultType.ordinal)])
            // Read before setSize, so it only lasts for non-preset sizes, since sizes 1 to 4
            // replace it.
            padding                          = a.getDimensionPixelSize(R.styleable.ProgressCircleButton_pcb_padding, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16.toFloat(), resources.displayMetrics).toInt())
            // getLayoutDimension also returns MATCH_PARENT or WRAP_CONTENT as negative values, and
            // setSize passes these through as layout dimensions.
            setSize(a.getLayoutDimension(R.styleable.ProgressCircleButton_pcb_cbSize, 1))
        } finally {
            // The TypedArray is recycled even when a setter throws.
            a.recycle()
        }
    }
}
