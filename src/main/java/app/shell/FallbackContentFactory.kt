package app.shell

import Ji.a_2
import Ji.b_2
import androidx.compose.runtime.State

/** Uses the current parameters when there are any, else empty ones. */
class FallbackContentFactory(private val owner: State<(() -> a_2)?>) :
    () -> a_2 {

    /**
     * The state is read on every call, so a later factory swap takes effect; a null result falls
     * back to b_2.a().
     */
    override fun invoke(): a_2 =
        xi.a_2.a(owner)?.invoke() ?: b_2.a()
}
