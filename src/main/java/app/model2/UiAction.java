package app.model2;

import app.ui.model.Labeled;
import org.jetbrains.annotations.NotNull;

public interface UiAction extends Labeled {
    @NotNull
    ActionDispatcher getHandler();

    abstract class HandledUiActionHelper {
        /**
         * Passes the action itself to its own handler's dispatch.
         */
        public static void dispatchAction(@NotNull UiAction this_) {
            this_.getHandler().dispatch(this_);
        }
    }
}
