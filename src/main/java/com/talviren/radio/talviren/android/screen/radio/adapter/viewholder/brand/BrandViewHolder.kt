/*
 * Renders one brand card in the radio home list; subclasses add the brand-specific parts through
 * the open hooks. The constructor applies the brand's logo, colors and fallback image once,
 * because refBrand is fixed for the holder's lifetime. Each call to bind() then pushes the brand's
 * main station into the card and stores click data as view tags. The touch listener and the FAB
 * click handler read those tags back later. The adapter's attach and detach callbacks toggle the
 * progress bar using the last station that was bound.
 */
package com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto
import com.talviren.echoes.core.domain.brand.model.HomeStationDto
import com.talviren.echoes.core.domain.infodata.enums.DataType
import com.talviren.echoes.core.domain.infodata.model.InfoDataPreviewDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleMediaType
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.home.view.MainStationNextLayout
import com.talviren.radio.talviren.android.screen.radio.RadioPresenter
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.listener.OnRadioItemTouchListener
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import com.talviren.radio.talviren.android.utils.ImageUrlUtils
import com.talviren.radio.talviren.android.utils.TrackImageLoaderTarget
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton

/**
 * The suppression covers the raw touch listener set on the main station layout in init.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class BrandViewHolder(
    protected val imageLoader: ImageLoader,
    protected val refBrand: RefBrand,
    protected val presenter: RadioPresenter,
    itemView: View,
    homePreviewView: HomePreviewView
) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context = itemView.context

    /**
     * Colors are resolved lazily on first use; the brand ones come from refBrand's resource ids
     * and hold resolved color ints, not ids.
     */
    protected val colorWhite by lazy { ContextCompat.getColor(context, R.color.white) }
    protected val colorWhiteAlpha40 by lazy { ContextCompat.getColor(context, R.color.white_alpha_40) }
    protected val colorTransparent by lazy { ContextCompat.getColor(context, android.R.color.transparent) }
    protected val brandPrimaryColorRes by lazy { ContextCompat.getColor(context, refBrand.primaryColorResId) }
    protected val brandPrimaryDarkColorRes by lazy { ContextCompat.getColor(context, refBrand.primaryDarkColorResId) }
    protected val brandAccentColorRes by lazy { ContextCompat.getColor(context, refBrand.accentColorResId) }
    protected val brandLogoBgColorRes by lazy { ContextCompat.getColor(context, refBrand.logoBackgroundColorResId) }
    protected val brandPrimaryColorStateList by lazy { ColorStateList.valueOf(brandPrimaryColorRes) }

    /**
     * Each view must exist in the inflated layout, otherwise the `!!` throws during construction.
     */
    protected val mainStationFallbackImageView: ImageView = itemView.findViewById(R.id.main_station_fallback_imageview)!!
    protected val mainStationFallbackLightImageView: ImageView = itemView.findViewById(R.id.main_station_fallback_light_imageview)!!
    protected val mainStationContentImageView: ImageView = itemView.findViewById(R.id.main_station_content_imageview)!!
    protected val mainStationTrackImageView: ImageView = itemView.findViewById(R.id.main_station_track_imageview)!!
    protected val mainStationTrackView: View = itemView.findViewById(R.id.main_station_track_layout)!!

    protected val mainStationLayoutView: View = itemView.findViewById(R.id.main_station_layout)!!
    protected val mainStationCardContentView: View = itemView.findViewById(R.id.main_station_card_content_layout)!!
    protected val mainStationPlayerFab: DynamicProgressFloatingActionButton = itemView.findViewById(R.id.main_station_player_fab)!!
    protected val brandLogoCardView: CardView = itemView.findViewById(R.id.brand_logo_cardview)!!
    protected val mainStationProgressBar: AutoTimeProgressBar = itemView.findViewById(R.id.main_station_progressbar)!!
    private val mainStationTitleTextView: TextView = itemView.findViewById(R.id.main_station_title_textview)!!
    private val mainStationSubtitleTextView: TextView = itemView.findViewById(R.id.main_station_subtitle_textview)!!
    private val mainStationNextLayout: MainStationNextLayout = itemView.findViewById(R.id.main_station_next_layout)!!

    private val brandLogoImageView: ImageView = itemView.findViewById(R.id.brand_logo_imageview)!!

    /**
     * Used both to skip rebinding an equal station and to decide progress bar visibility on
     * attach.
     */
    private var lastHomeMainStationDtoBinded: HomeStationDto? = null
    /**
     * Holds the target created for the most recent track image load; it is replaced each time a
     * track URL is loaded.
     */
    private var imageLoaderTarget: TrackImageLoaderTarget? = null

    init {
        mainStationLayoutView.setOnTouchListener(OnRadioItemTouchListener(homePreviewView, this.presenter))
        // Reads the preview data tag that bindMainStation sets, so the FAB expects a non-null
        // station to have been bound before it is clicked.
        mainStationPlayerFab.setOnClickListener { view -> this.presenter.onStationCardPlayStopClicked((view.getTag(R.id.tag_home_preview_infodatapreviewdto) as InfoDataPreviewDto).refStation) }

        // Brand styling is set once here rather than in bind, since every bind for this holder
        // uses the same refBrand.
        brandLogoCardView.setCardBackgroundColor(brandLogoBgColorRes)
        brandLogoImageView.setImageResource(refBrand.logoResId)
        mainStationPlayerFab.setBackgroundColorWithoutProgress(brandAccentColorRes)
        mainStationPlayerFab.setProgressColor(brandAccentColorRes)
        mainStationProgressBar.setProgressColor(brandAccentColorRes)

        mainStationFallbackImageView.visibility = View.VISIBLE
        imageLoader
            .load(refBrand.imageFallbackResId)
            .into(mainStationFallbackImageView)
    }

    fun onViewAttachedToWindow() {
        // The bar is visible only when a bound station has a positive endTime; for example,
        // endTime 0 or nothing bound yet gives INVISIBLE. INVISIBLE keeps the bar's layout space.
        if (lastHomeMainStationDtoBinded != null && lastHomeMainStationDtoBinded?.endTime!! > 0) {
            mainStationProgressBar.visibility = View.VISIBLE
        } else {
            mainStationProgressBar.visibility = View.INVISIBLE
        }
    }

    fun onViewDetachedFromWindow() {
        mainStationProgressBar.visibility = View.INVISIBLE
    }

    /**
     * The main station is bound before bindOtherElements, so subclass code there sees the station
     * views already filled.
     */
    fun bind(brandDto: HomeBrandDto) {
        val mainStationDto = brandDto.mainStation
        val mainDefaultDataType = brandDto.mainDefaultDataType
        bindMainStation(mainStationDto, mainDefaultDataType)
        bindOtherElements(brandDto)
    }

    /**
     * mainDefaultDataType is unused here and is passed only so that overrides can use it.
     */
    protected open fun bindMainStation(mainStationDto: HomeStationDto?, @Suppress("UNUSED_PARAMETER") mainDefaultDataType: DataType) {
        // A null station leaves the previous content on screen. A station equal (by equals) to the
        // last one bound skips all work, which avoids reloading images on repeated binds.
        if (mainStationDto != null && mainStationDto != lastHomeMainStationDtoBinded) {

            lastHomeMainStationDtoBinded = mainStationDto
            // Set station data as tags
            mainStationLayoutView.setTag(R.id.tag_home_preview_homeclicktype, RadioPresenter.HomeClickType.CLICK_BRAND)
            mainStationLayoutView.setTag(R.id.tag_home_preview_infodatapreviewdto, mainStationDto.previewData)
            mainStationPlayerFab.setTag(R.id.tag_home_preview_homeclicktype, RadioPresenter.HomeClickType.CLICK_LIVE)
            mainStationPlayerFab.setTag(R.id.tag_home_preview_infodatapreviewdto, mainStationDto.previewData)
            // Links the FAB's progress circle to this station's live stream, keyed by the station
            // id.
            mainStationPlayerFab.setProgressCircleScreenDto(ProgressCircleScreenDto(
                mainStationDto.refStation.cruiserStation.id,
                mainStationDto.refStation,
                null,
                ProgressCircleMediaType.LIVE))

            // Playing or buffering gives the "stop" description. Any other status, and a null
            // status, gives the "play" description with the station label.
            if (mainStationDto.playerStatus != null)
                when (mainStationDto.playerStatus) {
                    HomeStationDto.PlayerStatus.IS_PLAYING, HomeStationDto.PlayerStatus.IS_BUFFERING -> {
                        mainStationPlayerFab.contentDescription = context.getString(R.string.player_stop_content_desc)
                    }
                    else -> {
                        mainStationPlayerFab.contentDescription = context.getString(R.string.player_play_content_desc, mainStationDto.stationLabel)
                    }
                }
            else
                mainStationPlayerFab.contentDescription = context.getString(R.string.player_play_content_desc, mainStationDto.stationLabel)

            mainStationTitleTextView.text = mainStationDto.title
            mainStationSubtitleTextView.text = mainStationDto.subtitle

            bindMainImage(context, imageLoader, mainStationDto.imageId, mainStationDto.imageUrl, mainStationDto.imagePlaceHolderResId)

            // When endTime is 0 or less, the bar keeps its previous values and visibility; it is
            // not hidden here.
            if (mainStationDto.endTime > 0) {
                mainStationProgressBar.setValuesForLive(mainStationDto.startTime, mainStationDto.endTime, presenter.serverDeltaMillis)
                if (mainStationProgressBar.visibility != View.VISIBLE) {
                    mainStationProgressBar.visibility = View.VISIBLE
                }
            }

            // No next programme is passed as start 0 with a null label.
            if (mainStationDto.nextData == null) {
                mainStationNextLayout.setData(0, null, presenter.serverDeltaMillis)
            } else {
                mainStationNextLayout.setData(mainStationDto.nextData.startTimeSec, mainStationDto.nextData.label, presenter.serverDeltaMillis)
            }

            // The transition name is the station label, and the same name goes into the navigation
            // DTO, so the logo card can act as the shared element for the station screen.
            ViewCompat.setTransitionName(brandLogoCardView, mainStationDto.stationLabel)
            val transitionStationDto = NavigationStationDto(
                mainStationDto.refStation,
                mainStationDto.stationLabel,
                mainStationDto.localeLabel,
                mainStationDto.title,
                mainStationDto.imageId,
                mainStationDto.imageUrl,
                brandLogoCardView.transitionName).apply {
                addSharedElement(brandLogoCardView)
            }
            mainStationLayoutView.setTag(R.id.tag_home_transitionstationdto, transitionStationDto)
        }
    }

    /**
     * Chooses the image in this order: non-empty imageUrl gives the track style, then non-empty
     * imageId gives the standard style with a preset URL, then the track fallback placeholder
     * gives the track style without a URL, and anything else gives an empty standard style. For
     * example, imageUrl "" with imageId null and placeholder img_fallback_track shows only the
     * track placeholder.
     */
    protected open fun bindMainImage(context: Context, imageLoader: ImageLoader, imageId: String?, imageUrl: String?,
                                     @DrawableRes imagePlaceHolderResId: Int) {

        if (imageUrl?.isNotEmpty() == true) {

            bindMainTrackImage(context, imageLoader, imageUrl, imagePlaceHolderResId)

        } else if (imageId?.isNotEmpty() == true) {

            bindMainStandardImage(context, imageLoader, ImageUrlUtils.getImageUrl(
                context, imageId,
                ImageUrlUtils.Preset.HOME_BRAND_ITEM_BACKGROUND
            ))

        } else if (imagePlaceHolderResId == R.drawable.img_fallback_track) {

            bindMainTrackImage(context, imageLoader, null, imagePlaceHolderResId)

        } else {

            bindMainStandardImage(context, imageLoader, null)

        }
    }

    /**
     * Undoes everything the track style sets. An ADD filter with transparent (all zero) leaves
     * pixels unchanged, and clearing the background and drawable stops a recycled holder from
     * showing its previous image.
     */
    protected open fun bindMainStandardImage(context: Context, imageLoader: ImageLoader, imageUrl: String?) {

        mainStationTrackView.visibility = View.INVISIBLE

        mainStationContentImageView.setColorFilter(colorTransparent, PorterDuff.Mode.ADD)
        mainStationContentImageView.background = null
        mainStationContentImageView.setImageDrawable(null)

        // With no URL, the content image stays empty.
        if (!imageUrl.isNullOrEmpty()) {
            imageLoader.load(imageUrl!!).into(mainStationContentImageView)
        }
    }

    /**
     * Track style shows the track layout with the placeholder, fills the content view with the
     * brand primary color, and lightens it with a 40% white ADD filter.
     */
    protected open fun bindMainTrackImage(context: Context, imageLoader: ImageLoader, imageUrl: String?, @DrawableRes imagePlaceHolderResId: Int) {
        mainStationTrackView.visibility = View.VISIBLE

        mainStationTrackImageView.setImageResource(imagePlaceHolderResId)

        mainStationContentImageView.setBackgroundColor(brandPrimaryColorRes)
        mainStationContentImageView.setColorFilter(colorWhiteAlpha40, PorterDuff.Mode.ADD)
        mainStationContentImageView.setImageDrawable(null)

        // Only the placeholder is shown when there is no track image URL
        if (imageUrl.isNullOrEmpty()) {
            return
        }

        // The URL is tagged on the track image view so that code reading tag_station_track can
        // match it to the loaded URL.
        mainStationTrackImageView.setTag(R.id.tag_station_track, imageUrl)
        imageLoaderTarget = TrackImageLoaderTarget(imageUrl!!)
        // The sharp copy is resized to 400×400 with the placeholder shown while it loads.
        imageLoader.load(imageUrl)
            .resize(400, 400)
            .placeholder(imagePlaceHolderResId)
            .intoImageTarget(mainStationTrackImageView, imageLoaderTarget!!)

        // The same URL is loaded a second time, blurred, as the card background behind the track
        // image.
        imageLoader.load(imageUrl)
            .blur()
            .into(mainStationContentImageView)

    }

    /**
     * A no-op hook that runs after the main station is bound, for subclasses to bind their own
     * views.
     */
    protected open fun bindOtherElements(@Suppress("UNUSED_PARAMETER") brandDto: HomeBrandDto) {}

}
