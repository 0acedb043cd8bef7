/*
 * Models analytics payloads as a sealed hierarchy. Every payload carries a Kirby map and a
 * nullable Batch. The Action branch adds per-action data: an ActionKind for bookmark, favorite and
 * follow, and an optional AdjustHit for simple actions.
 */
package app.analytics2

import app.builder.ActionKind
import app.builder.AdjustHit
import app.builder.Batch

sealed interface ActionPayload {
    val kirby: Map<*, *>
    val batch: Batch?

    sealed interface Action : ActionPayload {

        data class BookmarkAction(
            override val kirby: Map<*, *>,
            override val batch: Batch?,
            val actionType: ActionKind,
        ) : Action

        data class FavoriteAction(
            override val kirby: Map<*, *>,
            override val batch: Batch?,
            val actionType: ActionKind,
        ) : Action

        data class FollowAction(
            override val kirby: Map<*, *>,
            override val batch: Batch?,
            val actionType: ActionKind,
        ) : Action

        // Because Action is sealed, a when over it can cover all five subtypes without an else
        // branch.
        data class SimpleAction(
            override val kirby: Map<*, *>,
            override val batch: Batch?,
            val adjust: AdjustHit?,
        ) : Action

        data class DownloadAction(
            override val kirby: Map<*, *>,
            override val batch: Batch?,
        ) : Action
    }

}
