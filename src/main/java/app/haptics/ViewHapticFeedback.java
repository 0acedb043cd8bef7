/*
 * Adapts an Android View to ScrollDispatcher by turning feedback type constants into
 * View.performHapticFeedback calls.
 */
package app.haptics;

import android.view.View;

public final class ViewHapticFeedback implements ScrollDispatcher {
    private final View view;

    public ViewHapticFeedback(View view) {
        this.view = view;
    }

    @Override
    public void performFeedback(int feedbackConstant) {
        // Only the long-press and text-handle-move types are mapped; any other constant is
        // silently ignored.
        if (NestedScrollSources.matches(feedbackConstant, NestedScrollSources.Companion.getLongPress())) {
            view.performHapticFeedback(0);
        } else if (NestedScrollSources.matches(feedbackConstant, NestedScrollSources.Companion.getTextHandleMove())) {
            view.performHapticFeedback(9);
        }
    }
}
