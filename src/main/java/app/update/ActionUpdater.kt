/*
 * Returns a copy of an Action whose displayed state reflects a StateUpdate, or the same instance
 * when the update does not concern it. applyUpdate dispatches on the action's type. Many types
 * pass through untouched. Those carrying a layout request get it rewritten through
 * updateLayoutRequest. The rest go to private extension helpers. Each helper first checks that the
 * update has the kind it understands, then that its id matches the action's id, and only then
 * copies one field. The helpers keep no state, so calls can happen in any order.
 */
package app.update

import app.builder.ActionKind
import app.builder.DownloadState
import app.builder.ProgressState
import app.layout5.playActionFor
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.StateUpdate
import kotlin.time.Duration

/**
 * Maps a membership change to the action to offer next. Content just Added to a list now offers
 * Remove, and content just Removed offers Add.
 */
fun toChangeType(update: StateUpdate.ListMembershipChange): ActionKind = when (update) {
    is StateUpdate.ListMembershipChange.Added -> ActionKind.Remove
    is StateUpdate.ListMembershipChange.Removed -> ActionKind.Add
}

/**
 * Update an instance of [Action] from a [StateUpdate].
 */
fun applyUpdate(update: StateUpdate, action: Action): Action {
    // This `when` is an expression with no else branch, so every Action subtype must be listed. A
    // new subtype will not compile until it gets a branch here.
    return when (action) {
        // ======================
        // returned unchanged
        // ======================
        is Action.Filter,
        is Action.Open.Account,
        is Action.Open.Alarm,
        is Action.Open.Consent,
        is Action.Open.Edition,
        is Action.Open.ExternalContent,
        is Action.Open.Image,
        is Action.Open.NextFunnel,
        is Action.Open.OfflineLibrary,
        is Action.Open.Settings,
        is Action.Open.StandBy,
        is Action.Open.Story,
        is Action.Share,
        is Action.Reload,
        is Action.None,
        is Action.RecentSearch,
        is Action.Epg,
        is Action.DeleteAccount,
        is Action.SelectLocale,
        is Action.StoryNavigation,
        is Action.AddTopBarMenu,
        is Action.FollowOnBoardingStep,
        is Action.RequestNotificationPermission,
        is Action.GrantVendorPermission,
        is Action.AppendHighlight,
        -> action

        // ======================
        //  new layout
        // ======================
        is Action.DisplayLayout -> {
            action.copy(
                request = updateLayoutRequest(update, action.request),
            )
        }

        is Action.Open.Search -> {
            // The cast assumes updateLayoutRequest returns the same subtype it was given. If a
            // different subtype comes back, the cast throws at runtime. The same holds for the Epg
            // and Dialog casts below.
            action.copy(
                layoutRequest = updateLayoutRequest(update, action.layoutRequest) as LayoutRequest.Remote.Search,
            )
        }

        is Action.Open.Epg -> {
            action.copy(
                layoutRequest = updateLayoutRequest(update, action.layoutRequest) as LayoutRequest.Remote.Epg,
            )
        }

        is Action.Open.Layout -> {
            action.copy(
                layoutRequest = updateLayoutRequest(update, action.layoutRequest)
            )
        }

        is Action.Push -> {
            // Unlike the other helpers, updatePush keeps the result typed as Action.Push.
            action.updatePush(update)
        }

        is Action.Open.Promote -> {
            action.copy(
                layoutRequest = updateLayoutRequest(update, action.layoutRequest) as LayoutRequest.Dialog,
            )
        }

        is Action.EditContentList -> action.updateEditContentList(update)

        is Action.Play -> action.updatePlay(update)
        is Action.Download -> action.updateDownload(update)
        is Action.SelectItemInGroup -> action.updateSelectItemInGroup(update)
        is Action.Toggle -> action.updateToggle(update)
        is Action.Edition -> action
    }
}

// ======================
// UI helpers
// ======================
private fun Action.Download.updateDownload(update: StateUpdate): Action =
    when (update) {
        is StateUpdate.Download -> {
            // NotStarted and Error both leave the content undownloaded, so the button offers Add.
            // Every other state offers Remove.
            if (contentId == update.contentId) {
                when (update.state) {
                    DownloadState.NotStarted, DownloadState.Error -> {
                        copy(downloadAction = Action.Download.DownloadAction.Add)
                    }

                    else -> copy(downloadAction = Action.Download.DownloadAction.Remove)
                }
            } else {
                this
            }
        }

        else -> this
    }

/**
 * Both the content id and the list type must match. A change for the same content in another list
 * leaves this action as it is.
 */
private fun Action.EditContentList.updateEditContentList(update: StateUpdate): Action =
    when (update) {
        is StateUpdate.ListMembershipChange -> {
            if (contentId == update.contentId) {
                if (contentListType == update.listType) {
                    copy(actionType = toChangeType(update))
                } else {
                    this
                }
            } else {
                this
            }
        }

        else -> this
    }

// ======================
// Common Playback
// ======================
private fun Action.Play.updatePlay(update: StateUpdate): Action =
    when (update) {
        is StateUpdate.Player -> updatePlayPosition(update)
        is StateUpdate.Playlist -> updatePlayByState(update)
        is StateUpdate.Progress -> updatePlayTimeline(update)
        else -> this
    }

/**
 * Sets playbackAction, not a position. Each variant passes its own id to playActionFor, and Live
 * uses stationId.id.
 */
private fun Action.Play.updatePlayPosition(player: StateUpdate.Player): Action =
    when (this) {
        is Action.Play.Aod -> copy(playbackAction = playActionFor(aodId, player.playerState))
        is Action.Play.Live -> copy(playbackAction = playActionFor(stationId.id, player.playerState))
        is Action.Play.PlayAodClip -> copy(playbackAction = playActionFor(aodClip.id, player.playerState))
    }

/**
 * Only Aod reacts to playlist updates, through updateAod. Live and clips stay unchanged.
 */
private fun Action.Play.updatePlayByState(playlist: StateUpdate.Playlist): Action =
    when (this) {
        is Action.Play.Aod -> updateAod(playlist, this)
        is Action.Play.Live -> this
        is Action.Play.PlayAodClip -> this
    }

/**
 * The else branch covers Live, which ignores progress.
 */
private fun Action.Play.updatePlayTimeline(state: StateUpdate.Progress): Action =
    when (this) {
        is Action.Play.Aod -> updatePlayAod(state)
        is Action.Play.PlayAodClip -> updatePlayAodClip(state)
        else -> this
    }

/**
 * Example: with aodId "a" and an InProgress update for "a" at 90 s, startPosition becomes 90 s. An
 * update for any other id returns this unchanged.
 */
private fun Action.Play.Aod.updatePlayAod(state: StateUpdate.Progress): Action =
    if (aodId == state.contentId) {
        // NotStarted resets the position, Finished keeps the last known position, and InProgress
        // copies the reported value.
        when (state.state) {
            is ProgressState.NotStarted -> copy(startPosition = Duration.ZERO)
            is ProgressState.Finished -> this
            is ProgressState.InProgress -> copy(startPosition = (state.state as ProgressState.InProgress).progress)
        }
    } else {
        this
    }

/**
 * Unlike updatePlayAod, NotStarted falls into the else branch and keeps the current position.
 */
private fun Action.Play.PlayAodClip.updatePlayAodClip(state: StateUpdate.Progress): Action =
    if (aodClip.id == state.contentId) {
        when (state.state) {
            is ProgressState.Finished -> this
            is ProgressState.InProgress -> copy(startPosition = (state.state as ProgressState.InProgress).progress)
            else -> this
        }
    } else {
        this
    }

// ======================
// UI helpers
// ======================
private fun Action.Push.updatePush(update: StateUpdate): Action.Push =
    when (this) {
        is Action.Push.Alert -> copy(message = updateDialog(message, update))
        is Action.Push.Calendar -> this
        is Action.Push.Dismiss -> this
        is Action.Push.Sheet -> copy(message = updateBottomSheet(message, update))
        is Action.Push.SnackBar -> copy(message = updateSnackBar(message, update))
    }

/**
 * Every item in the group receives the same update, and checked becomes true only where the ids
 * match. The item checked before is therefore unchecked in the same pass. Example: group g with
 * items x and y, and an update for y in g: y becomes checked and x becomes unchecked.
 */
private fun Action.SelectItemInGroup.updateSelectItemInGroup(update: StateUpdate): Action =
    when (update) {
        is StateUpdate.Radio -> {
            if (update.groupId == groupId) {
                copy(checked = update.contentId == id)
            } else {
                this
            }
        }

        else -> this
    }

/**
 * Updates of any other kind, or for another content id, return the action unchanged.
 */
private fun Action.Toggle.updateToggle(update: StateUpdate): Action =
    when (update) {
        is StateUpdate.Toggle -> {
            // Every toggle variant stores the negation of update.checked, so checked here is the
            // opposite of the reported state.
            if (contentId == update.contentId) {
                // Each variant is listed separately because each has its own copy method, even
                // though all four set the same field.
                when (this) {
                    is Action.Toggle.Options -> copy(toCheck = !update.checked)
                    is Action.Toggle.Push.NewEpisode -> copy(toCheck = !update.checked)
                    is Action.Toggle.Push.Podcast -> copy(toCheck = !update.checked)
                    is Action.Toggle.Push.Selection -> copy(toCheck = !update.checked)
                }
            } else {
                this
            }
        }

        else -> this
    }
