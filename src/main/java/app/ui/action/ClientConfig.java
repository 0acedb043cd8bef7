/*
 * A CoroutineScope whose context is set once, in the constructor, to Dispatchers.Default. Work
 * launched in it runs on that shared background pool, and the context holds no Job.
 */
package app.ui.action;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ClientConfig implements CoroutineScope {
    public ClientConfig() {
        this.context = Dispatchers.getDefault();
    }
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    private final CoroutineContext context;
}
