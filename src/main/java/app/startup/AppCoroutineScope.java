package app.startup;

import Eg.CoroutineContext;

import ah.CoroutineScope;
import ah.X0_2;
import ah.f0_2;

/**
 * The context is built once per instance, and every call returns that same object.
 */
public final class AppCoroutineScope implements CoroutineScope {
    private final CoroutineContext coroutineContext =
        X0_2.b(null, 1, null).D(f0_2.b());

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
