/*
 * Stateless singleton Labeled action. Its click only prints a line to standard output, and its
 * label reads Unsupported action.
 */
package app.model2;

import app.ui.model.Labeled;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpAction implements Labeled {

    @NotNull
    public static final NoOpAction INSTANCE = new NoOpAction();

    @NotNull
    private static final String message = "Unsupported action";

    private NoOpAction() {
    }

    @Override
    public void onClick() {
        System.out.println("NoOpAction invoked");
    }

    @Override
    @NotNull
    public String getLabel() {
        return message;
    }

    @NotNull
    public String toString() {
        return "NoOpUiAction";
    }

    /**
     * Any NoOpAction counts as equal, which matches the constant hashCode below, so hash-based
     * collections treat all instances alike.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            return (o instanceof NoOpAction);
        }
        return true;
    }

    public int hashCode() {
        return 764284665;
    }
}
