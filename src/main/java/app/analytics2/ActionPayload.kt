package app.analytics2

import app.builder.ActionType
import app.builder.AdjustHit
import app.builder.Batch2

/**
 * Every payload carries a kirby map and an optional batch; batch may be null.
 */
sealed interface ActionPayload {
    val kirby: Map<*, *>
    val batch: Batch2?

    sealed interface Action2 : ActionPayload {

        data class Bookmark(
            override val kirby: Map<*, *>,
            override val batch: Batch2?,
            val actionType: ActionType,
        ) : Action2

        data class Favorite(
            override val kirby: Map<*, *>,
            override val batch: Batch2?,
            val actionType: ActionType,
        ) : Action2

        data class Follow(
            override val kirby: Map<*, *>,
            override val batch: Batch2?,
            val actionType: ActionType,
        ) : Action2

        // The adjust hit may be null.
        data class Simple(
            override val kirby: Map<*, *>,
            override val batch: Batch2?,
            val adjust: AdjustHit?,
        ) : Action2

        // Carries no action type or adjust hit, only the shared fields.
        data class Download(
            override val kirby: Map<*, *>,
            override val batch: Batch2?,
        ) : Action2
    }

}
