/*
 * Binds one PlayableStationData to a card that shows a station logo, an optional cover image and
 * thumbnail, a brand logo, a progress bar, a locale button and a play button. bind is the only
 * public entry point. It calls private helpers that each read the same data object and set
 * listeners capturing it, so every re-bind replaces those listeners with ones for the new data.
 * The layout is inflated into the card when it is constructed. bindFab must run before the content
 * description is chosen, because that choice reads the play button's progress state.
 */
package com.talviren.design.molecules.playablestation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.talviren.design.R
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ShareHelper
import com.talviren.design.databinding.PlayableStationCardViewBinding
import androidx.core.view.isVisible
import com.talviren.design.utils.bindText as showIfPresent
import uiextension.showWhen
import com.talviren.design.utils.showWhenNonNull
import image.ImageOptions
import progressbar.setProperty
import com.talviren.design.atoms.progressbutton.setListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransformation

class PlayableStationCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs, R.attr.liveCard) {

    /**
     * The two-argument inflate passes this card as parent, so the layout's views become children
     * of the card itself.
     */
    private val binding: PlayableStationCardViewBinding =
        PlayableStationCardViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The card background always takes the data's color. The brand logo URL is handed to
     * showWhenNonNull together with the Glide load into brandLogo.
     */
    private fun bindBrandLogo(playableCardProperty: PlayableStationData) = with(binding) {
        card.setCardBackgroundColor(playableCardProperty.backgroundColor)

        card.showWhenNonNull(playableCardProperty.brandLogoUrl) {
            Glide.with(this)
                .load(it)
                .into(brandLogo)
        }
    }

    /**
     * The play description is overwritten only when the data supplies one; with null, the button
     * keeps whatever it had from an earlier bind. Both progress backgrounds use the same
     * backgroundColor.
     */
    private fun bindFab(playableCardProperty: PlayableStationData) = with(binding) {
        playableCardProperty.playContentDescription?.let { playableCardPlayerFab.playContentDescription = it }

        playableCardPlayerFab.progressCircleProperty = playableCardProperty.progressCircleProperty
        playableCardPlayerFab.setBackgroundColorWithoutProgress(playableCardProperty.backgroundColor)
        playableCardPlayerFab.setBackgroundColorWithProgress(playableCardProperty.backgroundColor)

        playableCardPlayerFab.setListener {
            onClick { playableCardProperty.fabClickAction.perform() }
            // State changes are forwarded only when the data carries a progressCircleProperty. The
            // check reads the captured data, not the button's current property.
            onStateChanged { _, _ ->
                if (playableCardProperty.progressCircleProperty != null) {
                    playableCardProperty.fabStateChangeAction.perform()
                }
            }
        }
    }

    private fun bindProgressBar(playableCardProperty: PlayableStationData) = with(binding) {
        progressBar.showWhenNonNull(playableCardProperty.progressBarState) {
            setProperty(it)
        }
    }

    private fun bindLocaleButton(
        playableCardProperty: PlayableStationData
    ) = with(binding) {
        playableCardLocaleButton.showIfPresent(playableCardProperty.localeLabel)

        // The click listener is attached whether or not a locale label is shown.
        playableCardLocaleButton.setOnClickListener { view ->
            onLocaleClick(playableCardProperty, view)
        }
    }

    private fun onLocaleClick(
        playableCardProperty: PlayableStationData,
        view: View
    ) {
        // With a null localeAction, the click does nothing.
        playableCardProperty.localeAction?.perform()
    }

    /**
     * A circle crop is requested only for circular cards. If the load fails, fallback_default is
     * shown, and ImageOptions.defaults() is applied after the error drawable is set.
     */
    private fun loadImage(url: String?, isCircular: Boolean): Unit = with(binding) {
        Glide.with(this@PlayableStationCardView)
            .load(url)
            .apply { if (isCircular) apply(RequestOptions.bitmapTransform(CircleCropTransformation())) }
            .error(R.drawable.fallback_default)
            .apply(ImageOptions.defaults())
            .into(stationLogo)
    }

    /**
     * Runs when clickArea is tapped. It hands ShareHelper.share the button's current player state,
     * the share URL and both actions, using the application context.
     */
    private fun onFabClick(playableCardProperty: PlayableStationData, view: View) = with(binding) {
        ShareHelper.share(
            context = view.context.applicationContext,
            playerState = playableCardPlayerFab.progressCircleProperty?.playerStateProperty,
            shareUrl = playableCardProperty.shareUrl,
            playbackSpeedChangeAction = playableCardProperty.fabStateChangeAction,
            playPauseAction = playableCardProperty.fabClickAction
        )
    }

    fun bind(playableCardProperty: PlayableStationData) = with(binding) {
        loadImage(playableCardProperty.imageUrl, playableCardProperty.isCircular)
        bindBrandLogo(playableCardProperty)
        bindFab(playableCardProperty)
        bindProgressBar(playableCardProperty)
        bindLocaleButton(playableCardProperty)

        // playableCardBackground is visible only for circular cards, and the cover image load of
        // the same imageUrl is tied to that flag as well.
        playableCardBackground.isVisible = playableCardProperty.isCircular

        coverImage.showWhen(playableCardProperty.isCircular) {
            Glide.with(this)
                .load(playableCardProperty.imageUrl)
                .error(R.drawable.fallback_default)
                .into(coverImage)
        }

        // The thumbnail load is tied to whether thumbnailUrl is non-null.
        thumbnail.showWhen(playableCardProperty.thumbnailUrl != null) {
            Glide.with(this)
                .load(playableCardProperty.thumbnailUrl)
                .error(R.drawable.fallback_default)
                .into(thumbnail)
        }

        title.text = playableCardProperty.title
        title.maxLines = playableCardProperty.maxLines
        playableCardSubLabelTextview.showIfPresent(playableCardProperty.subLabel)
        playableCardStamp.showIfPresent(playableCardProperty.stamp)
        // The card's description depends on whether its station is currently playing
        val isStationPlaying = (playableCardPlayerFab.progressCircleProperty?.playerStateProperty?.state ==
                DynamicProgressCircleProperty.State.PLAYING)
        // This reads the progress property that bindFab set above. For example, with state PLAYING
        // the card announces playingContentDescription, while with any other state or no progress
        // property it announces contentDescription.
        contentDescription =
            if (isStationPlaying) playableCardProperty.playingContentDescription
            else playableCardProperty.contentDescription

        clickArea.setOnClickListener { view -> onFabClick(playableCardProperty, view) }
    }
}
