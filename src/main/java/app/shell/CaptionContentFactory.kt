package app.shell

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.CoroutineScope

/** Builds the parameters from the captured value. */
class CaptionContentFactory(private val scope: CoroutineScope) :
    () -> ParametersHolder {
    /**
     * Each call rebuilds the result from scope, so nothing is cached between calls.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(scope)
}
