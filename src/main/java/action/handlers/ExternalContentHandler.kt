/*
 * Accepts only Action.Open.ExternalContent, so callers narrow the action before calling.
 */
package action.handlers

import fr.talviren.domain.models.Action

/**
 * Opens content outside the app (a web page or a system settings screen).
 */
interface ExternalContentHandler {
    fun handle(action: Action.Open.ExternalContent)
}
