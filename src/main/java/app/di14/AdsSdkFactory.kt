package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.PlayerFactory
import config.AppConfig
import android.content.Context

/**
 * Delegates to PlayerFactory.createPlayerAdapter with the scope's Context and AppConfig.
 */
class AdsSdkFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = PlayerFactory.createPlayerAdapter(
       scope.get<Context>(null, null),
       scope.get<AppConfig>(null, null)
   )
}
