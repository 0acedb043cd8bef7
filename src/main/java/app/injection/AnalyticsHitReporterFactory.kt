/*
 * Koin definition in Function2 form: invoke forwards to create, which resolves the tracker source
 * and the user, count and consent use cases, then builds the reporter from them by parameter name.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.analytics.tracking.AnalyticsHitReporter
import app.usecase.FavoriteCountProvider
import app.usecase.GetBookmarkCountUseCase
import app.usecase.GetDownloadCountUseCase
import app.usecase.GetUserIdOrEmptyUseCase
import app.usecase.GetVendorConsentUseCase
import app.usecase.IsLoggedUseCase
import app.analytics2.AnalyticsTracker
import app.analytics2.ItemSource

/**
 * Builds an AnalyticsHitReporter; the parameter is named single although it is the resolving
 * Scope.
 */
internal class AnalyticsHitReporterFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(single: Scope, params: ParametersHolder): Any {
        // Koin's get looks types up by class, so the AnalyticsTracker type argument does not take
        // part in finding the binding.
        val itemRequester = single.get<ItemSource<AnalyticsTracker>>()
        // The FavoriteCountProvider goes to getFavoriteCountUseCase; the named arguments below,
        // not the local names, decide where each value lands.
        val downloadCount = single.get<FavoriteCountProvider>()
        val getBookmarkCountUseCase = single.get<GetBookmarkCountUseCase>()
        val getDownloadCountUseCase = single.get<GetDownloadCountUseCase>()
        val isLogged = single.get<IsLoggedUseCase>()
        // GetUserIdOrEmptyUseCase fills the getUserUuidUseCase parameter.
        val hashedUserIdProvider = single.get<GetUserIdOrEmptyUseCase>()
        val getVendorConsentUseCase = single.get<GetVendorConsentUseCase>()
        return AnalyticsHitReporter(
            trackerProvider = itemRequester,
            getFavoriteCountUseCase = downloadCount,
            getBookmarkCountUseCase = getBookmarkCountUseCase,
            getDownloadCountUseCase = getDownloadCountUseCase,
            isLoggedUseCase = isLogged,
            getUserUuidUseCase = hashedUserIdProvider,
            getVendorConsentUseCase = getVendorConsentUseCase,
        )
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
