/*
 * Shows a titled horizontal carousel of playable items over a background image, a tinted colour
 * panel and an optional logo. The constructor wires the RecyclerView with the adapter, item
 * decoration, snap helper and a parallax listener on the background image. bind sets the title,
 * starts the background and logo loads and submits the items. The background load keeps its Glide
 * target in backgroundTarget so the next bind can cancel it, and a Palette pass on the bitmap
 * picks the colour for the panel and the edge gradient.
 */
package com.talviren.design.playableportrait.sliderwithoffset

import android.content.Context
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import bb.PlayablePortraitSliderWithOffsetViewBinding
import bb.SliderBackgroundBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talviren.design.R
import gb.PlayableSliderAdapter
import hb.PlayableSliderDto
import java.lang.ref.WeakReference
import rb.ParallaxScrollListener
import rb.RecyclerSnapHelper
import rb.SliderItemDecoration

/**
 * Composant générique permettant de créer des sliders horizontaux.
 */
class PlayablePortraitSliderWithOffsetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: PlayablePortraitSliderWithOffsetViewBinding = PlayablePortraitSliderWithOffsetViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The background views are bound from the same inflated root, and lazy defers that lookup
     * until first use.
     */
    private val sliderBackgroundBinding: SliderBackgroundBinding by lazy {
        SliderBackgroundBinding.bind(
            binding.root,
        )
    }
    private val adapter: PlayableSliderAdapter
    val recyclerView: RecyclerView
    /**
     * Holds the current background request so the next bind can clear it and so late palette
     * results from an older request can be recognised and dropped.
     */
    private var backgroundTarget: CustomTarget<Bitmap>? = null

    init {
        adapter = PlayableSliderAdapter()
        recyclerView = binding.playablePortraitSliderRecyclerview
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Turning off clipping lets items and decorations draw past this view's bounds and
        // padding.
        clipChildren = false
        clipToPadding = false

        applyOutline()

        // In the layout editor the list setup is skipped, leaving only the static layout.
        if (!isInEditMode) {
            binding.playablePortraitSliderRecyclerview.apply {
                // Fixed size means adapter changes do not resize the list, nested scrolling is
                // off, and a null item animator applies list updates without animation.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                itemAnimator = null
                addItemDecoration(SliderItemDecoration(this@PlayablePortraitSliderWithOffsetView.resources))
                this.adapter = this@PlayablePortraitSliderWithOffsetView.adapter
            }

            RecyclerSnapHelper().attachToRecyclerView(binding.playablePortraitSliderRecyclerview)

            // The listener gets only a weak reference to the background image view, so it does not
            // keep that view alive on its own.
            binding.playablePortraitSliderRecyclerview.addOnScrollListener(
                ParallaxScrollListener(
                    WeakReference(sliderBackgroundBinding.sliderBackgroundImageview),
                    0,
                ),
            )
        }
    }

    fun bind(dto: PlayableSliderDto) {
        binding.playablePortraitSliderTitle.text = dto.title
        binding.playablePortraitSliderTitle.contentDescription = dto.titleContentDescription
        loadBackgroundImage(dto.backgroundImageUrl)
        loadLogo(dto.logoUrl)
        adapter.submitList(dto.items)
    }

    private fun loadBackgroundImage(backgroundImageUrl: String?) {
        // Clearing the previous target first stops an older load from landing on the background
        // after a newer bind.
        backgroundTarget?.let { Glide.with(this).clear(it) }
        backgroundTarget = Glide.with(this)
            .asBitmap()
            .load(backgroundImageUrl)
            .j(
                R.drawable.fallback_default,
            )
            .transition(
                BitmapTransitionOptions.withCrossFade(),
            )
            .into(
                object : CustomTarget<Bitmap>() {
                    // The image view drops the bitmap so it is not kept once the request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        sliderBackgroundBinding.sliderBackgroundImageview.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        sliderBackgroundBinding.sliderBackgroundImageview.setImageBitmap(resource)
                        val target = this
                        // Palette generation is asynchronous, so a newer bind may have replaced
                        // backgroundTarget by the time it returns; the identity check then skips
                        // the stale colour.
                        Palette.from(resource).generate { palette ->
                            if (backgroundTarget !== target) return@generate
                            // When there is no palette or no value, the panel falls back to
                            // foreground_grey_400.
                            val finalColor = palette?.f()?.e()
                                ?: ContextCompat.getColor(context, R.color.foreground_grey_400)
                            binding.playablePortraitSliderBackground.setBackgroundColor(finalColor)

                            // The gradient view is optional in the binding; when present it gets a
                            // horizontal fade to finalColor across its current width.
                            sliderBackgroundBinding.sliderBackgroundGradient?.let { gradient ->
                                gradient.background = createGradientDrawable(
                                    gradient.width.toFloat(),
                                    finalColor,
                                )
                            }
                        }
                    }
                },
            )
    }

    private fun loadLogo(imageUrl: String?) {
        // The logo view is hidden when the URL is null, but the Glide call still runs on every
        // bind.
        binding.playablePortraitSliderLogoImageview.isVisible = imageUrl != null

        Glide.with(this)
            .load(imageUrl)
            .transition(
                DrawableTransitionOptions.withCrossFade(),
            )
            .into(binding.playablePortraitSliderLogoImageview)
    }

    /**
     * The shader runs from fully transparent to desiredColor between x 0 and width, and CLAMP
     * holds the end colours beyond; with width 300 and 0xFF336699 it starts at 0x00336699 at x 0
     * and reaches 0xFF336699 at x 300.
     */
    private fun createGradientDrawable(width: Float, desiredColor: Int): ShapeDrawable {
        val rectShape = RectShape()
        val shaderDrawable = ShapeDrawable(rectShape)

        shaderDrawable.paint.shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            ColorUtils.setAlphaComponent(desiredColor, 0),
            desiredColor,
            Shader.TileMode.CLAMP,
        )
        return shaderDrawable
    }

    private fun applyOutline() {
        // The radius is read in pixels from a dimension resource, and clipToOutline then clips the
        // colour panel to the outline built from it.
        val radius = context.resources.getDimensionPixelSize(R.dimen.playable_cell_background_image_radius).toFloat()
        binding.playablePortraitSliderBackground.outlineProvider = RoundedOutlineProvider(radius)
        binding.playablePortraitSliderBackground.clipToOutline = true
    }

    companion object
}
