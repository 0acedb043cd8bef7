/*
 * A singleton UiAction whose execute does nothing, for places that need an action but should not
 * act.
 */
package app.ui.action;

import app.progress.UiAction;

public final class NoOpUiAction implements UiAction {
    private NoOpUiAction() {}

    @Override
    public void execute() {
        // No operation
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every NoOpUiAction is equal to every other and has the same constant hash code, so it
        // matches INSTANCE in sets and maps.
        if (!(other instanceof NoOpUiAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1621035792;
    }

    @Override
    public String toString() {
        return "NoOpUiAction";
    }

    public static final NoOpUiAction INSTANCE = new NoOpUiAction();
}
