package app.model2;

import app.ui.model.ItemHandler;
import org.jetbrains.annotations.NotNull;

public interface InputUiAction extends ItemHandler {
    @NotNull
    ActionDispatcher getHandler();

    abstract class HandledValueActionHelper {
        /**
         * Hands the action and its payload to the handler's handleInput.
         */
        public static void dispatchValue(@NotNull InputUiAction this_, @NotNull Object payload) {
            this_.getHandler().handleInput(this_, payload);
        }
    }
}
