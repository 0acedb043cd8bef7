/*
 * The loader from createAdsLoader is the ImaAdsLoader type that PlaybackPlayerFactory resolves;
 * the listener is looked up by its interface type, so one unqualified AdEvent.AdEventListener
 * definition must be visible from the scope.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.createAdsLoader
import androidx.media3.exoplayer.ima.ImaAdsLoader
import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Delegates to createAdsLoader with the Context and the AdEvent.AdEventListener
 * resolved from the scope.
 */
class ImaAdsLoaderFactory : Function2<Scope, ParametersHolder, ImaAdsLoader> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createAdsLoader(
       scope.get<Context>(null, null),
       scope.get<AdEvent.AdEventListener>(null, null)
   )
}
