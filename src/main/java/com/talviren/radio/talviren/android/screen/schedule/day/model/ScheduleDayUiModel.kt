/*
 * Builds the rows for one day of a schedule list and maps schedule entities into them. Every row
 * carries a Type tag fixed by its subclass. ParentItemUiModelMapper chooses a live or scheduled
 * parent from the entity's subtype, while ChildItemMapper handles nested entries. Both mappers
 * call the injected progress-circle mapper, then pick background and overlay drawables from the
 * item's enabled state and its position. ShowMoreChroniclesItem is the toggle row under a parent,
 * linked to it by parentStepId, and its icon and label follow the expanded state.
 */
package com.talviren.radio.talviren.android.screen.schedule.day.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.domain.utils.extension.orFalse
import com.talviren.radio.talviren.android.R
import androidx.appcompat.app.AppCompatDelegate
import dateformat.Formats
import javax.inject.Inject
import progressmapper.DynamicProgressCirclePropertyMapper
import scheduleitem.ScheduleDayItemEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayItemWithDiffusionEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayLiveItemEntity
import com.talviren.domain.station.Station

/**
 * Each concrete subclass passes one constant of Type to this constructor, so consumers can branch
 * on the type property without checking the Kotlin class.
 */
sealed class ScheduleDayUiModel(val type: Type) {
    /**
     * Each constant belongs to exactly one concrete row: shimmer, scheduled parent, live parent,
     * child, and the show-more toggle.
     */
    enum class Type {
        SHIMMER,
        SCHEDULE_ITEM_PARENT,
        SCHEDULE_ITEM_PARENT_LIVE,
        SCHEDULE_ITEM_CHILD,
        SCHEDULE_ITEM_BOTTOM_SEE_CHRONICLES,
    }

    /**
     * This row holds no data, so one shared instance serves every shimmer row.
     */
    object ShimmerUiModel : ScheduleDayUiModel(type = Type.SHIMMER)

    /**
     * parentStepId ties this toggle to the parent whose children it shows or hides.
     */
    data class ShowMoreChroniclesItem(
        val parentStepId: String,
        @DrawableRes
        val drawableRes: Int,
        @StringRes
        val buttonStringRes: Int,
    ) : ScheduleDayUiModel(type = Type.SCHEDULE_ITEM_BOTTOM_SEE_CHRONICLES) {

        object ShowMoreChroniclesUiModelFactory {
            /**
             * The isExpanded flag picks both values together. With true, the row shows the top
             * chevron and the hide-children string. With false, it shows the bottom chevron and
             * the show-children string, so the button offers the opposite of the current state.
             */
            fun create(parentStepId: String, isExpanded: Boolean): ShowMoreChroniclesItem =
                ShowMoreChroniclesItem(
                    parentStepId = parentStepId,
                    drawableRes = if (isExpanded) R.drawable.vd_chevron_top else R.drawable.vd_chevron_bottom,
                    buttonStringRes = if (isExpanded) R.string.schedule_grid_hide_children else R.string.schedule_grid_show_children,
                )
        }
    }

    /**
     * diffusionId is declared here so parent and child rows both expose it. It is null whenever
     * the entity has no diffusion or the diffusion has no id.
     */
    sealed class ScheduleDayItemUiModel(type: Type) : ScheduleDayUiModel(type) {
        abstract val diffusionId: String?

        data class ChildItemUiModel(
            val parentStepId: String,
            override val diffusionId: String?,
            val title: String,
            val showKind: String?,
            val description: String?,
            val imageUri: String?,
            val artFallbackUrl: String?,
            val startHour: String,
            val trackingDiffusionDate: Long,
            val diffusionDuration: Long?,
            val serieTitle: String?,
            val dynamicProgressCircleProperty: DynamicProgressCircleProperty?,
            val isEnabled: Boolean,
            @DrawableRes val backgroundDrawableResId: Int,
            @DrawableRes val overlayDrawableResId: Int,
            val isBookmarked: Boolean,
            val isBookmarkEnabled: Boolean,
            val isBookmarkButtonHidden: Boolean,
            val stationId: String?,
            val showTitle: String?,
            val streamUrl: String?,
        ) : ScheduleDayItemUiModel(Type.SCHEDULE_ITEM_CHILD) {

            // Turns one nested schedule entity into a child row. Its position among its siblings
            // decides which card shape it gets.
            class ChildItemMapper @Inject constructor(
                private val dynamicProgressCirclePropertyMapper: DynamicProgressCirclePropertyMapper,
            ) {
                /**
                 * The entity must be a ScheduleDayItemWithDiffusionEntity, because any other
                 * subtype fails the cast below with a ClassCastException. index and size give the
                 * child's position, where index is zero-based and size is the sibling count.
                 */
                fun map(
                    scheduleDayItemEntity: ScheduleDayItemEntity,
                    stationEntity: Station,
                    parentStepId: String,
                    index: Int,
                    size: Int,
                ): ChildItemUiModel {
                    // This is a hard cast, not a safe cast, so a live entity passed here throws
                    // instead of producing a row.
                    val diffusionEntity = scheduleDayItemEntity as ScheduleDayItemWithDiffusionEntity

                    // A child counts as enabled only when it has a diffusion with a non-null id.
                    // This flag drives the ripple drawables, the overlay and whether the bookmark
                    // button is hidden.
                    val isEnabled = diffusionEntity.diffusion?.id != null
                    // The mapper may return null, and every later use reads the property through a
                    // null-safe access.
                    val property = dynamicProgressCirclePropertyMapper.map(scheduleDayItemEntity, stationEntity)
                    val isBookmarked = diffusionEntity.diffusion?.isFavorite.orFalse()
                    // A null property compares unequal to UNAVAILABLE, so a child without a
                    // progress property still counts as playable and keeps the bookmark enabled.
                    val isPlayable =
                        property?.mediaType != DynamicProgressCircleProperty.ProgressCircleMediaType.UNAVAILABLE
                    // For example, index 2 with size 3 gives 3 == 3, which marks the last child.
                    // With a size of 0 no index ever matches.
                    val isLastElement = index + 1 == size
                    // Position picks the card shape, last or middle. Enabled state picks between
                    // the ripple and no-ripple variant of that shape, which gives four possible
                    // drawables.
                    val backgroundDrawableResId =
                        when (isLastElement) {
                            true -> {
                                if (isEnabled) {
                                    R.drawable.schedule_cardview_child_last_background
                                } else {
                                    R.drawable.schedule_cardview_child_last_no_ripple_background
                                }
                            }
                            false -> {
                                if (isEnabled) {
                                    R.drawable.schedule_cardview_child_background
                                } else {
                                    R.drawable.schedule_cardview_child_no_ripple_background
                                }
                            }
                        }
                    // An enabled child gets 0, meaning no overlay resource. A disabled child gets
                    // a half-opacity overlay shaped like its background, checked in that order, so
                    // isLastElement only matters when the child is disabled.
                    val overlayDrawableResId = when {
                        isEnabled -> 0
                        isLastElement -> R.drawable.schedule_cardview_child_last_no_ripple_half_opacity_background
                        else -> R.drawable.schedule_cardview_child_no_ripple_half_opacity_background
                    }

                    // stationId falls back to "" here, so a Child never holds a null station id.
                    // The bookmark button is hidden when the progress property carries listening progress, or
                    // when the item is disabled.
                    return ChildItemUiModel(
                        parentStepId = parentStepId,
                        diffusionId = diffusionEntity.diffusion?.id,
                        title = diffusionEntity.title,
                        showKind = diffusionEntity.showKind,
                        description = diffusionEntity.description,
                        imageUri = diffusionEntity.imageUri,
                        artFallbackUrl = diffusionEntity.diffusion?.station?.brand?.showFallbackUrl,
                        startHour = diffusionEntity.startDate.format(Formats.timeFormatter()),

                        trackingDiffusionDate = diffusionEntity.startDate.toEpochSecond(),
                        diffusionDuration =
                        if (diffusionEntity.diffusion?.playback != null) {
                            // Playback duration is used as is. If playback exists but has no
                            // duration, the result is null and the diffusion duration is not tried.
                            diffusionEntity.diffusion?.playback?.duration
                        } else {
                            // The diffusion duration (seconds) is multiplied by 1000 to match the playback
                            // duration's unit. For example, 1800 becomes 1_800_000. A missing
                            // diffusion or duration stays null.
                            diffusionEntity.diffusion?.duration?.times(1_000L)
                        },
                        serieTitle = diffusionEntity.serieTitle,
                        dynamicProgressCircleProperty = property,
                        isEnabled = isEnabled,
                        backgroundDrawableResId = backgroundDrawableResId,
                        overlayDrawableResId = overlayDrawableResId,
                        isBookmarked = isBookmarked,
                        isBookmarkEnabled = isPlayable,
                        isBookmarkButtonHidden = property?.diffusionHistoryProperty != null || !isEnabled,
                        stationId = diffusionEntity.diffusion?.station?.id ?: "",
                        showTitle = diffusionEntity.diffusion?.showTitle,
                        streamUrl = diffusionEntity.diffusion?.file,
                    )
                }
            }
        }

        /**
         * Sealed so the parent mapper's result is either a scheduled or a live parent row.
         */
        sealed class ParentItemUiModel(type: Type) : ScheduleDayItemUiModel(type) {
            /**
             * Unlike the child row, stationId stays nullable here: a missing station gives null,
             * not an empty string.
             */
            data class ScheduledParentItemUiModel(
                val parentStepId: String,
                override val diffusionId: String?,
                val title: String,
                val showKind: String?,
                val description: String?,
                val imageUri: String?,
                val artFallbackUrl: String?,
                val startHour: String,
                val trackingDiffusionDate: Long,
                val diffusionDuration: Long?,
                val serieTitle: String?,
                val dynamicProgressCircleProperty: DynamicProgressCircleProperty?,
                val isEnabled: Boolean,
                @DrawableRes
                val backgroundDrawableResId: Int,
                @DrawableRes
                val overlayDrawableResId: Int,
                val stationId: String?,
                val showTitle: String?,
                val streamUrl: String?,
            ) : ParentItemUiModel(Type.SCHEDULE_ITEM_PARENT)

            /**
             * The live row carries no station, show title or stream fields. Instead it has a flag
             * that tells whether the live background should be shown.
             */
            data class LiveParentItemUiModel(
                val parentStepId: String,
                override val diffusionId: String?,
                val title: String,
                val showKind: String?,
                val description: String?,
                val imageUri: String?,
                val artFallbackUrl: String?,
                val startHour: String,
                val trackingDiffusionDate: Long,
                val diffusionDuration: Long?,
                val serieTitle: String?,
                val dynamicProgressCircleProperty: DynamicProgressCircleProperty?,
                val isEnabled: Boolean,
                @DrawableRes
                val backgroundDrawableResId: Int,
                @DrawableRes
                val overlayDrawableResId: Int,
                val isLiveBackgroundVisible: Boolean,
            ) : ParentItemUiModel(Type.SCHEDULE_ITEM_PARENT_LIVE)

            /**
             * Maps one top-level schedule entity to a parent row. The live or scheduled subtype
             * decides the model, and the index decides the card shape.
             */
            class ParentItemUiModelMapper @Inject constructor(
                private val dynamicProgressCirclePropertyMapper: DynamicProgressCirclePropertyMapper,
            ) {

                // The caller passes isEnabled as hasRipple and index == 0 as isFirstElement. So
                // index 0 gets a collapsed drawable and any other index gets an expanded one, each
                // in a ripple or no-ripple variant.
                @DrawableRes
                private fun getBackgroundResId(hasRipple: Boolean, isFirstElement: Boolean): Int =
                    when {
                        isFirstElement && hasRipple -> {
                            R.drawable.schedule_cardview_parent_collapsed_background
                        }
                        isFirstElement -> {
                            R.drawable.schedule_cardview_parent_collapsed_no_ripple_background
                        }
                        !isFirstElement && hasRipple -> {
                            R.drawable.schedule_cardview_parent_expanded_background
                        }
                        else -> R.drawable.schedule_cardview_parent_expanded_no_ripple_background
                    }

                // A rippled, or enabled, parent gets no overlay and returns 0. Otherwise the
                // half-opacity overlay matches the collapsed or expanded shape chosen by the same
                // isFirstElement flag.
                @DrawableRes
                private fun getOverlayResId(hasRipple: Boolean, isFirstElement: Boolean): Int =
                    when {
                        hasRipple -> 0
                        isFirstElement -> R.drawable.schedule_cardview_parent_collapsed_no_ripple_half_opacity_background
                        else -> R.drawable.schedule_cardview_parent_expanded_no_ripple_half_opacity_background
                    }

                // Unlike the child mapper this casts nothing: the when below picks the branch from
                // the entity subtype. Because it is an expression without an else, these two
                // subtypes must cover every ScheduleDayItemEntity.
                fun map(
                    scheduleDayItemEntity: ScheduleDayItemEntity,
                    stationEntity: Station,
                    index: Int,
                ): ParentItemUiModel {
                    val property = dynamicProgressCirclePropertyMapper.map(scheduleDayItemEntity, stationEntity)
                    // Live entities are always enabled. Other entities are enabled only with a
                    // diffusion id, and the safe cast keeps a non-diffusion subtype from throwing.
                    val isEnabled: Boolean = scheduleDayItemEntity is ScheduleDayLiveItemEntity ||
                        (scheduleDayItemEntity as? ScheduleDayItemWithDiffusionEntity)
                        ?.diffusion?.id != null
                    // Only the first row, index 0, takes this path. It is what selects the
                    // collapsed drawables in the two helpers above.
                    val isExpandedHeight = index == 0
                    // Both helpers are computed before the branch. The live branch uses the
                    // background but writes its overlay as a literal 0, which matches what
                    // getOverlayResId returns for an enabled item.
                    val backgroundResId = getBackgroundResId(isEnabled, isExpandedHeight)
                    val overlayResId = getOverlayResId(isEnabled, isExpandedHeight)

                    // The branch reads different fields per subtype. A live row takes
                    // liveImageUri, and its duration goes straight through from the entity without
                    // any scaling.
                    return when (scheduleDayItemEntity) {
                        is ScheduleDayLiveItemEntity -> LiveParentItemUiModel(
                            parentStepId = scheduleDayItemEntity.parentStepId,
                            diffusionId = scheduleDayItemEntity.diffusionId,
                            title = scheduleDayItemEntity.title,
                            showKind = scheduleDayItemEntity.showKind,
                            description = scheduleDayItemEntity.description,
                            imageUri = scheduleDayItemEntity.liveImageUri,
                            artFallbackUrl = scheduleDayItemEntity.artFallbackUrl,
                            startHour = scheduleDayItemEntity.startDate.format(Formats.timeFormatter()),

                            trackingDiffusionDate =
                            scheduleDayItemEntity.startDate.toEpochSecond(),
                            diffusionDuration = scheduleDayItemEntity.duration,
                            serieTitle = scheduleDayItemEntity.serieTitle,
                            dynamicProgressCircleProperty = property,
                            isEnabled = true,
                            backgroundDrawableResId = backgroundResId,
                            overlayDrawableResId = 0,
                            isLiveBackgroundVisible = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES,
                        )

                        is ScheduleDayItemWithDiffusionEntity -> {
                            // The diffusion is copied into a local value so the null checks in the
                            // duration branches below test the same reference they then read.
                            val diffusion = scheduleDayItemEntity.diffusion

                            ScheduledParentItemUiModel(
                                parentStepId = scheduleDayItemEntity.parentStepId,
                                diffusionId = diffusion?.id,
                                title = scheduleDayItemEntity.title,
                                showKind = scheduleDayItemEntity.showKind,
                                description = scheduleDayItemEntity.description,
                                imageUri = scheduleDayItemEntity.imageUri,
                                artFallbackUrl = scheduleDayItemEntity.artFallbackUrl,
                                startHour = scheduleDayItemEntity.startDate
                                    .format(Formats.timeFormatter()),

                                trackingDiffusionDate =
                                scheduleDayItemEntity.startDate.toEpochSecond(),
                                diffusionDuration = when {
                                    // Playback duration takes precedence. The diffusion duration is
                                    // the fallback, scaled by 1000 as in the child mapper. With
                                    // neither present the duration is null.
                                    diffusion != null && diffusion.playback != null -> {
                                        // The when stops at the first match. So if a playback
                                        // exists but has no duration, the result is null even when
                                        // the diffusion's own duration is set.
                                        diffusion.playback?.duration
                                    }
                                    diffusion != null && diffusion.duration != null -> {
                                        // For example, a diffusion duration of 900 becomes
                                        // 900_000. The earlier null check guarantees this branch
                                        // never yields null because of a missing duration.
                                        diffusion.duration?.times(1_000L)
                                    }
                                    else -> null
                                },
                                serieTitle = scheduleDayItemEntity.serieTitle,
                                dynamicProgressCircleProperty = property,
                                isEnabled = isEnabled,
                                backgroundDrawableResId = backgroundResId,
                                overlayDrawableResId = overlayResId,
                                stationId = diffusion?.station?.id,
                                showTitle = diffusion?.showTitle,
                                streamUrl = diffusion?.file,
                            )
                        }
                    }
                }
            }
        }
    }
}
