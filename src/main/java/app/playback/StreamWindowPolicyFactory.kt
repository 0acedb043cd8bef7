/*
 * Every invocation constructs a separate StreamWindowPolicy instance, with no argument taken from
 * the scope or the parameters.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StreamWindowPolicy with no dependencies; the scope and parameters are ignored.
 */
class StreamWindowPolicyFactory : (Scope, ParametersHolder) -> StreamWindowPolicy {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): StreamWindowPolicy {
        return StreamWindowPolicy()
    }
}
