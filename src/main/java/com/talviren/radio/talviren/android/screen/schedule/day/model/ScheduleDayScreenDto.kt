/*
 * Models the rows of one schedule day as a sealed hierarchy in which each class fixes its Type
 * tag, and builds those rows from ScheduleStepDto values. ParentItemFactory turns a scheduled or
 * live step into a parent row, and ChildItemFactory turns a scheduled step into a child row linked
 * to its parent by parentStepId. ShowMoreChroniclesItemFactory builds the toggle row for a
 * parent's children. Both item factories choose ripple or no-ripple backgrounds and half-opacity
 * overlays from whether the row is enabled and where it sits, and both use the shared
 * mapProgressCircle in ScheduleItem's companion.
 */
package com.talviren.radio.talviren.android.screen.schedule.day.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.domain.station.model.StationDto
import formatter.DateFormatter
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleMediaType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.NightModeUtils
import mapper.ProgressCircleMappers
import date.DateUtils
import schedule.ScheduleStepDto
import extensions.toBoolean
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

/**
 * The type passed up the constructor tags every row, and each concrete subclass passes a fixed
 * constant, so a row's type always matches its class.
 */
sealed class ScheduleDayScreenDto(val type: Type) {
    /**
     * There is one value per concrete row class: ShimmerItem, Scheduled, Live, Child and
     * ShowMoreChroniclesItem, in that order.
     */
    enum class Type {
        SHIMMER,
        SCHEDULE_ITEM_PARENT,
        SCHEDULE_ITEM_PARENT_LIVE,
        SCHEDULE_ITEM_CHILD,
        SCHEDULE_ITEM_BOTTOM_SEE_CHRONICLES
    }

    object ShimmerItem : ScheduleDayScreenDto(Type.SHIMMER)

    sealed class ScheduleItem(type: Type) : ScheduleDayScreenDto(type) {

        /**
         * For Scheduled and Child rows this is the diffusion's id, or null when the step has no
         * diffusion, and null makes those rows disabled; Live rows take it from the step itself.
         */
        abstract val diffusionId: String?

        /**
         * Subclass of [ScheduleItem] that represents a parent item (i.e. a show or a live diffusion).
         */
        sealed class ParentItem(type: Type) : ScheduleItem(type) {
            // Parent row for a scheduled step; unlike Live it carries bookmark state and the
            // diffusion's station, show title and stream URL.
            data class Scheduled(
                val parentStepId: String,
                override val diffusionId: String?,
                val title: String,
                val showKind: String?,
                val description: String?,
                val imageUri: String,
                val artFallbackUrl: String?,
                val startHour: String,
                val trackingDiffusionDate: String,
                val diffusionDuration: Long?,
                val serieTitle: String?,
                val progressCircleScreenDto: ProgressCircleScreenDto?,
                val isEnabled: Boolean,
                @DrawableRes val backgroundDrawableResId: Int,
                @DrawableRes val overlayDrawableResId: Int,
                @DrawableRes val bookmarkIconResId: Int,
                val isBookmarkButtonHidden: Boolean,
                val stationId: String?,
                val showTitle: String?,
                val streamUrl: String?,
            ) : ParentItem(Type.SCHEDULE_ITEM_PARENT)

            // Parent row for a live step; it has no bookmark, station or stream fields, and
            // instead exposes isLiveBackgroundVisible.
            data class Live(
                val parentStepId: String,
                override val diffusionId: String?,
                val title: String,
                val showKind: String?,
                val description: String?,
                val imageUri: String,
                val artFallbackUrl: String?,
                val startHour: String,
                val trackingDiffusionDate: String,
                val diffusionDuration: Long?,
                val serieTitle: String?,
                val progressCircleScreenDto: ProgressCircleScreenDto?,
                val isEnabled: Boolean,
                @DrawableRes val backgroundDrawableResId: Int,
                @DrawableRes val overlayDrawableResId: Int,
                val isLiveBackgroundVisible: Boolean,
            ) : ParentItem(Type.SCHEDULE_ITEM_PARENT_LIVE)

            object ParentItemFactory {
                // The when blocks below have no else branch, so they compile only because
                // Scheduled and Live cover every ScheduleStepDto; a new step subtype must be
                // handled in both.
                fun create(
                    dto: ScheduleStepDto,
                    stationDto: StationDto,
                    childCount: Int
                ): ParentItem {
                    // The safe cast yields null for live steps, so every later read of
                    // scheduledDiffusionDto is null on the live path.
                    val scheduledDiffusionDto = (dto as? ScheduleStepDto.Scheduled)?.diffusion

                    val progressCircle: ProgressCircleScreenDto? = when (dto) {
                        is ScheduleStepDto.Scheduled -> {
                            mapProgressCircle(dto.diffusion, stationDto)
                        }

                        is ScheduleStepDto.Live -> {
                            // The live circle uses the station id as its id, has no progress and
                            // uses the LIVE media type; unlike the scheduled circle, no stream
                            // check drops it.
                            val currentLiveDto = ProgressCircleScreenDto(
                                stationDto.id,
                                ProgressCircleMappers.mapStation(stationDto),
                                null,
                                ProgressCircleMappers.mapTiming(dto.timing),
                                ProgressCircleMediaType.LIVE
                            )

                            currentLiveDto
                        }
                    }

                    val diffusionId = scheduledDiffusionDto?.id
                    // A live step is always enabled, while a scheduled step is enabled only when
                    // its diffusion exists and has a non-null id.
                    val isEnabled = diffusionId != null || dto is ScheduleStepDto.Live
                    // A parent with no children uses the collapsed card shape, and any child count
                    // above zero uses the expanded shape.
                    val isBackgroundCollapsed = childCount == 0

                    // Picks one of four drawables from shape and enabled state; for example,
                    // childCount 3 on a disabled scheduled step gives the expanded no-ripple
                    // background.
                    val backgroundResource = if (isBackgroundCollapsed) {
                        when (isEnabled) {
                            true -> R.drawable.schedule_cardview_parent_collapsed_background
                            false -> R.drawable.schedule_cardview_parent_collapsed_no_ripple_background
                        }
                    } else {
                        when (isEnabled) {
                            true -> R.drawable.schedule_cardview_parent_expanded_background
                            false -> R.drawable.schedule_cardview_parent_expanded_no_ripple_background
                        }
                    }

                    // Zero means no overlay, so only disabled rows get a half-opacity drawable,
                    // matched to the collapsed or expanded shape.
                    val backgroundHalfOpacityResource = if (isEnabled) {
                        0
                    } else if (isBackgroundCollapsed) {
                        R.drawable.schedule_cardview_parent_collapsed_no_ripple_half_opacity_background
                    } else {
                        R.drawable.schedule_cardview_parent_expanded_no_ripple_half_opacity_background
                    }

                    val isBookmarked = scheduledDiffusionDto?.isBookmarked.toBoolean()

                    // For scheduled steps, diffusionDuration prefers the media duration and
                    // otherwise multiplies the stream duration by 1000 (1800 becomes 1800000). The
                    // bookmark button is hidden when the row is disabled or its progress circle
                    // has progress. The live branch forces isEnabled true and overlay 0, whatever
                    // was computed above.
                    return when (dto) {
                        is ScheduleStepDto.Scheduled -> Scheduled(
                            parentStepId = dto.stepId,
                            diffusionId = diffusionId,
                            title = dto.title,
                            showKind = dto.showKind,
                            description = dto.description,
                            imageUri = dto.imageUri,
                            artFallbackUrl = dto.artFallbackUrl,
                            startHour = dto.startTime.format(DateUtils.HOUR_FORMATTER),
                            trackingDiffusionDate = DateFormatter.formatTrackingDate(dto.startTime),
                            diffusionDuration = scheduledDiffusionDto?.media?.duration
                                ?: scheduledDiffusionDto?.stream?.duration?.times(1000L),
                            serieTitle = dto.serieTitle,
                            progressCircleScreenDto = progressCircle,
                            isEnabled = isEnabled,
                            backgroundDrawableResId = backgroundResource,
                            overlayDrawableResId = backgroundHalfOpacityResource,
                            bookmarkIconResId = if (isBookmarked) {
                                // Filled icon when the diffusion reports it is bookmarked.
                                R.drawable.ic_bookmarked
                            } else {
                                // Outline icon otherwise, including steps with no diffusion.
                                R.drawable.ic_bookmark
                            },
                            isBookmarkButtonHidden = progressCircle?.progress != null || !isEnabled,
                            stationId = scheduledDiffusionDto?.station?.id,
                            showTitle = scheduledDiffusionDto?.showTitle,
                            streamUrl = scheduledDiffusionDto?.stream?.url,
                        )

                        is ScheduleStepDto.Live -> Live(
                            parentStepId = dto.stepId,
                            diffusionId = dto.diffusionId,
                            title = dto.title,
                            showKind = dto.showKind,
                            description = dto.description,
                            imageUri = dto.liveImageUri,
                            artFallbackUrl = dto.artFallbackUrl,
                            startHour = dto.startTime.format(DateUtils.HOUR_FORMATTER),
                            trackingDiffusionDate = DateFormatter.formatTrackingDate(dto.startTime),
                            diffusionDuration = dto.duration,
                            serieTitle = dto.serieTitle,
                            progressCircleScreenDto = progressCircle,
                            isEnabled = true,
                            backgroundDrawableResId = backgroundResource,
                            overlayDrawableResId = 0,
                            isLiveBackgroundVisible = NightModeUtils.isNightModeDisabled(),
                        )
                    }
                }
            }
        }

        /**
         * Row nested under a parent, with the same fields as Scheduled, tagged
         * SCHEDULE_ITEM_CHILD.
         */
        data class Child(
            val parentStepId: String,
            override val diffusionId: String?,
            val title: String,
            val showKind: String?,
            val description: String?,
            val imageUri: String,
            val artFallbackUrl: String?,
            val startHour: String,
            val trackingDiffusionDate: String,
            val diffusionDuration: Long?,
            val serieTitle: String?,
            val progressCircleScreenDto: ProgressCircleScreenDto?,
            val isEnabled: Boolean,
            @DrawableRes val backgroundDrawableResId: Int,
            @DrawableRes val overlayDrawableResId: Int,
            @DrawableRes val bookmarkIconResId: Int,
            val isBookmarkButtonHidden: Boolean,
            val stationId: String?,
            val showTitle: String?,
            val streamUrl: String?,
        ) : ScheduleItem(Type.SCHEDULE_ITEM_CHILD) {
            object ChildItemFactory {
                /**
                 * Precondition: dto must be a Scheduled step, because the unchecked cast below
                 * throws ClassCastException for a Live step.
                 */
                fun create(
                    dto: ScheduleStepDto,
                    stationDto: StationDto,
                    parentStepId: String,
                    childIndex: Int,
                    childCount: Int,
                ): Child {
                    val scheduledDiffusionDto = (dto as ScheduleStepDto.Scheduled).diffusion
                    val diffusionId = scheduledDiffusionDto?.id
                    val isEnabled = diffusionId != null
                    // childIndex is zero-based, so with childCount 3 only index 2 is last; it gets
                    // the bottom card shape.
                    val isLast = childIndex + 1 == childCount

                    val isBookmarked = scheduledDiffusionDto?.isBookmarked.toBoolean()

                    // Same four-way choice as the parent, keyed on being last instead of being
                    // collapsed.
                    val backgroundResource = if (isLast) {
                        when (isEnabled) {
                            true -> R.drawable.schedule_cardview_child_last_background
                            false -> R.drawable.schedule_cardview_child_last_no_ripple_background
                        }
                    } else {
                        when (isEnabled) {
                            true -> R.drawable.schedule_cardview_child_background
                            false -> R.drawable.schedule_cardview_child_no_ripple_background
                        }
                    }

                    // As for parents, enabled rows get no overlay (0), and disabled rows get the
                    // half-opacity drawable for their shape.
                    val backgroundHalfOpacityResource = if (isEnabled) {
                        0
                    } else if (isLast) {
                        R.drawable.schedule_cardview_child_last_no_ripple_half_opacity_background
                    } else {
                        R.drawable.schedule_cardview_child_no_ripple_half_opacity_background
                    }

                    // Null unless the diffusion exists and has a stream, which also lets the
                    // bookmark button show for an enabled child.
                    val progressCircle: ProgressCircleScreenDto? =
                        mapProgressCircle(scheduledDiffusionDto, stationDto)

                    // Unlike a scheduled parent, artFallbackUrl comes from the diffusion's station
                    // brand and not from the step, and stationId falls back to an empty string
                    // instead of staying null.
                    return Child(
                        parentStepId = parentStepId,
                        diffusionId = diffusionId,
                        title = dto.title,
                        showKind = dto.showKind,
                        description = dto.description,
                        imageUri = dto.imageUri,
                        artFallbackUrl = scheduledDiffusionDto?.station?.brand?.artUrl,
                        startHour = dto.startTime.format(DateUtils.HOUR_FORMATTER),
                        trackingDiffusionDate = DateFormatter.formatTrackingDate(dto.startTime),
                        diffusionDuration = scheduledDiffusionDto?.media?.duration
                            ?: scheduledDiffusionDto?.stream?.duration?.times(1000L),
                        serieTitle = dto.serieTitle,
                        progressCircleScreenDto = progressCircle,
                        isEnabled = isEnabled,
                        backgroundDrawableResId = backgroundResource,
                        overlayDrawableResId = backgroundHalfOpacityResource,
                        bookmarkIconResId = if (isBookmarked) {
                            // Filled icon when the diffusion reports it is bookmarked.
                            R.drawable.ic_bookmarked
                        } else {
                            // Outline icon otherwise.
                            R.drawable.ic_bookmark
                        },
                        isBookmarkButtonHidden = progressCircle?.progress != null || !isEnabled,
                        stationId = scheduledDiffusionDto?.station?.id ?: "",
                        showTitle = scheduledDiffusionDto?.showTitle,
                        streamUrl = scheduledDiffusionDto?.stream?.url,
                    )
                }
            }
        }

        /**
         * Putting this in ScheduleItem's companion lets both nested factories call it while
         * keeping it private to the hierarchy.
         */
        companion object {
            // AOD progress circle, only given when the diffusion has a stream
            private fun mapProgressCircle(
                diffusionDto: DiffusionDto?,
                stationDto: StationDto
            ): ProgressCircleScreenDto? {
                // Built whenever a diffusion is present, using its id, its media for progress and
                // its timing.
                val aodProgressCircle = diffusionDto?.let {
                    ProgressCircleScreenDto(
                        it.id,
                        ProgressCircleMappers.mapStation(stationDto),
                        ProgressCircleMappers.mapProgress(it.media),
                        ProgressCircleMappers.mapTiming(it.timing),
                        ProgressCircleMediaType.AOD
                    )
                }

                // The built circle is discarded unless the diffusion has a stream; a diffusion
                // with media but no stream still yields null.
                return aodProgressCircle.takeIf {
                    diffusionDto?.stream != null
                }
            }
        }
    }

    /**
     * Toggle row below a parent's children, keyed by the parent's step id, carrying only an icon
     * and a label resource.
     */
    data class ShowMoreChroniclesItem(
        val parentStepId: String,
        @DrawableRes val drawableRes: Int,
        @StringRes val buttonStringRes: Int,
    ) : ScheduleDayScreenDto(Type.SCHEDULE_ITEM_BOTTOM_SEE_CHRONICLES) {
        object ShowMoreChroniclesItemFactory {
            /**
             * The icon and label flip together: visible children give the opened chevron with the
             * hide label, and hidden children give the closed chevron with the show label.
             */
            fun create(
                parentStepId: String,
                areChildrenVisible: Boolean,
            ): ShowMoreChroniclesItem {
                return ShowMoreChroniclesItem(
                    parentStepId,
                    drawableRes = if (areChildrenVisible) {
                        R.drawable.ic_chevron_opened
                    } else {
                        R.drawable.ic_chevron_closed
                    },
                    buttonStringRes = if (areChildrenVisible) {
                        R.string.schedule_grid_hide_children
                    } else {
                        R.string.schedule_grid_show_children
                    }
                )
            }
        }
    }
}
