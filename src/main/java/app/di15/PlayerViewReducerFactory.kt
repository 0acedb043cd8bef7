/*
 * Koin definition function whose result PlayerViewModelFactory resolves and passes to the view
 * model as its stateMachine argument; it never queries the scope.
 */
package app.di15

import app.player.ui2.PlayerViewReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PlayerViewReducer with no dependencies; the params argument is ignored.
 */
class PlayerViewReducerFactory : Function2<Scope, ParametersHolder, PlayerViewReducer>{

    override fun invoke(factory: Scope, params: ParametersHolder): PlayerViewReducer {

        // A fresh instance is created per call; sharing depends on how the definition is
        // registered.
        return PlayerViewReducer(

        )
    }
}
