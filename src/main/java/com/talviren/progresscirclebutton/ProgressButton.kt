/*
 * Draws a circular progress ring around an image child and switches that image between play, pause
 * and stop icons, with a separate spinning loading state. Subclasses must assign circleView and
 * loadingImageView before the view is measured, because onMeasure reads both. Setting progress,
 * progressMax or progressReversed triggers a redraw and re-runs all four color setters, so the
 * icon tint follows whether progress is above zero. While loading, dispatchDraw skips the ring and
 * the loading image animates until stopLoading clears it. Background calls on the container are
 * ignored, and tags and clicks are routed through the child image and the current image type.
 */
package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.blunderer.easyanimatedvectordrawable.EasyAnimatedVectorDrawable
import com.talviren.design.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * T is the image view that shows the icon; when it is a FloatingActionButton with compat padding,
 * the ring is inset by 12dp.
 */
abstract class ProgressButton<T : ImageView>(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives the button and its image type at click time; a click made while no image type is
     * set is not delivered.
     */
    interface ClickListener {
        fun onClick(view: ProgressButton<*>, type: Enum<*>)
    }

    /**
     * Both paints stroke rather than fill, so drawArc renders a ring; their stroke width is set in
     * onMeasure from the measured width.
     */
    private val progressPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isDither = true
        strokeJoin = Paint.Join.ROUND // joins the segments together

        strokeCap = Paint.Cap.BUTT
        isAntiAlias = true
    }
    private val backgroundPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isDither = true
        strokeJoin = Paint.Join.ROUND // joins the segments together

        strokeCap = Paint.Cap.BUTT
        isAntiAlias = true
    }

    /**
     * Colors start at 0; setLoadingColor ignores 0, and dispatchDraw skips the background ring
     * while progressBackgroundColor is 0.
     */
    private var loadingColor: Int = 0
    private var progressColor: Int = 0

    private var progressBackgroundColor: Int = 0
    private var backgroundColorWithoutProgress = 0
    private var backgroundColorWithProgress = 0
    private var backgroundColorDuringLoading = 0
    private var imageTintColorWithoutProgress = 0
    private var imageTintColorWithProgress = 0

    /**
     * Stays null until setImageType is first called; while it is null, the tint setters and click
     * delivery do nothing.
     */
    var imageType: Enum<*>? = null
        private set

    /**
     * 0 value means no progress will be drawn
     */
    var progress: Int = 0
        set(value) {
            // Negative values are stored as 0; values above progressMax are kept and only capped
            // when drawn.
            field = if (value < 0) 0 else value

            invalidate()

            // re-apply colors for the new state
            setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
            setBackgroundColorWithProgress(backgroundColorWithProgress)
            setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
            setImageTintColorWithProgress(imageTintColorWithProgress)
        }

    var progressMax: Int = 0
        set(value) {
            // A negative maximum becomes 100, while 0 is kept and turns off ring drawing in
            // dispatchDraw.
            field = if (value < 0) 100 else value

            invalidate()

            // re-apply colors for the new state
            setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
            setBackgroundColorWithProgress(backgroundColorWithProgress)
            setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
            setImageTintColorWithProgress(imageTintColorWithProgress)
        }

    var progressReversed: Boolean = false
        set(value) {
            field = value

            invalidate()

            // re-apply colors for the new state
            setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
            setBackgroundColorWithProgress(backgroundColorWithProgress)
            setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
            setImageTintColorWithProgress(imageTintColorWithProgress)
        }

    /**
     * bounds of the progress arc
     */
    private val progressBounds: RectF = RectF()

    // loading state

    private val loading = AtomicBoolean(false)
    private val progressEnabled = AtomicBoolean(true)

    /**
     * view to draw
     */
    protected lateinit var circleView: T

    protected lateinit var loadingImageView: AppCompatImageView

    /**
     * Drawn after super so that the ring lies over the child views.
     */
    protected override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Excluding progressMax 0 here also keeps the divisions below from dividing by zero.
        if (!isLoading && isProgressEnabled && progressMax != 0) {
            if (progressBackgroundColor != 0) {
                // first draw background stroke
                canvas.drawArc(progressBounds, 0f, 360f, false, backgroundPaint)
            }

            // now draw progress stroke
            val finalProgress: Float = when (progressReversed) {
                // Example with max 100 and progress 25: the normal sweep is 90 degrees clockwise,
                // while reversed gives -(360 - 90) = -270, a counterclockwise sweep that leaves
                // the 90 degrees clockwise from the top unfilled. Progress above the max is
                // capped, so 150 gives a full 360.
                true -> -(360f - min(
                    progress,
                    progressMax
                ) * 360f / progressMax)
                else -> min(progress, progressMax) * 360f / progressMax
            }
            // A start angle of -90 places the arc's origin at the top of the circle, and positive
            // sweeps run clockwise.
            canvas.drawArc(progressBounds, -90f, finalProgress, false, progressPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val buttonSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics)
        val progressWeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)

        // A compat-padded FloatingActionButton draws inside a 12dp inset, so the ring and the
        // loading image are pulled in by the same amount.
        val margins =
            if (this.circleView is FloatingActionButton && (this.circleView as FloatingActionButton).useCompatPadding) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
            } else {
                0f
            }

        // The stroke is 3dp on a 56dp button and scales linearly with the width left after
        // margins; e.g. a width of 112dp with no margins gives a 6dp stroke.
        val strokeWidth = (measuredWidth - 2 * margins) * progressWeight / buttonSize
        progressPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth

        // Strokes are centered on their path, so insetting by half the stroke keeps the whole
        // stroke inside the bounds.
        val offset = margins + strokeWidth / 2f

        // The bounds form a square of side measuredWidth minus the insets, centered vertically,
        // with any extra height split above and below.
        progressBounds.set(
            offset,
            ((measuredHeight - measuredWidth) / 2f) + offset,
            measuredWidth - offset,
            measuredHeight - ((measuredHeight - measuredWidth) / 2f) - offset
        )

        // inner padding of the loading image matching the circle view margins
        val padding = margins.toInt()
        loadingImageView.setPadding(padding, padding, padding, padding)
    }

    /**
     * Only stores the color; the open setters let a subclass apply it, and this class calls them
     * again from the progress setters, startLoading and stopLoading.
     */
    open fun setBackgroundColorDuringLoading(color: Int) {
        backgroundColorDuringLoading = color
    }

    open fun setBackgroundColorWithProgress(color: Int) {
        backgroundColorWithProgress = color
    }

    open fun setBackgroundColorWithoutProgress(color: Int) {
        backgroundColorWithoutProgress = color
    }

    /**
     * Stores the tint and, once an image type exists, re-sets the icon with the tint chosen by
     * whether progress is above zero; the without-progress setter below works the same way.
     */
    fun setImageTintColorWithProgress(color: Int) {
        imageTintColorWithProgress = color
        imageType?.let {
            EasyAnimatedVectorDrawable.setImage(
                circleView,
                it,
                if (progress > 0) {
                    imageTintColorWithProgress
                } else {
                    imageTintColorWithoutProgress
                }
            )
        }
    }

    fun setImageTintColorWithoutProgress(color: Int) {
        imageTintColorWithoutProgress = color
        imageType?.let {
            EasyAnimatedVectorDrawable.setImage(
                circleView,
                it,
                if (progress > 0) {
                    imageTintColorWithProgress
                } else {
                    imageTintColorWithoutProgress
                }
            )
        }
    }

    /**
     * In the layout editor only the field is recorded, and the drawable is not set.
     */
    fun setImageType(type: Enum<*>) {
        // used only to enhance perf: we avoid to set again if value is unchanged
        if (imageType == type) return
        imageType = type
        if (!isInEditMode) {
            EasyAnimatedVectorDrawable.setImage(
                circleView,
                type,
                if (progress > 0) {
                    imageTintColorWithProgress
                } else {
                    imageTintColorWithoutProgress
                }
            )
        }
    }

    /**
     * if you want to have no progress just call `setProgressEnabled(false)`
     */
    fun setProgressBackgroundColor(color: Int) {
        // An unchanged color returns early, which skips the redraw.
        if (progressBackgroundColor == color) {
            return
        }

        progressBackgroundColor = color
        backgroundPaint.color = color
        invalidate()
    }

    fun setLoadingColor(color: Int) {
        // 0 is treated as unset, so the current loading color is kept.
        if (color == 0) {
            return
        }

        loadingColor = color

        // Outside loading the color is only stored; startLoading applies it later.
        if (isLoading) {
            LoadingAnimator.setColor(loadingImageView, color)
        }
    }

    fun setProgressColor(color: Int) {
        if (progressColor == color) {
            return
        }

        progressColor = color
        progressPaint.color = color
        invalidate()
    }

    fun setProgressEnabled(enabled: Boolean) {
        progressEnabled.set(enabled)
        invalidate()
    }

    fun startLoading() {
        // Repeat calls while already loading do nothing, so the animation is not restarted.
        if (loading.get()) {
            return
        }

        // The flag is set first so that isLoading is true when setLoadingColor applies the
        // color.
        loading.set(true)
        // Re-applies the stored loading background through the open setter so that a subclass can
        // show it.
        setBackgroundColorDuringLoading(backgroundColorDuringLoading)
        loadingImageView.setImageResource(R.drawable.pcb_avd_circle_indeterminate_progress_bar)
        setLoadingColor(loadingColor)
        LoadingAnimator.start(loadingImageView)
    }

    fun stopLoading() {
        // Returns early when not loading; otherwise it restores the non-loading background colors,
        // stops the animation and removes the drawable, and dispatchDraw's ring condition passes
        // again because isLoading is now false.
        if (!loading.get()) {
            return
        }

        loading.set(false)
        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setBackgroundColorWithProgress(backgroundColorWithProgress)
        LoadingAnimator.stop(loadingImageView)
        loadingImageView.setImageDrawable(null)
    }

    /**
     * Tags are kept on circleView rather than on this layout, so a tag set here is read back from
     * the child image.
     */
    override fun setTag(key: Int, tag: Any?) {
        return circleView.setTag(key, tag)
    }

    override fun getTag(key: Int): Any? {
        return circleView.getTag(key)
    }

    override fun getTag(): Any? {
        return circleView.tag
    }

    override fun setTag(tag: Any?) {
        circleView.tag = tag
    }

    val isLoading: Boolean
        get() = loading.get()

    val isProgressEnabled: Boolean
        get() = progressEnabled.get()

    open fun setOnClickListener(clickListener: ClickListener?) {
        // The cast selects the View.setOnClickListener overload, which clears the listener instead
        // of calling back into this method.
        if (clickListener == null) {
            setOnClickListener(null as OnClickListener?)
            return
        }
        // The interface is adapted to the function-type overload below, so both registration paths
        // end in notifyClick.
        setOnClickListener { callback, type ->
            clickListener.onClick(
                callback,
                type
            )
        }
    }

    open fun setOnClickListener(listener: ((ProgressButton<*>, Enum<*>) -> Unit)?) {
        if (listener == null) {
            setOnClickListener(null as OnClickListener?)
            return
        }
        // Registered on this layout, so the view passed to notifyClick is this button.
        setOnClickListener(OnClickListener { view ->
            notifyClick(
                listener,
                view
            )
        })
    }

    /**
     * The background setters here do nothing and the getters report none, so the container keeps
     * no background of its own; colors go through the color setters instead.
     */
    override fun setBackgroundColor(color: Int) {

    }

    override fun getBackground(): Drawable? {
        return null
    }

    override fun setBackground(background: Drawable?) {

    }

    override fun setBackgroundDrawable(background: Drawable?) {

    }

    override fun setBackgroundResource(resource: Int) {

    }

    override fun setBackgroundTintList(tint: ColorStateList?) {

    }

    override fun getBackgroundTintList(): ColorStateList? {
        return null
    }

    override fun setBackgroundTintMode(tintMode: PorterDuff.Mode?) {

    }

    override fun getBackgroundTintMode(): PorterDuff.Mode? {
        return null
    }

    override fun setDrawingCacheBackgroundColor(color: Int) {

    }

    override fun getDrawingCacheBackgroundColor(): Int {
        return 0
    }

    companion object {
        /**
         * These are the values passed to setImageType, whose equality check against imageType
         * decides whether the icon is set again.
         */
        val playType: Enum<*> = EasyAnimatedVectorDrawable.Type.PLAY
        val pauseType: Enum<*> = EasyAnimatedVectorDrawable.Type.PAUSE
        val stopType: Enum<*> = EasyAnimatedVectorDrawable.Type.STOP

        /** The same image types under the names the callers use. */
        val TYPE_PLAY: Enum<*> = playType
        val TYPE_PAUSE: Enum<*> = pauseType
        val TYPE_STOP: Enum<*> = stopType

        /**
         * Drops the click when the view is not a ProgressButton or has no image type yet.
         */
        private fun notifyClick(callback: (ProgressButton<*>, Enum<*>) -> Unit, view: View) {
            val button = view as? ProgressButton<*> ?: return
            button.imageType?.let {
                callback.invoke(button, it)
            }
        }
    }
}
