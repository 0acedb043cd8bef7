/*
 * A single stateless ButtonSize whose two callbacks forward to the static helpers in
 * ButtonSize.Defaults, passing itself as the receiver. The private constructor makes INSTANCE the
 * only object of this type.
 */
package app.activity;

import event.ActivityEvent;
import functions.FourArgFunction;
import kotlin.jvm.functions.Function2;
import runtime.Composer;

/**
 * Singleton that delegates to the default implementations of {@link ButtonSize}.
 */
public final class AuxiliaryActionResponse implements ButtonSize {
    public static final AuxiliaryActionResponse INSTANCE = new AuxiliaryActionResponse();

    private AuxiliaryActionResponse() {
    }

    @Override
    public void onEvent(ActivityEvent event) {
        ButtonSize.Defaults.onEvent(this, event);
    }

    @Override
    public void onDispatch(FourArgFunction thiz, Function2 function2, Composer composer, int i) {
        // The arguments pass through unchanged, with this added in front.
        ButtonSize.Defaults.onDispatch(this, thiz, function2, composer, i);
    }
}
