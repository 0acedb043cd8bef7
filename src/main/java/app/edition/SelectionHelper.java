/*
 * Static selection helpers for the edition mode. toggleSelection flips whether the given action is
 * in the selected set: it uses ListBuilders.minus when contains finds the action and
 * ListBuilders.plus when it does not. resolveSelection sets the selection after a batch. A
 * successful batch result gives an empty set, and any other result gives the selection reported by
 * failureResult.
 */
package app.edition;

import collections.ListBuilders;
import fr.talviren.domain.models.Action;
import java.util.Set;
import results.Result;

/**
 * Selection helpers for the edition mode.
 */
public abstract class SelectionHelper {
    public static final Set toggleSelection(Set currentSelections, Action.Edition.ToggleSelection action) {
        return toggleMembership(currentSelections, action);
    }

    public static final Set resolveSelection(EditionEvent.BatchResult successResult, ClearUserContentListUseCase failureResult) {
        return resolveSelectionOrDefault(successResult, failureResult);
    }

    private static final Set toggleMembership(Set $this$toggleMembership, Action.Edition.ToggleSelection action) {
        if ($this$toggleMembership.contains(action)) {
            return ListBuilders.minus($this$toggleMembership, action);
        } else {
            return ListBuilders.plus($this$toggleMembership, action);
        }
    }

    private static final Set resolveSelectionOrDefault(EditionEvent.BatchResult $this$resolveSelectionOrDefault, ClearUserContentListUseCase failureResult) {
        if (Result.isSuccess($this$resolveSelectionOrDefault.getResult())) {
            return ListBuilders.emptySet();
        } else {
            return failureResult.selection();
        }
    }
}
