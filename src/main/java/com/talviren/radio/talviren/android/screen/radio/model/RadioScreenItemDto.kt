/*
 * Models the items of the Radio screen as a sealed hierarchy: every item carries a brand and a
 * Type tag, and two factories turn home brand and station data into Card and HorizontalList items.
 * CardFactory.create finds a station id, then builds the progress widgets, colours, accessibility
 * strings and image URLs from an optional station, and returns null when no station id can be
 * found. HorizontalListFactory maps each child station into a ListItemDto with a live progress
 * circle and a time bar. Both factories need a Context, because their accessibility strings come
 * from Context.getString with the brand or station text filled in.
 */
package com.talviren.radio.talviren.android.screen.radio.model

import android.content.Context
import android.graphics.Color
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.infodata.enums.DataType
import com.talviren.radio.talviren.android.R
import progressbar.AutoTimeProgressBarDto
import lc.HomeBrandDto
import lc.HomeStationDto
import lh.ListItemDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleMediaType
import lc.toRefStation
import image.ImageUrlProvider

/**
 * Model used to display an item in the Radio screen.
 */
sealed class RadioScreenItemDto {

    /**
     * Every subclass overrides this brand, and the factories copy it from homeBrandDto.brandDto.
     */
    abstract val brandDto: BrandDto
    /**
     * Each subclass gives this a default of its own constant, but it is a constructor parameter,
     * so a caller can pass a different value.
     */
    abstract val type: Type

    /**
     * Has one constant per subclass: CARD for Card, HORIZONTAL_LIST for HorizontalList,
     * SELECT_LOCALE_BLEU for SelectLocaleBleu.
     */
    enum class Type {
        CARD, HORIZONTAL_LIST, SELECT_LOCALE_BLEU
    }

    /**
     * scheduleGridButtonColor and scheduleGridButtonDrawable hold resource ids, whereas
     * bottomBackgroundColor holds either the brand background colour or Color.TRANSPARENT. The two
     * image URLs are equal whenever dataType is TRACK.
     */
    data class Card(
        override val type: Type = Type.CARD,
        override val brandDto: BrandDto,
        val stationId: String,
        val dataType: DataType?,
        val diffusionId: String?,
        val trackId: String?,
        val label: String,
        val subLabel: String,
        val showKind: String?,
        val showTitle: String?,
        val serieTitle: String?,
        val cardContentDescription: String,
        val localeLabel: String?,
        val localeContentDescription: String?,
        val progressCircleButton: ProgressCircleScreenDto?,
        val playContentDescription: String,
        val autoTimeProgressBarDto: AutoTimeProgressBarDto?,
        val isScheduleGridButtonVisible: Boolean,
        val scheduleGridButtonColor: Int,
        val scheduleGridButtonDrawable: Int,
        val scheduleGridButtonContentDescription: String,
        val bottomBackgroundColor: Int,
        val squareImageUrl: String?,
        val largeImageUrl: String?,
        val largeImagePlaceholderUrl: String?,
        val isLargeImageBlurred: Boolean
    ) : RadioScreenItemDto() {

        /**
         * Builds a [Card] from the home brand and station data, using Android [Context] and an [ImageUrlProvider].
         */
        object CardFactory {

            /**
             * Returns null only when neither the station nor the brand supplies a station id.
             * Otherwise every field is filled, and missing station data becomes null or an empty
             * string.
             */
            @Suppress("LongParameterList")
            fun create(
                context: Context,
                homeBrandDto: HomeBrandDto,
                homeStationDto: HomeStationDto?,
                isScheduleGridButtonVisible: Boolean,
                hasWebRadio: Boolean,
                imageUrlProvider: ImageUrlProvider,
            ): Card? {
                // The station id is looked up in order: first the station's own id, then the
                // brand's mainStationId, and if both are null there is no card. For example, with
                // a null homeStationDto and a mainStationId of "s1", the card uses "s1".
                val stationId = homeStationDto?.station?.id ?: homeBrandDto.brandDto.mainStationId ?: return null
                // The play button exists only when a station is present; it is always LIVE and has
                // no diffusion history.
                val progressCircleButton = homeStationDto?.station?.let {
                    ProgressCircleScreenDto(
                        id = it.id,
                        refStation = it.toRefStation(),
                        diffusionHistoryDto = null,
                        mediaType = ProgressCircleMediaType.LIVE,
                    )
                }

                // The end time is the start plus the duration, so a start of 1000 and a duration
                // of 600 give 1600. The server delta is fixed at zero, and the progress colour is
                // the brand's secondary colour.
                val autoTimeProgressBarDto = homeStationDto?.let {
                    AutoTimeProgressBarDto(
                        startTime = it.startTime,
                        endTime = it.startTime + it.duration,
                        serverTimeDelta = 0L,
                        progressColor = homeBrandDto.brandDto.secondaryColorInt
                    )
                }

                // The white colour and chevron are used when the brand has a web radio, and the
                // grey ones otherwise.
                val scheduleGridButtonColor = if (hasWebRadio) R.color.text_white else R.color.text_grey_500
                val scheduleGridButtonDrawable =
                    if (hasWebRadio) R.drawable.ic_chevron_right_white else R.drawable.ic_chevron_right_grey_500

                // The bottom strip takes the brand background only with a web radio, and stays
                // transparent otherwise.
                val bottomBackgroundColor = if (hasWebRadio) homeBrandDto.backgroundColor else Color.TRANSPARENT

                // The label and subLabel fall back to empty strings, and the large image is
                // blurred only for TRACK data. The brand's main image serves as the placeholder
                // while the large image loads.
                return Card(
                    stationId = stationId,
                    dataType = homeStationDto?.dataType,
                    diffusionId = homeStationDto?.diffusionId,
                    trackId = homeStationDto?.trackId,
                    label = homeStationDto?.label ?: "",
                    subLabel = homeStationDto?.subLabel ?: "",
                    showKind = homeStationDto?.showKind,
                    showTitle = homeStationDto?.showTitle,
                    serieTitle = homeStationDto?.serieTitle,
                    cardContentDescription = cardContentDescription(
                        context = context,
                        brandDto = homeBrandDto.brandDto,
                        title = homeStationDto?.label,
                        subtitle = homeStationDto?.subLabel
                    ),
                    localeLabel = homeStationDto?.localeLabel,
                    localeContentDescription = selectAnotherLocaleContentDescription(
                        localeLabel = homeStationDto?.localeLabel,
                        context = context
                    ),
                    progressCircleButton = progressCircleButton,
                    playContentDescription = playShowContentDescription(context, homeBrandDto.brandDto),
                    autoTimeProgressBarDto = autoTimeProgressBarDto,
                    isScheduleGridButtonVisible = isScheduleGridButtonVisible,
                    scheduleGridButtonColor = scheduleGridButtonColor,
                    scheduleGridButtonDrawable = scheduleGridButtonDrawable,
                    bottomBackgroundColor = bottomBackgroundColor,
                    scheduleGridButtonContentDescription = scheduleGridContentDescription(context, homeBrandDto.brandDto),
                    squareImageUrl = trackImageUrlOrNull(homeStationDto),
                    largeImageUrl = imageUrl(context, homeBrandDto, homeStationDto, imageUrlProvider),
                    brandDto = homeBrandDto.brandDto,
                    largeImagePlaceholderUrl = homeBrandDto.brandDto.mainImageUrl,
                    isLargeImageBlurred = homeStationDto?.dataType == DataType.TRACK
                )
            }

            /**
             * Null titles become empty strings, so the format always gets three arguments.
             */
            private fun cardContentDescription(context: Context, brandDto: BrandDto, title: String?, subtitle: String?) =
                context.getString(R.string.a11y_radio_card, brandDto.title, title ?: "", subtitle ?: "")

            /**
             * Returns a square image only for TRACK data. The equality check also proves
             * homeStationDto is non-null, which lets the next line read it without a safe call.
             */
            private fun trackImageUrlOrNull(homeStationDto: HomeStationDto?) =
                if (homeStationDto?.dataType == DataType.TRACK)
                    homeStationDto.trackImageUrl
                else
                    null

            /**
             * A null locale label gives a null description instead of a formatted string.
             */
            private fun selectAnotherLocaleContentDescription(localeLabel: String?, context: Context) =
                localeLabel?.let {
                    context.getString(R.string.a11y_radio_select_another_locale, localeLabel)
                }

            /**
             * Chooses the large image: the track image for TRACK data, and otherwise the
             * provider's result.
             */
            private fun imageUrl(
                context: Context,
                homeBrandDto: HomeBrandDto,
                homeStationDto: HomeStationDto?,
                imageUrlProvider: ImageUrlProvider
            ): String? {
                // For TRACK data this is the same URL as squareImageUrl.
                return if (homeStationDto?.dataType == DataType.TRACK) {
                    homeStationDto.trackImageUrl
                } else {
                    // The station image URL may be null here, for example with no station, and the
                    // provider receives the brand alongside it.
                    imageUrlProvider.getImageUrl(
                        homeStationDto?.stationImageUrl,
                        homeBrandDto.brandDto
                    )
                }
            }

            /**
             * The brand title fills the play button's accessibility string.
             */
            private fun playShowContentDescription(context: Context, brandDto: BrandDto) =
                context.getString(R.string.a11y_radio_play_show, brandDto.title)

            /**
             * The brand title fills the schedule grid button's accessibility string.
             */
            private fun scheduleGridContentDescription(context: Context, brandDto: BrandDto) =
                context.getString(R.string.a11y_radio_schedule_grid, brandDto.title)
        }
    }

    /**
     * Represents a brand's web radios as one horizontal row, titled with the brand title and drawn
     * on the brand background colour.
     */
    data class HorizontalList(
        override val type: Type = Type.HORIZONTAL_LIST,
        override val brandDto: BrandDto,
        val stationName: String,
        val children: List<ListItemDto>,
        val backgroundColor: Int,
    ) : RadioScreenItemDto() {

        /**
         * Builds a [HorizontalList] of web radio items from the home brand and its children stations.
         */
        object HorizontalListFactory {

            fun create(
                context: Context,
                homeBrandDto: HomeBrandDto,
                homeStationDto: HomeStationDto?,
                childrenStation: List<HomeStationDto>,
            ): HorizontalList {
                // Produces one list item per child station, in input order, so an empty list gives
                // an empty row. The item id is the child's trackId, and the subtitle falls back
                // from subLabel to label to an empty string. The accent colour comes from the
                // parent station's brand if there is one, and from the home brand otherwise. Each
                // child always gets a live progress circle and a time bar ending at startTime plus
                // duration.
                return HorizontalList(
                    brandDto = homeBrandDto.brandDto,
                    stationName = homeBrandDto.brandDto.title,
                    children = childrenStation.map { childStation ->
                        ListItemDto(
                            id = childStation.trackId,
                            title = childStation.stationLabel ?: "",
                            subtitle = childStation.subLabel ?: childStation.label ?: "",
                            imageUrl = childStation.trackImageUrl,
                            defaultCoverColor = childStation.station.brand.primaryColorInt,
                            stationId = childStation.station.id,
                            contentDescription = webRadioContentDescription(context, childStation),
                            accentBackgroundColor = homeStationDto?.station?.brand?.primaryColorInt
                                ?: homeBrandDto.brandDto.primaryColorInt,
                            progressCircleScreenDto = ProgressCircleScreenDto(
                                id = childStation.station.id,
                                refStation = childStation.station.toRefStation(),
                                diffusionHistoryDto = null,
                                mediaType = ProgressCircleMediaType.LIVE
                            ),
                            autoTimeProgressBarDto = AutoTimeProgressBarDto(
                                startTime = childStation.startTime,
                                endTime = childStation.startTime + childStation.duration,
                                serverTimeDelta = 0L,
                                progressColor = homeBrandDto.brandDto.secondaryColorInt
                            )
                        )
                    },
                    backgroundColor = homeBrandDto.backgroundColor
                )
            }

            /**
             * The child's stationLabel is passed to the format as is, without the empty-string
             * fallback used for the item title.
             */
            private fun webRadioContentDescription(context: Context, homeStationDto: HomeStationDto) = context.getString(
                R.string.a11y_radio_webradio_card,
                homeStationDto.stationLabel
            )
        }
    }

    /**
     * Carries only the brand and its type tag.
     */
    data class SelectLocaleBleu(
        override val type: Type = Type.SELECT_LOCALE_BLEU,
        override val brandDto: BrandDto
    ) : RadioScreenItemDto()
}
