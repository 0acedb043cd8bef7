/*
 * Single-method callback that receives an Action.DisplayLayout action.
 */
package action.handlers;

import fr.talviren.domain.models.Action;

public interface LayoutEventHandler {
    void onDisplayLayout(Action.DisplayLayout event);
}
