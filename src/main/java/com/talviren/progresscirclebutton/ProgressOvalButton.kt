/*
 * Builds an oval button with a text label, an icon and a loading image, switched between play,
 * load and stop modes by setModeType. Colors, text resources and text style come from styled
 * attributes and are kept in fields, so each mode change can reapply them. Entering load mode
 * recolors the background selector with the progress color, shows an indeterminate loading
 * drawable and shrinks the text and icon padding. Leaving it reverses these steps. The loading
 * flag makes start and stop run only on a real change. The background must be a StateListDrawable
 * whose first two children are GradientDrawables, since setSelectorDrawable casts to these types.
 */
package com.talviren.progresscirclebutton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blunderer.easyanimatedvectordrawable.EasyAnimatedVectorDrawable
import java.util.concurrent.atomic.AtomicBoolean
import com.talviren.design.R

class ProgressOvalButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Current mode; null only until init calls setModeType, and compared there so repeating the
    // same mode is a no-op.
    private var modeType                       : Enum<*>? = null
    // String resource ids; 0 means unset, and setModeType then falls back to a fixed label.
    private var textDuringPlayMode             = 0
    private var textDuringLoadMode             = 0
    private var textDuringStopMode             = 0
    private var backgroundColorPressed         = 0
    private var backgroundColorWithoutProgress = 0
    private var backgroundColorWithProgress    = 0
    private var progressColor                  = 0
    private var imageTintColor                 = 0

    // Tracks whether the loading animation is running, read through isLoading.
    private val loading = AtomicBoolean(false)
    private val isLoading: Boolean
        get() = loading.get()

    init {
        inflate(context, R.layout.pcb_view_progress_oval_button, this)

        // Enable custom drawing by specified ViewGroup
        setWillNotDraw(false)
        // Must run before setBackgroundColorWithoutProgress, which mutates and casts this
        // background.
        setBackgroundResource(R.drawable.pcb_background_progress_oval_button)

        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressOvalButton, defStyleAttr, 0)
        try {
            // The pressed color is stored first because setSelectorDrawable, called by the next
            // setter, reads it.
            setBackgroundColorPressed(a.getColor(R.styleable.ProgressOvalButton_pob_backgroundColorPressed, Color.WHITE))
            setBackgroundColorWithoutProgress(a.getColor(R.styleable.ProgressOvalButton_pob_backgroundColorWithoutProgress, Color.WHITE))
            setBackgroundColorWithProgress(a.getColor(R.styleable.ProgressOvalButton_pob_backgroundColorWithProgress, Color.WHITE))
            setProgressColor(a.getColor(R.styleable.ProgressOvalButton_pob_progressColor, Color.BLACK))
            setTextDuringPlayMode(a.getResourceId(R.styleable.ProgressOvalButton_pob_textDuringPlayMode, 0))
            setTextDuringLoadMode(a.getResourceId(R.styleable.ProgressOvalButton_pob_textDuringLoadMode, 0))
            setTextDuringStopMode(a.getResourceId(R.styleable.ProgressOvalButton_pob_textDuringStopMode, 0))
            // modeType is still null here, so this only stores the tint; setModeType below applies
            // it to the icon.
            setImageTintColor(a.getColor(R.styleable.ProgressOvalButton_pob_imageTintColor, Color.BLACK))
            setTextStyle(a.getResourceId(R.styleable.ProgressOvalButton_pob_textStyle, 0))
            // modeType is null, so the equality guard passes; PLAY calls stopLoading, which
            // returns at once because loading is false.
            setModeType(Type.TYPE_PLAY)
            // Usually a no-op during construction since layoutParams is not yet set;
            // onAttachedToWindow applies it again.
            applyLayoutSize()
        } finally {
            a.recycle()
        }
    }

    private fun applyLayoutSize() {
        if (layoutParams == null) return
        // A fixed 125 by 48 dp size, for example 250 by 96 px at density 2.0.
        layoutParams.width  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125.toFloat(), resources.displayMetrics).toInt()
        layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.toFloat(), resources.displayMetrics).toInt()
        // COMPLEX_UNIT_PX returns the value unchanged, so elevation is 24 raw pixels at any
        // density.
        elevation           = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 24.toFloat(), resources.displayMetrics)
    }

    private fun setBackgroundColorPressed(value: Int) {
        backgroundColorPressed = value
    }

    private fun setBackgroundColorWithProgress(value: Int) {
        backgroundColorWithProgress = value
    }

    private fun setBackgroundColorWithoutProgress(value: Int) {
        backgroundColorWithoutProgress = value
        // Without-progress is the idle color, so it is written into the selector right away.
        setSelectorDrawable(value)
    }

    /** @param value the icon padding, in dp */
    private fun setBackgroundIconPadding(value: Float) {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
        findViewById<AppCompatImageView>(R.id.ovalButtonIcon)!!.setPadding(padding, padding, padding, padding)
    }

    private fun setImageTintColor(value: Int) {
        imageTintColor = value
        modeType?.let {
            // Any mode other than play tints the stop icon, matching the icon setModeType picks
            // for load and stop.
            EasyAnimatedVectorDrawable.setTintColor(findViewById<AppCompatImageView>(R.id.ovalButtonIcon)!!, if (it == Type.TYPE_PLAY) EasyAnimatedVectorDrawable.Type.PLAY else EasyAnimatedVectorDrawable.Type.STOP, imageTintColor)
        }
    }

    private fun setProgressColor(value: Int) {
        // 0 is ignored, so a transparent progress color cannot be set and the previous one stays.
        if (value == 0) return
        progressColor = value
        LoadingAnimator.setColor(findViewById<AppCompatImageView>(R.id.ovalButtonImage)!!, value)
    }

    private fun setSelectorDrawable(value: Int) {
        // mutate() keeps the color changes from reaching other views that share this drawable
        // resource.
        val drawable = background.mutate() as StateListDrawable
        val states   = drawable.constantState as DrawableContainer.DrawableContainerState?
        val children = states!!.children

        // Child order comes from the drawable resource: index 0 is the pressed state and index 1
        // the enabled state.
        children[0].let { // press state
            (it as GradientDrawable).setColor(backgroundColorPressed)
        }

        children[1].let { // enable state
            (it as GradientDrawable).setColor(value)
        }
    }

    private fun setTextDuringLoadMode(value: Int) {
        // An id of 0 means the attribute was missing, so the earlier id or the fixed fallback
        // label stays.
        if (value != 0) {
            textDuringLoadMode = value
        }
    }

    private fun setTextDuringPlayMode(value: Int) {
        if (value != 0) {
            textDuringPlayMode = value
        }
    }

    private fun setTextDuringStopMode(value: Int) {
        if (value != 0) {
            textDuringStopMode = value
        }
    }

    /** @param value the text size, in SP */
    private fun setTextSize(value: Float) {
        // COMPLEX_UNIT_PX leaves the value unchanged and textSize takes sp, so 12f gives 12 sp.
        findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, resources.displayMetrics)
    }

    private fun setTextStyle(value: Int) {
        findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.setTextAppearance(value)
    }

    private fun startLoading() {
        // Returns early when already loading, so a second call does not restart the animation.
        if (isLoading) return
        loading.set(true)
        // While loading, the enabled-state color becomes the with-progress color; stopLoading
        // restores the without-progress color.
        setSelectorDrawable(backgroundColorWithProgress)
        findViewById<AppCompatImageView>(R.id.ovalButtonImage)!!.setImageResource(R.drawable.pcb_avd_oval_indeterminate_progress_bar)
        // Reapplies the stored color after the image resource is replaced above.
        setProgressColor(progressColor)
        setBackgroundIconPadding(2f)
        setTextSize(12f)
        LoadingAnimator.start(findViewById<AppCompatImageView>(R.id.ovalButtonImage)!!)
    }

    private fun stopLoading() {
        // Returns early when not loading, so the init call and play-to-stop switches leave the
        // views untouched.
        if (!isLoading) return
        loading.set(false)
        setSelectorDrawable(backgroundColorWithoutProgress)
        LoadingAnimator.stop(findViewById<AppCompatImageView>(R.id.ovalButtonImage)!!)
        setBackgroundIconPadding(0f)
        setTextSize(14f)
        // The loading drawable is cleared after the animator is stopped.
        findViewById<AppCompatImageView>(R.id.ovalButtonImage)!!.setImageDrawable(null)
    }

    // Returns the current Type, which is never null once init has run.
    fun getImageType(): Enum<*>? {
        return modeType
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyLayoutSize()
    }

    // Same-mode calls return here, so the label, tint and loading state are not reapplied.
    fun setModeType(type: Type) {
        if (modeType == type) return
        modeType = type
        when (type) {
            Type.TYPE_PLAY -> {
                if (textDuringPlayMode != 0) {
                    findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.setText(textDuringPlayMode)
                } else {
                    findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.text = "PLAY"
                }
                EasyAnimatedVectorDrawable.setTintColor(findViewById<AppCompatImageView>(R.id.ovalButtonIcon)!!, EasyAnimatedVectorDrawable.Type.PLAY, imageTintColor)
                // Switching to play or stop ends loading, which restores the idle background,
                // padding and text size.
                stopLoading()
            }
            Type.TYPE_LOAD -> {
                if (textDuringLoadMode != 0) {
                    findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.setText(textDuringLoadMode)
                } else {
                    findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.text = "LOAD"
                }
                EasyAnimatedVectorDrawable.setTintColor(findViewById<AppCompatImageView>(R.id.ovalButtonIcon)!!, EasyAnimatedVectorDrawable.Type.STOP, imageTintColor)
                startLoading()
            }
            Type.TYPE_STOP -> {
                if (textDuringStopMode != 0) {
                    findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.setText(textDuringStopMode)
                } else {
                     findViewById<AppCompatTextView>(R.id.ovalButtonText)!!.text = "STOP"
                }
                EasyAnimatedVectorDrawable.setTintColor(findViewById<AppCompatImageView>(R.id.ovalButtonIcon)!!, EasyAnimatedVectorDrawable.Type.STOP, imageTintColor)
                stopLoading()
            }
        }
    }

    // A null callback clears the listener; the cast picks the View overload instead of calling
    // this method again.
    fun setOnClickListener(callback: ((ProgressOvalButton) -> Unit)?) {
        if (null != callback) {
            // The view passed in is this button, so the callback receives it typed as
            // ProgressOvalButton.
            setOnClickListener(OnClickListener { view -> if (view is ProgressOvalButton) callback.invoke(view) })
        } else {
            setOnClickListener(null as OnClickListener?)
        }
    }

    // The three modes setModeType switches between; only TYPE_LOAD starts the loading animation.
    enum class Type {
        TYPE_PLAY,
        TYPE_LOAD,
        TYPE_STOP
    }
}
