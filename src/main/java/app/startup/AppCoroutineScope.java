/*
 * Supplies a coroutine scope whose context joins a supervisor job with the IO dispatcher, so a
 * failing child coroutine does not cancel its siblings.
 */
package app.startup;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppCoroutineScope implements CoroutineScope {
    private final CoroutineContext coroutineContext =
        SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
