/*
 * Produces the Media3 Player for a Koin definition by handing createCastPlayer the Android Context
 * and AppConfig found unqualified in the scope; the parameters holder is never consulted.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.media3.common.Player
import app.ads.bridge.createCastPlayer
import app.player.actions.AppConfig
import android.content.Context

/**
 * Delegates to createCastPlayer with the scope's Context and AppConfig.
 */
class CastPlayerFactory : Function2<Scope, ParametersHolder, Player> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createCastPlayer(
       scope.get<Context>(null, null),
       scope.get<AppConfig>(null, null)
   )
}
