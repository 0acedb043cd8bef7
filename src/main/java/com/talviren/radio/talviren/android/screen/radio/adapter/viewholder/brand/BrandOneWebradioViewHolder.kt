/*
 * Shows a brand row that features a single web radio station as a card with label, title,
 * subtitle, image, live progress bar and a play/stop button. init tints the controls with the
 * brand accent colour and attaches one shared touch listener to the card and the image.
 * bindOtherElements applies the gradient on every bind, but calls bindWebRadio only when the first
 * child station differs from the one bound last. bindWebRadio stores click types, preview data and
 * a NavigationStationDto as view tags, then fills the text, image, button state and progress bar.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto
import com.talviren.echoes.core.domain.brand.model.HomeStationDto
import com.talviren.echoes.core.domain.brand.model.HomeStationDto.PlayerStatus.IS_BUFFERING
import com.talviren.echoes.core.domain.brand.model.HomeStationDto.PlayerStatus.IS_PLAYING
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.home.view.WebRadioGradientView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter.HomeClickType.CLICK_LIVE
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter.HomeClickType.CLICK_STATION
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener.OnRadioItemTouchListener
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar

/**
 * Silences the lint check about setOnTouchListener on views that don't override performClick, as
 * done in init.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class BrandOneWebradioViewHolder(
        imageLoader: ImageLoader,
        refBrand: RefBrand,
        presenter: RadioPresenter,
        homePreviewView: HomePreviewView,
        parent: ViewGroup
) : BrandViewHolder(imageLoader, refBrand, presenter,
        LayoutInflater.from(parent.context).inflate(R.layout.item_view_home_brand_one_webradio, parent, false), homePreviewView) {

    private val webradioPanelBgView: WebRadioGradientView = itemView.findViewById(R.id.webradio_panel_bg_view)!!
    private val oneWebradioLabelTextView: TextView = itemView.findViewById(R.id.one_webradio_label_textview)!!
    private val oneWebradioTitleTextView: TextView = itemView.findViewById(R.id.one_webradio_title_textview)!!
    private val oneWebradioSubtitleTextView: TextView = itemView.findViewById(R.id.one_webradio_subtitle_textview)!!
    private val oneWebradioImageView: ImageView = itemView.findViewById(R.id.one_webradio_imageview)!!
    private val oneWebradioProgressBar: AutoTimeProgressBar = itemView.findViewById(R.id.one_webradio_progressbar)!!
    private val oneWebradioCardView: View = itemView.findViewById(R.id.one_webradio_cardview)!!
    /**
     * Protected so subclasses can reach the play button.
     */
    protected val oneWebradioPlayerFab: ProgressCircleButton = itemView.findViewById(R.id.one_webradio_player_fab)!!

    /**
     * Remembers the station last passed to bindWebRadio. The != check in bindOtherElements calls
     * equals, so a station equal to this one is not bound again.
     */
    private var lastHomeStationDtoBinded: HomeStationDto? = null

    init {
        // brandAccentColorRes comes from BrandViewHolder; the button and progress bar get the same
        // accent.
        oneWebradioPlayerFab.setBackgroundColorWithoutProgress(brandAccentColorRes)
        oneWebradioPlayerFab.setProgressColor(brandAccentColorRes)
        oneWebradioProgressBar.setProgressColor(brandAccentColorRes)

        // One listener instance serves both views; they differ only by the tags that bindWebRadio
        // sets on them.
        val radioTouchListener = OnRadioItemTouchListener(homePreviewView, presenter)

        oneWebradioCardView.setOnTouchListener(radioTouchListener)
        oneWebradioImageView.setOnTouchListener(radioTouchListener)
    }

    override fun bindOtherElements(brandDto: HomeBrandDto) {
        // Runs on every bind, even when the station is unchanged and the rest of the binding is
        // skipped.
        webradioPanelBgView.setGradientColors(*brandDto.webRadioGradientColors)

        with(brandDto) {
            childStations?.let {
                // getOrNull(0) gives null for an empty list, so nothing is bound; any stations
                // after the first are ignored.
                val station = it.getOrNull(0)

                // For example, if a rebind brings a station equal to the last one, the views keep
                // their earlier text, image and play/stop state.
                if (station != null && station != lastHomeStationDtoBinded) {
                    lastHomeStationDtoBinded = station

                    lastHomeStationDtoBinded?.let {
                        bindWebRadio(it)
                    }
                }
            }
        }
    }

    private fun bindWebRadio(station: HomeStationDto) {
        oneWebradioLabelTextView.text = station.stationLabel

        // The card is tagged CLICK_STATION and the image CLICK_LIVE, and both carry the same
        // previewData.
        oneWebradioCardView.setTag(R.id.tag_home_preview_homeclicktype, CLICK_STATION)
        oneWebradioCardView.setTag(R.id.tag_home_preview_infodatapreviewdto, station.previewData)
        oneWebradioImageView.setTag(R.id.tag_home_preview_homeclicktype, CLICK_LIVE)
        oneWebradioImageView.setTag(R.id.tag_home_preview_infodatapreviewdto, station.previewData)

        with(station) {
            // The subtitle label is always null here; the DTO is kept on the card under the
            // transition tag.
            val stationDto = NavigationStationDto(refStation, stationLabel, stationSubtitleLabel = null, contentTitle = title, imageId = imageId, imageUrl = imageUrl)
            oneWebradioCardView.setTag(R.id.tag_home_transitionstationdto, stationDto)

            // Playing or buffering shows the stop icon; any other status shows play, with a
            // description that names the station.
            when (playerStatus) {
                IS_PLAYING, IS_BUFFERING -> {
                    oneWebradioPlayerFab.setImageType(ProgressButton.TYPE_STOP)
                    oneWebradioImageView.contentDescription = context.getString(R.string.player_stop_content_desc)
                }

                else -> {
                    oneWebradioPlayerFab.setImageType(ProgressButton.TYPE_PLAY)
                    oneWebradioImageView.contentDescription = context.getString(R.string.player_play_content_desc, station.stationLabel)
                }
            }

            oneWebradioTitleTextView.text = station.title

            oneWebradioSubtitleTextView.setTextElseGone(station.subtitle)

            // A non-empty URL is loaded at 250 by 250 with the placeholder shown meanwhile; a null
            // or empty URL shows the placeholder resource directly.
            if (!imageUrl.isNullOrEmpty()) {
                imageLoader.load(station.imageUrl)
                        .resize(250, 250)
                        .placeholder(station.imagePlaceHolderResId)
                        .into(oneWebradioImageView)
            } else {
                oneWebradioImageView.setImageResource(station.imagePlaceHolderResId)
            }

            // An endTime of zero or less hides the bar; INVISIBLE, unlike GONE, keeps its space in
            // the layout.
            if (station.endTime > 0) {
                oneWebradioProgressBar.visibility = View.VISIBLE
                // The presenter's server delta is passed in with the start and end times.
                oneWebradioProgressBar.setValuesForLive(startTime, endTime, presenter.serverDeltaMillis)
            } else {
                oneWebradioProgressBar.visibility = View.INVISIBLE
            }
        }
    }
}
