package app.player.actions

import androidx.media3.common.Player
import app.player.PlayerAction

// Command codes added whatever the current player actions are: a controller sets an item,
// prepares and plays it (Android Auto) before the player has actions
private val ALWAYS_AVAILABLE_ACTIONS = listOf(
    2,
    32,
    31,
    16,
    17,
    21,
    1,
)

internal fun List<app.player.PlayerAction>.toAvailableCommands(
    mapper: ConfigLoader,
) = buildAvailableCommands(mapper)

/**
 * Mapped codes are combined with the fixed list, and unmappable actions are dropped. An empty
 * action list still yields the fixed commands.
 */
private fun List<app.player.PlayerAction>.buildAvailableCommands(mapper: ConfigLoader) =
    Player.Commands.Builder()
        .addAll(
            *mapNotNull(mapper::toCommandCode)
                .toIntArray(),
        )
        .addAll(*ALWAYS_AVAILABLE_ACTIONS.toIntArray())
        .build()
