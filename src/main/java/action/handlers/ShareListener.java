/*
 * Single-method callback that receives an Action.Share action.
 */
package action.handlers;

import fr.talviren.domain.models.Action;

public interface ShareListener {
    void onShare(Action.Share event);
}
