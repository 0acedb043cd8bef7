/*
 * Lets a Koin definition be a class: invoke is the function Koin runs, and here it returns a new
 * pusher on every call.
 */
package app.di10

import app.media2.ActionResultMessagePusher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new ActionResultMessagePusher without reading scope or parameters.
 */
internal class ActionResultMessagePusherFactory : (Scope, ParametersHolder) -> ActionResultMessagePusher {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ActionResultMessagePusher()
}
