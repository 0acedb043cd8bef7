/*
 * Models the items an actions sheet list can show as a sealed hierarchy, where each item's type
 * tells the list which layout to use: header, separator, footer close row or action row. Every Row
 * carries a title string resource, and every Action also carries an icon resource. The Share and
 * Contextual branches model the states of one slot, so a single row can switch between them, for
 * example from idle to loading share, or from adding a download to deleting it.
 */
package com.talviren.radio.talviren.android.screen.actionssheet.data.dto

import com.talviren.radio.talviren.android.R
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

/**
 * Each subclass fixes type in its constructor call, so the value always matches the concrete
 * class.
 */
sealed class ActionsSheetItemDto(val type: Type) {
    enum class Type {
        HEADER, FOOTER, SEPARATOR, ACTION
    }

    data class Header(
        val title: String?,
        val subTitle: String?,
        val artUri: String?,
        val artFallbackUrl: String?,
    ) : ActionsSheetItemDto(Type.HEADER)

    object Separator : ActionsSheetItemDto(Type.SEPARATOR)

    /**
     * Close is a Row but not an Action, so it has a label and no icon, and it uses FOOTER instead
     * of ACTION.
     */
    sealed class Row(type: Type, val titleResId: Int) : ActionsSheetItemDto(type) {
        object Close : Row(Type.FOOTER, R.string.actions_sheet_close_label)
        sealed class Action(val iconResId: Int, titleResId: Int) : Row(Type.ACTION, titleResId) {
            // region default actions

            object Standby : Action(
                iconResId = R.drawable.ic_player_standby,
                titleResId = R.string.actions_sheet_standby_label,
            )

            /**
             * All Share states share one icon and label. Only ShareLoaded carries the diffusion,
             * and ShareLoading is the state the view holder greys out.
             */
            sealed class Share : Action(
                iconResId = R.drawable.ic_share,
                titleResId = R.string.actions_sheet_share_label,
            ) {
                object ShareIdle : Share()
                object ShareLoading : Share()
                data class ShareLoaded(val diffusionDto: DiffusionDto) : Share()
            }

            /**
             * Only the ids and titles are required. The show kind, series title, start time and
             * duration may be null.
             */
            data class GoToDiffusion(
                val stationId: String,
                val diffusionId: String,
                val diffusionTitle: String,
                val showTitle: String,
                val showKind: String?,
                val startTime: Long?,
                val durationInMillis: Long?,
                val serieTitle: String?,
            ) : Action(
                iconResId = R.drawable.ic_description,
                titleResId = R.string.actions_sheet_go_to_diffusion_label,
            )

            /**
             * Carries much the same data as GoToDiffusion, but it is keyed by showId instead of
             * diffusionId, and its timing fields are prefixed with diffusion.
             */
            data class GoToShow(
                val stationId: String,
                val showId: String,
                val showTitle: String,
                val showKind: String?,
                val serieTitle: String?,
                val diffusionTitle: String,
                val diffusionStartTime: Long?,
                val diffusionDurationInMillis: Long?,
            ) : Action(
                iconResId = R.drawable.ic_podcast,
                titleResId = R.string.actions_sheet_go_to_show_label,
            )

            // endregion

            // region contextual download actions

            sealed class Contextual(
                // Default state is download
                iconResId: Int = R.drawable.ic_download,
                titleResId: Int = R.string.actions_sheet_download_label,
            ) : Action(
                iconResId = iconResId,
                titleResId = titleResId,
            ) {
                /**
                 * Disabled and Enabled both fall back to the download icon and label. Disabled is
                 * greyed out and not clickable in the view holder, while Enabled looks active.
                 */
                object Disabled : Contextual()
                object Enabled : Contextual()
                sealed class Download(
                    iconResId: Int,
                    titleResId: Int,
                ) : Contextual(
                    iconResId = iconResId,
                    titleResId = titleResId,
                ) {
                    /**
                     * Add keeps the whole diffusion, while Delete needs only the diffusion id.
                     * Each passes its own icon and label instead of the Contextual defaults.
                     */
                    data class Add(val diffusionDto: DiffusionDto) : Download(
                        iconResId = R.drawable.ic_download,
                        titleResId = R.string.actions_sheet_download_label,
                    )

                    data class Delete(val diffusionId: String) : Download(
                        iconResId = R.drawable.ic_player_delete_download,
                        titleResId = R.string.actions_sheet_delete_download,
                    )
                }
            }
            // endregion
        }
    }
}
