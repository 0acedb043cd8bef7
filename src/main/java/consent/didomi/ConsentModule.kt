/*
 * Registers the consent wiring with Koin: one shared DidomiProvider feeds both a repository
 * singleton bound as ConsentRepository and a ConsentCollectorImpl built anew on each request.
 */
package consent.didomi

import consent.ConsentCollector
import consent.ConsentRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun consentModule(): Module = module {
    singleOf(::DidomiProvider)

    // A new instance on each lookup, so it holds whatever activity the ACTIVITY_CONTEXT_QUALIFIER
    // binding yields at that moment.
    factory {
        ConsentCollectorImpl(
            activity = get(named("ACTIVITY_CONTEXT_QUALIFIER")),
            didomiProvider = get(),
        )
    } bind ConsentCollector::class

    singleOf(::DidomiConsentRepository) {
        bind<ConsentRepository>()
    }
}
