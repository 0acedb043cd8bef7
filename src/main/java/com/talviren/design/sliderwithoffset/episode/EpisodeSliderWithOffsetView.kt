/*
 * Renders an episode slider on top of a tinted background. binds() sets the title, starts a Glide
 * bitmap load for the background and a drawable load for the logo, and hands the episodes to the
 * adapter. When the background bitmap arrives, Palette works out a color on a later callback. That
 * color fills the rounded background view and drives a horizontal gradient. The backgroundTarget
 * field links each background load to its palette callback, so results from a superseded bind are
 * ignored.
 */
package com.talviren.design.sliderwithoffset.episode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talviren.design.R
import databinding.EpisodeSliderBackgroundBinding
import databinding.EpisodeSliderWithOffsetBinding
import episodeslider.EpisodeSliderAdapter
import episodeslider.EpisodeSliderDto
import java.lang.ref.WeakReference
import slider.BackgroundImageScrollListener
import slider.SliderItemDecoration
import slider.SliderSnapHelper

/**
 * Content view for the Fading Slider With Offset
 * @param context the view's parent context
 * @param attrs the view's attributes
 */
public class EpisodeSliderWithOffsetView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated and attached as this view's child while properties initialise, so
     * every binding view already exists when the init block runs.
     */
    private val binding = EpisodeSliderWithOffsetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Avoids binding EpisodeSliderBackgroundBinding when not needed
     */
    private val backgroundBindingLazy = lazy { EpisodeSliderBackgroundBinding.bind(binding.root) }

    /**
     * Adapter for Episode Slider
     */
    private val adapter = EpisodeSliderAdapter()

    /**
     * This is the target of the latest background request, or null before the first bind. The
     * palette callback compares against it by identity, and each new load clears it first.
     */
    private var backgroundTarget: CustomTarget<Bitmap>? = null

    init {
        // This replaces whatever layout params were set before with full width and content height.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setupOutline()

        // In the layout editor the RecyclerView setup is skipped, and so is the background
        // binding.
        if (!isInEditMode) {
            binding.recyclerView.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                // With no item animator, list updates from submitList change in place without
                // animation.
                itemAnimator = null
                addItemDecoration(SliderItemDecoration(this@EpisodeSliderWithOffsetView.resources))
                adapter = this@EpisodeSliderWithOffsetView.adapter
                SliderSnapHelper().attachToRecyclerView(this)

                // The background image is passed wrapped in a WeakReference. Building this
                // argument is what first binds the lazy background binding.
                l(
                    BackgroundImageScrollListener(
                        WeakReference(getEpisodeSliderBackgroundBinding().backgroundImage),
                        0
                    )
                )
            }
        }
    }

    private fun loadBackgroundImage(imageUrl: String?) {
        // Clearing the previous target cancels its request and triggers its onLoadCleared. This
        // keeps an older image from landing after a newer bind.
        backgroundTarget?.let { Glide.with(this).clear(it) }
        backgroundTarget = Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .i(R.drawable.fallback_default)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(object : CustomTarget<Bitmap>() {
                // The image view drops the bitmap so it is not kept once the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // The placeholder may be null, which leaves the image view empty.
                    getEpisodeSliderBackgroundBinding().backgroundImage.setImageDrawable(placeholder)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    getEpisodeSliderBackgroundBinding().backgroundImage.setImageBitmap(resource)

                    // Palette generates asynchronously. The identity check drops the result if
                    // binds() has started another background load since this bitmap arrived.
                    Palette.from(resource).generate { palette ->
                        if (backgroundTarget !== this) return@generate
                        // If the chain yields null, for example when the palette is null, the grey
                        // resource color is used.
                        val desiredColor = palette?.f()?.e()
                            ?: ContextCompat.getColor(context, R.color.foreground_grey_400)

                        binding.backgroundView.setBackgroundColor(desiredColor)

                        // Re-apply the gradient using the gradient view's current width
                        getEpisodeSliderBackgroundBinding().gradientView?.apply {
                            // The gradient view is nullable here, so nothing is drawn without it.
                            // Its width is read when the callback runs.
                            background = createGradientDrawable(
                                width = width.toFloat(),
                                desiredColor = desiredColor,
                            )
                        }
                    }
                }
            })
    }

    private fun loadLogo(imageUrl: String?) {
        // A null URL hides the logo, but the Glide load is still issued into the image view.
        binding.episodeSliderLogoImageview.visibility = if (imageUrl == null) GONE else VISIBLE

        Glide.with(this)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.episodeSliderLogoImageview)
    }

    private fun createGradientDrawable(
        width: Float,
        @ColorInt desiredColor: Int
    ): ShapeDrawable {
        return ShapeDrawable(RectShape()).apply {
            // The shader runs left to right from transparent to opaque desiredColor. For example,
            // 0xFF336699 starts as 0x00336699 at x=0 and reaches full alpha at x=width, and CLAMP
            // holds the edge colors beyond that.
            paint.shader = LinearGradient(
                0f,
                0f,
                width,
                0f,
                ColorUtils.setAlphaComponent(desiredColor, 0),
                desiredColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * Get EpisodeSliderBackgroundBinding: only bind it when needed
     */
    private fun getEpisodeSliderBackgroundBinding(): EpisodeSliderBackgroundBinding {
        return backgroundBindingLazy.value
    }

    private fun setupOutline() {
        val radiusPx = context.resources.getDimensionPixelSize(R.dimen.fading_slider_background_image_radius)
        binding.backgroundView.outlineProvider = RoundedOutlineProvider(
            cornerRadius = radiusPx.toFloat(),
        )
        // The background view's drawing is clipped to the rounded outline set just above.
        binding.backgroundView.clipToOutline = true
    }

    /**
     * Binds the [EpisodeSliderDto] into the slider
     * @param dto the data to use for the [EpisodeSliderWithOffsetView]
     */
    public fun binds(dto: EpisodeSliderDto) {
        // The content description is set on the title view alongside its text.
        binding.titleView.text = dto.title
        binding.titleView.contentDescription = dto.contentDescription

        loadBackgroundImage(dto.backgroundImageUrl)
        loadLogo(dto.logoUrl)

        adapter.submitList(dto.episodes)
    }

    private class RoundedOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null) return
            // The rectangle is widened by cornerRadius past the right edge, so only the left
            // corners show as rounded. For example, with width 300 and radius 16 the rect spans 0
            // to 316, and the right corners fall outside the view.
            outline?.setRoundRect(
                0,
                0,
                (view.width + cornerRadius).toInt(),
                view.height,
                cornerRadius
            )
        }
    }

    companion object
}
