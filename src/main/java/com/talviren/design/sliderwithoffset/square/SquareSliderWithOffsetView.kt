package com.talviren.design.sliderwithoffset.square

import android.content.Context
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talviren.design.R
import databinding.SquareSliderWithOffsetBackgroundBinding
import databinding.SquareSliderWithOffsetBinding
import java.lang.ref.WeakReference
import recycler.SliderItemDecoration
import recycler.SliderScrollListener
import recycler.SliderSnapHelper
import slider.SliderItemAdapter
import slider.SquareSliderWithOffsetDto
import com.talviren.design.utils.dp
import utils.setOptionalText

/**
 * A composite view with a background image and a slider of square cards.
 */
class SquareSliderWithOffsetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Binding class.
     */
    private val binding: SquareSliderWithOffsetBinding

    /**
     * Background binding, bound lazily from the root view.
     */
    private val backgroundBindingLazy = lazy {
        // Lazy because binding is only assigned in init; first read is the scroll listener setup,
        // after inflation, so it binds the already inflated root.
        SquareSliderWithOffsetBackgroundBinding.bind(binding.root)
    }
    private val adapter: SliderItemAdapter
    private var backgroundTarget: CustomTarget<Bitmap>? = null

    /**
     * Class constructor.
     *
     * @param context View's parent context.
     * @param attrs View's tag attributes.
     */
    init {
        // Fills the parent's width and wraps the content's height; set before inflation so the
        // inflated layout sees these params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        adapter = SliderItemAdapter()

        // Inflate the view
        val layoutInflater = LayoutInflater.from(getContext())
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = SquareSliderWithOffsetBinding.inflate(layoutInflater, this, true)
        // Runs even in edit mode, so the layout preview also shows the rounded background.
        roundImageCorners()
        // The slider setup runs only at runtime, never in the layout editor preview.
        if (!isInEditMode) {
            // The slider's height is fixed below, so item changes need not resize it.
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = false
            // With no animator, list updates from bindDto apply without change animations.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.h(SliderItemDecoration(resources))
            binding.recyclerView.adapter = adapter
            // SLIDER_HEIGHT is in dp and converted to pixels here, e.g. 140 dp on a 2x screen
            // gives 280 px.
            binding.recyclerView.layoutParams.height = SLIDER_HEIGHT.dp

            val snapHelper = SliderSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)
            // The listener holds the background image only through a weak reference, so it does
            // not keep that view alive.
            binding.recyclerView.l(
                SliderScrollListener(
                    WeakReference(
                        backgroundBindingLazy.value.image
                    ),
                    0
                )
            )
        }
    }

    /**
     * Load our background image into the target ImageView.
     *
     * @param imageUrl Our target image.
     */
    private fun loadBackgroundImage(imageUrl: String) {
        // Glide.with(this) scopes the request to this view.
        backgroundTarget?.let { Glide.with(this).clear(it) }
        backgroundTarget = Glide.with(this).asBitmap().load(imageUrl)
            .i(R.drawable.fallback_default).transition(BitmapTransitionOptions.withCrossFade())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    backgroundBindingLazy.value.image.setImageBitmap(resource)
                    // Palette generates asynchronously; the callback below runs on the main
                    // thread.
                    val palette = Palette.from(resource)
                    palette.generate { p: Palette? ->
                        if (backgroundTarget !== this) return@generate
                        val desiredColor = p?.f()?.e() ?: ContextCompat.getColor(getContext(), R.color.foreground_grey_400)
                        binding.background.setBackgroundColor(desiredColor)
                        // The gradient view is optional; its width is read when the palette is
                        // ready and is zero if it has not been laid out yet.
                        backgroundBindingLazy.value.gradient?.let {
                            it.background = createGradientDrawable(it.width.toFloat(), desiredColor)
                        }
                    }
                }

                override fun onLoadCleared(placeHolder: Drawable?) {
                    backgroundBindingLazy.value.image.setImageDrawable(placeHolder)
                }
            })
    }

    /**
     * Build a [ShapeDrawable] thanks to parameters set.
     *
     * @param width The width over which the gradient goes from transparent to [desiredColor].
     * @param desiredColor The color to use at the end of the gradient.
     * @return The [ShapeDrawable] that will be applied as background on the gradient element.
     */
    private fun createGradientDrawable(
        width: Float,
        desiredColor: Int,
    ): ShapeDrawable {
        val drawable = ShapeDrawable(RectShape())
        // Fades horizontally from fully transparent at x=0 to the opaque color at x=width. With
        // width 300, 0xFF336699 goes from 0x00336699 to 0xFF336699, and CLAMP keeps that color
        // past x=300.
        drawable.paint.setShader(
            LinearGradient(
                0F,
                0F,
                width,
                0F,
                ColorUtils.setAlphaComponent(desiredColor, 0),
                desiredColor,
                Shader.TileMode.CLAMP
            )
        )
        return drawable
    }

    /**
     * Rounds the image corners by using a [ViewOutlineProvider] that will properly draw
     * the corners outside the image area.
     */
    private fun roundImageCorners() {
        val cornerRadius = context.resources
            .getDimensionPixelSize(R.dimen.fading_slider_background_image_radius)
            .toFloat()
        binding.background.outlineProvider = RoundRectOutlineProvider(cornerRadius)
        // Without clipToOutline, the outline would only shape the shadow, not clip the drawing.
        binding.background.clipToOutline = true
    }

    /**
     * Allow the population of the View with a data transfer object.
     *
     * @param dto The SquareSliderWithOffsetDto to bind.
     */
    fun bindDto(dto: SquareSliderWithOffsetDto) {
        binding.title.text = dto.title
        binding.title.contentDescription = dto.titleContentDescription
        loadBackgroundImage(dto.imageUrl)
        // Replaces the whole list; bindDto may be called again with a new dto.
        adapter.submitList(dto.items)
        binding.squareSliderWithOffsetButtonHeader.setOptionalText(dto.headerButtonScreenDto?.label)
        // Each call replaces the previous listener, which captures the dto passed here.
        binding.squareSliderWithOffsetButtonHeader.setOnClickListener { view: View -> this.onHeaderButtonClick(dto, view) }
        binding.squareSliderWithOffsetButtonFooter.setOptionalText(dto.footerButtonScreenDto?.label)
        binding.squareSliderWithOffsetButtonFooter.setOnClickListener { view: View -> this.onFooterButtonClick(dto, view) }
    }

    private fun onHeaderButtonClick(
        dto: SquareSliderWithOffsetDto,
        view: View,
    ) {
        // With no button or no action, the click does nothing.
        dto.headerButtonScreenDto?.clickAction?.perform()
    }

    private fun onFooterButtonClick(
        dto: SquareSliderWithOffsetDto,
        view: View,
    ) {
        dto.footerButtonScreenDto?.clickAction?.perform()
    }

    companion object {
        private const val SLIDER_HEIGHT = 140
    }
}
