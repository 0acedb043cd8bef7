package app.ui.action;

import continuations.CoroutineContext;
import coroutines.CoroutineScope;
import coroutines.DefaultDispatchers;

public final class ClientConfig implements CoroutineScope {
    /**
     * The context is taken once here, and every coroutine launched in this scope runs in it.
     */
    public ClientConfig() {
        this.context = DefaultDispatchers.defaultContext();
    }
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    private final CoroutineContext context;
}
