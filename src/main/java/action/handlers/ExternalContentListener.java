/*
 * Single-method callback that receives an Action.Open.ExternalContent action.
 */
package action.handlers;

import fr.talviren.domain.models.Action;

public interface ExternalContentListener {
    void onExternalContent(Action.Open.ExternalContent event);
}
