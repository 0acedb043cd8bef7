/*
 * Shows a Material card built from PlayableCardData: an image, a station icon, a title and
 * subtitle, a play FAB with a progress circle, and a progress bar when one is given. bind fills
 * each part in turn. It then chooses the content description from the FAB's player state, which
 * bindFab has just set, so that step must come after bindFab. A click on the card calls
 * ShareHelper.share with that player state and the card's three actions. The composable wraps the
 * view in AndroidView and rebinds it on each update.
 */
package com.talviren.design.molecules.playablecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.talviren.design.R
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty.State
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import com.talviren.design.molecules.aspectratio.applyAspectRatio
import com.talviren.design.utils.ShareHelper
import com.talviren.design.databinding.PlayableCardBinding
import image.ImageOptions
import com.talviren.design.atoms.progressbutton.setListener
import progressbar.setProperty
import viewextensions.loadImageWithAspectRatio
import viewextensions.showWhenNonNull

class PlayableCardView : MaterialCardView {

    /**
     * R.attr.liveCard is passed as the default style attribute, so theme values for that attribute
     * style the card.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, R.attr.liveCard)

    /**
     * The layout is inflated with this card as its parent.
     */
    private val binding = PlayableCardBinding.inflate(LayoutInflater.from(context), this)

    fun bind(playableSquareProperty: PlayableCardData) {
        bindImage(playableSquareProperty)
        bindStationIcon(playableSquareProperty)
        bindText(playableSquareProperty)
        bindFab(playableSquareProperty)
        bindProgressBar(playableSquareProperty)
        // This is null when no progress circle property is bound, and then the default description
        // is used. For example, a PLAYING state gives playingContentDescription.
        val state = binding.playableSquarePlayerFab.progressCircleProperty?.playerStateProperty?.state
        contentDescription = if (state == State.PLAYING) {
            playableSquareProperty.playingContentDescription
        } else {
            playableSquareProperty.defaultContentDescription
        }
        // Each call to bind replaces the earlier listener, so a click always uses the data from
        // the latest bind.
        setOnClickListener {
            onFabShare(playableSquareProperty, it)
        }
    }

    private fun onFabShare(playableSquareProperty: PlayableCardData, view: View) {
        val context = view.context.applicationContext
        // The player state can be null, and it is passed on as is.
        ShareHelper.share(
            context,
            binding.playableSquarePlayerFab.progressCircleProperty?.playerStateProperty,
            playableSquareProperty.clickAction,
            playableSquareProperty.playerAction,
            playableSquareProperty.bufferingAction,
        )
    }

    private fun bindStationIcon(playableSquareProperty: PlayableCardData) {
        binding.playableSquareStationIconCardView.setCardBackgroundColor(playableSquareProperty.backgroundColor)
        // When the icon URL is null, the icon card is set to gone and takes no layout space.
        // Otherwise Glide loads the icon and the card is shown.
        playableSquareProperty.stationIcon?.let { iconUrl ->
            Glide.with(this)
                .load(iconUrl)
                .into(binding.playableSquareStationIconImageview)
            binding.playableSquareStationIconCardView.isVisible = true
        } ?: run {
            binding.playableSquareStationIconCardView.isGone = true
        }
    }

    private fun bindFab(playableSquareProperty: PlayableCardData) {
        binding.playableSquarePlayerFab.progressCircleProperty = playableSquareProperty.progressCircleProperty
        // The same background color is used both with and without progress.
        binding.playableSquarePlayerFab.setBackgroundColorWithoutProgress(playableSquareProperty.backgroundColor)
        binding.playableSquarePlayerFab.setBackgroundColorWithProgress(playableSquareProperty.backgroundColor)
        // A click on the FAB runs bufferingAction. A state change runs playerAction.
        binding.playableSquarePlayerFab.setListener {
            onClick { playableSquareProperty.bufferingAction.invoke() }
            onStateChanged { _, _ ->
                // Ignored while no progress circle property is bound
                if (playableSquareProperty.progressCircleProperty == null) return@onStateChanged
                playableSquareProperty.playerAction.invoke()
            }
        }
    }

    private fun bindImage(playableSquareProperty: PlayableCardData) {
        // imageWidth and imageHeight are passed to loadImageWithAspectRatio together with the
        // target view. Rounded options are applied before the load.
        Glide.with(this)
            .load(playableSquareProperty.image)
            .loadImageWithAspectRatio(
                binding.playableSquareImageview,
                playableSquareProperty.imageWidth,
                playableSquareProperty.imageHeight,
            )
            .apply(ImageOptions.rounded())
            .into(binding.playableSquareImageview)
    }

    private fun bindProgressBar(playableSquareProperty: PlayableCardData) {
        // The bar and its nullable property go to showWhenNonNull, and its lambda applies the
        // property to the bar with setProperty.
        showWhenNonNull(
            binding.playableSquareProgressBar,
            playableSquareProperty.progressBarProperty,
        ) { setProperty(it) }
    }

    private fun bindText(playableSquareProperty: PlayableCardData) {
        binding.playableSquareTitle.text = playableSquareProperty.title
        binding.playableSquareSubtitle.text = playableSquareProperty.subtitle
    }
}

/**
 * The factory runs once for each AndroidView. Each update calls bind again with the current
 * property.
 */
@Composable
internal fun PlayableCardView(
    property: PlayableCardData,
    aspectRatioProperty: AspectRatioProperty,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { PlayableCardView(it) },
        modifier = modifier.applyAspectRatio(aspectRatioProperty),
        update = { it.bind(property) },
    )
}
