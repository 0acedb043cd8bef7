package app.shell

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import androidx.compose.runtime.State

/** Uses the current parameters when there are any, else empty ones. */
class FallbackContentFactory(private val owner: State<(() -> ParametersHolder)?>) :
    () -> ParametersHolder {

    /**
     * The state is read on every call, so a later factory swap takes effect; a null result falls
     * back to emptyParametersHolder().
     */
    override fun invoke(): ParametersHolder =
        owner.value?.invoke() ?: emptyParametersHolder()
}
