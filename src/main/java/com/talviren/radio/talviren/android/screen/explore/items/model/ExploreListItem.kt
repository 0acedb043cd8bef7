/*
 * Represents one row of the explore list as a kind tag plus the screen data drawn for it, and
 * rewrites that data so the row reflects listening progress and player state. refreshDiffusionData
 * casts dto to the succeeded screen DTO that matches type, rebuilds it from copies of its
 * diffusions and assigns the result back to dto, so the row object stays the same while its data
 * is replaced. Each diffusion goes through the same four-step match against the history entry id
 * and the player diffusion id. One call can therefore update remaining time, history and player
 * state together, while rows whose type holds no diffusions are left untouched.
 */
package com.talviren.radio.talviren.android.screen.explore.items.model

import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfScreenDto.ExploreBestOfSucceedScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightsScreenDto.ExploreHighlightsSucceedScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentsScreenDto.ExploreRecentsSucceedScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreScreenDto
import com.talviren.radio.talviren.android.utils.FormatDurationUtils

/**
 * Because dto is a var declared in the primary constructor, it takes part in the generated equals,
 * hashCode and copy, so after a refresh the row no longer compares equal to a copy taken before
 * it; isLastItem defaults to false when not given.
 */
data class ExploreListItem(
    val type: Type,
    var dto: ExploreScreenDto,
    val isLastItem: Boolean = false,
) {
    /**
     * Updates the remaining duration, history and player state of the diffusions held by [dto]
     * matching the given history entry or the diffusion currently in the player.
     */
    fun refreshDiffusionData(
        diffusionHistoryDto: DiffusionHistoryDto? = null,
        currentPlayerDiffusionId: String? = null,
        currentPlayerPlaybackState: Int? = null,
    ) {
        // The type decides which DTO subtype dto must be, and each cast below throws
        // ClassCastException if a caller pairs a type with a different DTO, for example RECENTS
        // with a loading DTO. Any type not listed here falls through to the empty else branch and
        // keeps dto as it is.
        when (type) {
            Type.RECENTS -> {
                // The recents list is mapped into a new DTO rather than changed in place, and map
                // keeps the diffusions in their original order and count.
                val diffusions = (dto as ExploreRecentsSucceedScreenDto).diffusions
                dto =
                    ExploreRecentsSucceedScreenDto(
                        diffusions.map { diffusionScreenDto ->
                            when {
                                // The branches are tried top to bottom and the first match wins.
                                // The id comparison with diffusionHistoryDto?.diffusionId can only
                                // succeed when diffusionHistoryDto is non-null, which is what lets
                                // the branch call getRemainingTimeInSeconds on it directly. This
                                // first branch handles a diffusion that is both the history entry
                                // and the one in the player, updating time, history and player
                                // state in one copy.
                                diffusionScreenDto.diffusionId == diffusionHistoryDto?.diffusionId
                                        && diffusionScreenDto.diffusionId == currentPlayerDiffusionId
                                        && currentPlayerPlaybackState != null ->
                                    diffusionScreenDto.copy(
                                        manifestationRemainingTime = FormatDurationUtils
                                            .getDurationInMinutes(diffusionHistoryDto.getRemainingTimeInSeconds()),
                                        playerState = IDiffusionScreenDto.PlayerState
                                            .fromPlaybackState(currentPlayerPlaybackState),
                                        diffusionHistoryDto = diffusionHistoryDto,
                                    )

                                // Reached when the history id matches but the diffusion is not in
                                // the player, or no playback state was given. Only the remaining
                                // time and the history entry change, so playerState keeps its old
                                // value. Example: with history id a, player id b and a non-null
                                // state, diffusion a ends here and keeps whatever playerState it
                                // had.
                                diffusionScreenDto.diffusionId == diffusionHistoryDto?.diffusionId ->
                                    diffusionScreenDto.copy(
                                        manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                                            diffusionHistoryDto.getRemainingTimeInSeconds()
                                        ),
                                        diffusionHistoryDto = diffusionHistoryDto,
                                    )

                                // Reached only when the history entry is for another diffusion or
                                // absent; the player state is rebuilt from the raw playback state
                                // while the remaining time and history stay as they were.
                                diffusionScreenDto.diffusionId == currentPlayerDiffusionId
                                        && currentPlayerPlaybackState != null ->
                                    diffusionScreenDto.copy(
                                        playerState = IDiffusionScreenDto.PlayerState
                                            .fromPlaybackState(currentPlayerPlaybackState)
                                    )

                                // Another diffusion is in the player: this one is no longer playing
                                currentPlayerPlaybackState != null
                                        && diffusionScreenDto.playerState == IDiffusionScreenDto.PlayerState.PLAYING ->
                                    diffusionScreenDto.copy(
                                        playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
                                    )

                                else -> diffusionScreenDto
                            }
                        },
                    )
            }

            // A highlight holds a single diffusion instead of a list, so the same four-step match
            // picks a whole new ExploreHighlightScreenDto. When nothing matches, the else branch
            // hands back the existing dto instance unchanged.
            Type.HIGHLIGHT -> {
                // Unlike the other three kinds, this cast targets ExploreHighlightScreenDto itself
                // rather than a succeeded subtype.
                val diffusion = (dto as ExploreHighlightScreenDto).diffusion
                dto =
                    when {
                        // Same rule as for recents: both ids must match and a playback state must
                        // be present, otherwise the checks fall through to the history-only or
                        // player-only cases below.
                        diffusion.diffusionId == diffusionHistoryDto?.diffusionId
                                && diffusion.diffusionId == currentPlayerDiffusionId
                                && currentPlayerPlaybackState != null ->
                            ExploreHighlightScreenDto(
                                diffusion = diffusion.copy(
                                    manifestationRemainingTime = FormatDurationUtils
                                        .getDurationInMinutes(diffusionHistoryDto.getRemainingTimeInSeconds()),
                                    playerState = IDiffusionScreenDto.PlayerState
                                        .fromPlaybackState(currentPlayerPlaybackState),
                                    diffusionHistoryDto = diffusionHistoryDto,
                                ),
                            )

                        diffusion.diffusionId == diffusionHistoryDto?.diffusionId ->
                            ExploreHighlightScreenDto(
                                diffusion = diffusion.copy(
                                    manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                                        diffusionHistoryDto.getRemainingTimeInSeconds()
                                    ),
                                    diffusionHistoryDto = diffusionHistoryDto,
                                ),
                            )

                        diffusion.diffusionId == currentPlayerDiffusionId
                                && currentPlayerPlaybackState != null ->
                            ExploreHighlightScreenDto(
                                diffusion = diffusion.copy(
                                    playerState = IDiffusionScreenDto.PlayerState
                                        .fromPlaybackState(currentPlayerPlaybackState)
                                ),
                            )

                        // Another diffusion is in the player: this one is no longer playing
                        currentPlayerPlaybackState != null
                                && diffusion.playerState == IDiffusionScreenDto.PlayerState.PLAYING ->
                            ExploreHighlightScreenDto(
                                diffusion = diffusion.copy(
                                    playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
                                )
                            )

                        else -> dto
                    }
            }

            // The highlights list follows exactly the same matching order as recents. Any change
            // to the rules has to be repeated in all four content branches to keep them in step.
            Type.HIGHLIGHTS -> {
                val diffusions = (dto as ExploreHighlightsSucceedScreenDto).diffusions
                dto =
                    ExploreHighlightsSucceedScreenDto(
                        diffusions.map { diffusionScreenDto ->
                            when {
                                // Example trace for a call with history id a, player id b and a
                                // non-null state: diffusion a takes the history-only branch,
                                // diffusion b takes the player-only branch, and a diffusion c
                                // whose state was PLAYING becomes NOT_PLAYING through the fourth
                                // branch.
                                diffusionScreenDto.diffusionId == diffusionHistoryDto?.diffusionId
                                        && diffusionScreenDto.diffusionId == currentPlayerDiffusionId
                                        && currentPlayerPlaybackState != null ->
                                    diffusionScreenDto.copy(
                                        manifestationRemainingTime = FormatDurationUtils
                                            .getDurationInMinutes(diffusionHistoryDto.getRemainingTimeInSeconds()),
                                        playerState = IDiffusionScreenDto.PlayerState
                                            .fromPlaybackState(currentPlayerPlaybackState),
                                        diffusionHistoryDto = diffusionHistoryDto,
                                    )

                                diffusionScreenDto.diffusionId == diffusionHistoryDto?.diffusionId ->
                                    diffusionScreenDto.copy(
                                        manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                                            diffusionHistoryDto.getRemainingTimeInSeconds()
                                        ),
                                        diffusionHistoryDto = diffusionHistoryDto,
                                    )

                                // With currentPlayerPlaybackState null, neither this branch nor
                                // the one after it can fire, so a history-only call never changes
                                // any playerState.
                                diffusionScreenDto.diffusionId == currentPlayerDiffusionId
                                        && currentPlayerPlaybackState != null ->
                                    diffusionScreenDto.copy(
                                        playerState = IDiffusionScreenDto.PlayerState
                                            .fromPlaybackState(currentPlayerPlaybackState)
                                    )

                                // Another diffusion is in the player: this one is no longer playing
                                currentPlayerPlaybackState != null
                                        && diffusionScreenDto.playerState == IDiffusionScreenDto.PlayerState.PLAYING ->
                                    diffusionScreenDto.copy(
                                        playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
                                    )

                                else -> diffusionScreenDto
                            }
                        },
                    )
            }

            // Best-of data is nested as items that each hold diffusions, so the rebuild works on
            // two levels. Every item is copied with a newly mapped diffusion list even when none
            // of its diffusions match, which still yields a new DTO and new item instances.
            Type.BEST_OF -> {
                val items = (dto as ExploreBestOfSucceedScreenDto).items
                dto =
                    ExploreBestOfSucceedScreenDto(
                        items.map { itemScreenDto ->
                            itemScreenDto.copy(
                                diffusions = itemScreenDto.diffusions.map { diffusionScreenDto ->
                                    when {
                                        // Each diffusion inside each item goes through the same
                                        // four-step match, so one diffusion id that appears in
                                        // several items is updated in every item where it occurs.
                                        diffusionScreenDto.diffusionId == diffusionHistoryDto?.diffusionId
                                                && diffusionScreenDto.diffusionId == currentPlayerDiffusionId
                                                && currentPlayerPlaybackState != null ->
                                            diffusionScreenDto.copy(
                                                manifestationRemainingTime = FormatDurationUtils
                                                    .getDurationInMinutes(
                                                        diffusionHistoryDto.getRemainingTimeInSeconds()
                                                    ),
                                                playerState = IDiffusionScreenDto.PlayerState
                                                    .fromPlaybackState(currentPlayerPlaybackState),
                                                diffusionHistoryDto = diffusionHistoryDto,
                                            )

                                        // As with the flat lists, this branch keeps the
                                        // diffusion's previous playerState, because it is checked
                                        // before the branch that marks playing diffusions as
                                        // stopped.
                                        diffusionScreenDto.diffusionId == diffusionHistoryDto?.diffusionId ->
                                            diffusionScreenDto.copy(
                                                manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                                                    diffusionHistoryDto.getRemainingTimeInSeconds()
                                                ),
                                                diffusionHistoryDto = diffusionHistoryDto,
                                            )

                                        // The playback state is turned into a screen state by
                                        // IDiffusionScreenDto.PlayerState.fromPlaybackState, the
                                        // same conversion used in the first branch.
                                        diffusionScreenDto.diffusionId == currentPlayerDiffusionId
                                                && currentPlayerPlaybackState != null ->
                                            diffusionScreenDto.copy(
                                                playerState = IDiffusionScreenDto.PlayerState
                                                    .fromPlaybackState(currentPlayerPlaybackState)
                                            )

                                        // Another diffusion is in the player: this one is no longer playing
                                        currentPlayerPlaybackState != null
                                                && diffusionScreenDto.playerState == IDiffusionScreenDto.PlayerState.PLAYING ->
                                            diffusionScreenDto.copy(
                                                playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING,
                                            )

                                        else -> diffusionScreenDto
                                    }
                                },
                            )
                        },
                    )
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Only RECENTS, HIGHLIGHT, HIGHLIGHTS and BEST_OF are acted on by refreshDiffusionData. A row
     * with any other type may hold a DTO of any subtype without risk of a failed cast during
     * refresh.
     */
    enum class Type {
        EMPTY,
        HEADER,
        PROGRESS_RECENTS,
        PROGRESS_HIGHLIGHT,
        PROGRESS_HIGHLIGHTS,
        PROGRESS_BEST_OF,
        PROGRESS_LOADING_RECENTS,
        PROGRESS_LOADING_HIGHLIGHT,
        PROGRESS_LOADING_HIGHLIGHTS,
        PROGRESS_LOADING_BEST_OF,
        SEARCH_AND_CATEGORIES,
        RECENTS,
        HIGHLIGHT,
        HIGHLIGHTS,
        BEST_OF,
    }
}
