/*
 * Takes only Action.Share, so callers narrow the action first.
 */
package action.handlers

import fr.talviren.domain.models.Action

/**
 * Shares what a share action points at.
 */
interface ShareActionHandler {
    fun share(action: Action.Share)
}
