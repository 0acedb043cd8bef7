package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.media3.common.Player
import app.ads.bridge.createPlayerAdapter
import app.player.actions.AppConfig
import android.content.Context

/**
 * Delegates to createPlayerAdapter with the scope's Context and AppConfig.
 */
class CastPlayerFactory : Function2<Scope, ParametersHolder, Player> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createPlayerAdapter(
       scope.get<Context>(null, null),
       scope.get<AppConfig>(null, null)
   )
}
