/*
 * Koin definition function that returns a new PlayPauseMapper as Any, passing strings by name so
 * reordering that constructor cannot misbind it.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayPauseMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolves strings from the scope; nothing taken from the parameters reaches the mapper.
        return PlayPauseMapper(strings = scope.get())
    }
}
