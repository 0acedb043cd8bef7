/*
 * Binds one web radio station to a home list row: label, title, subtitle, cover image, play/stop
 * button and a live progress bar. The constructor looks up the views, colours the button and the
 * bar with the brand accent colour, and attaches one OnRadioItemTouchListener to both the row and
 * its image. bind stores the data in view tags that this listener reads back, so a click on the
 * row counts as a station click and a click on the image as a live play/stop click. The last bound
 * HomeStationDto is kept to skip equal rebinds and to set the bar's visibility when the row is
 * reattached.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.webradio

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.brand.model.HomeStationDto
import com.talviren.progresscirclebutton.ProgressCircleButton
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter.HomeClickType
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener.OnRadioItemTouchListener
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import com.talviren.radio.talviren.android.utils.extension.setTextElseGone
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar

/**
 * ViewHolder for displaying a web radio.
 */
@SuppressLint("ClickableViewAccessibility")
class WebradioViewHolder(imageLoader: ImageLoader,
                         presenter: RadioPresenter, itemView: View,
                         homePreviewView: HomePreviewView,
                         brandPrimaryColorRes: Int,
                         brandAccentColorRes: Int) : RecyclerView.ViewHolder(itemView) {

    private val context: Context
    private val imageLoader: ImageLoader

    private val stationLabelTextView: TextView
    private val stationTitleTextView: TextView
    private val stationSubtitleTextView: TextView
    private val stationImageView: ImageView
    private val stationProgressBar: AutoTimeProgressBar
    private val stationPlayerFab: ProgressCircleButton

    private val presenter: RadioPresenter

    /**
     * Holds the data last passed to bind. Equal data is not bound again, and
     * onViewAttachedToWindow reads its endTime.
     */
    private var lastHomeStationDtoBinded: HomeStationDto? = null

    init {
        this.context = itemView.context
        this.imageLoader = imageLoader

        this.presenter = presenter
        // The non-null assertions make a layout that lacks any of these ids fail at construction,
        // not later in bind.
        stationLabelTextView = itemView.findViewById(R.id.station_label_textview)!!
        stationTitleTextView = itemView.findViewById(R.id.station_title_textview)!!
        stationSubtitleTextView = itemView.findViewById(R.id.station_subtitle_textview)!!
        stationImageView = itemView.findViewById(R.id.station_imageview)!!
        stationProgressBar = itemView.findViewById(R.id.station_progressbar)!!
        stationPlayerFab = itemView.findViewById(R.id.station_player_fab)!!

        stationPlayerFab.setBackgroundColorWithoutProgress(brandAccentColorRes)
        stationPlayerFab.setProgressColor(brandAccentColorRes)
        stationProgressBar.setProgressColor(brandAccentColorRes)

        // One listener instance serves both views and tells them apart only through the
        // HomeClickType tag set in bind.
        val radioItemTouchListener: OnRadioItemTouchListener = OnRadioItemTouchListener(homePreviewView, presenter);
        itemView.setOnTouchListener(radioItemTouchListener)
        stationImageView.setOnTouchListener(radioItemTouchListener)
    }



    fun onViewAttachedToWindow() {
        lastHomeStationDtoBinded?.let {
            // A positive endTime shows the bar. For example, an endTime of 0, or no data bound
            // yet, leaves the bar INVISIBLE.
            if (it.endTime > 0) {
                stationProgressBar.visibility = View.VISIBLE
                return
            }
        }
        stationProgressBar.visibility = View.INVISIBLE
    }

    /**
     * The bar is hidden on detach; onViewAttachedToWindow decides its visibility again from the
     * last bound data.
     */
    fun onViewDetachedFromWindow() {
        stationProgressBar.visibility = View.INVISIBLE
    }

    fun bind(homeStationDto: HomeStationDto?) {
        // A null DTO, or one equal to the previous bind, returns without touching the views, so
        // they keep their old content.
        if (homeStationDto != null && homeStationDto != lastHomeStationDtoBinded) {
            lastHomeStationDtoBinded = homeStationDto

            // The row and the image carry different click types but the same preview data, so a
            // preview from either view shows the same station.
            itemView.setTag(R.id.tag_home_preview_homeclicktype, HomeClickType.CLICK_STATION)
            itemView.setTag(R.id.tag_home_preview_infodatapreviewdto, homeStationDto.previewData)

            stationImageView.setTag(R.id.tag_home_preview_homeclicktype, HomeClickType.CLICK_LIVE)
            stationImageView.setTag(R.id.tag_home_preview_infodatapreviewdto, homeStationDto.previewData)

            // Only the row gets the navigation tag, and the listener reads it for station clicks,
            // so CLICK_STATION must stay on itemView.
            itemView.setTag(R.id.tag_home_transitionstationdto,
                    NavigationStationDto(homeStationDto.refStation,
                            getBrandName(homeStationDto.refStation),
                            homeStationDto.stationLabel,
                            homeStationDto.title,
                            homeStationDto.imageId,
                            homeStationDto.imageUrl))

            stationLabelTextView.text = homeStationDto.stationLabel
            // A playing or buffering status shows the stop icon; any other status, or no status at
            // all, shows play.
            homeStationDto.playerStatus?.let {
                when (it) {
                    HomeStationDto.PlayerStatus.IS_PLAYING,
                    HomeStationDto.PlayerStatus.IS_BUFFERING -> {
                        stationPlayerFab.setImageType(ProgressButton.TYPE_STOP)
                        stationPlayerFab.contentDescription = context.getString(R.string.player_stop_content_desc)
                    }
                    else -> {
                        stationPlayerFab.setImageType(ProgressButton.TYPE_PLAY)
                        stationImageView.contentDescription = context.getString(R.string.player_play_content_desc, homeStationDto.stationLabel)
                    }
                }
            } ?: run {
                stationPlayerFab.setImageType(ProgressButton.TYPE_PLAY)
                stationImageView.contentDescription = context.getString(R.string.player_play_content_desc, homeStationDto.stationLabel)
            }
            stationTitleTextView.setTextElseGone(homeStationDto.title)
            // With no subtitle, the title gets two lines at 1.2 spacing. The subtitle becomes
            // INVISIBLE, not GONE, so it keeps its space, and its text is cleared for recycled
            // rows.
            if (homeStationDto.subtitle.isNullOrEmpty()) {
                stationTitleTextView.setLines(2)
                stationTitleTextView.setLineSpacing(0f, 1.2f)
                stationSubtitleTextView.visibility = View.INVISIBLE
                stationSubtitleTextView.text = null
            } else {
                stationTitleTextView.setLines(1)
                stationTitleTextView.setLineSpacing(0f, 1f)
                stationSubtitleTextView.visibility = View.VISIBLE
                stationSubtitleTextView.text = homeStationDto.subtitle
            }
            if (homeStationDto.imageUrl.isNullOrEmpty()) {
                stationImageView.setImageResource(homeStationDto.imagePlaceHolderResId)
            } else {
                // Remote images are requested at 250 by 250 pixels, with the placeholder resource
                // shown until the image loads.
                imageLoader.load(homeStationDto.imageUrl)
                        .resize(250, 250)
                        .placeholder(homeStationDto.imagePlaceHolderResId)
                        .into(stationImageView)
            }
            // When endTime is 0 or less, this step leaves the bar's visibility unchanged;
            // onViewAttachedToWindow hides the bar on reattach.
            if (homeStationDto.endTime > 0) {
                stationProgressBar.setValuesForLive(homeStationDto.startTime,
                        homeStationDto.endTime,
                        presenter.serverDeltaMillis)
                if (stationProgressBar.visibility != View.VISIBLE) {
                    stationProgressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only MUSIQUE and FIP get a brand label; any other brand gives null for the navigation data.
     */
    private fun getBrandName(refStation: RefStation): String? {
        return when(refStation.brand) {
            RefBrand.MUSIQUE -> context.getString(R.string.brand_label_musique)
            RefBrand.FIP -> context.getString(R.string.brand_label_fip)
            else -> null
        }
    }
}
