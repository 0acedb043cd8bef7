/*
 * An ActionPayload for layout state that is not an Action.
 */
package app.analytics2

import app.builder.Batch

data class LayoutState(
    override val kirby: Map<*, *>,
    override val batch: Batch?,
) : ActionPayload
