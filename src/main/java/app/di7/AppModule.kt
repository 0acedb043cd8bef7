/*
 * Registers the analytics hit classes with Koin as factories, so each lookup builds a new instance
 * whose constructor arguments are resolved by type from the container when requested; since none
 * is a singleton, consumers share no instance.
 */
package app.di7

import analytics2.LocalQueueEvictionConfiguration
import analytics.hits.HitEvictor
import analytics.hits.HitSender
import analytics.hits.InstallationIdProvider
import analytics.hits.InstallationInfoProvider
import analytics.hits.LastSendingAttemptStore
import analytics.hits.LocalHitStore
import analytics.hits.PayloadFactory
import analytics.hits.SendingIntervalChecker
import analytics.hits.VisitorIdProvider
import analytics.hits.VisitorIdRenewer
import analytics.hits.VisitorIdResolver
import kotlin.time.Duration.Companion.days
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module: Module = module {
    // Every injection gets a fresh configuration built from the fixed arguments 5000 and 30 days.
    factory { LocalQueueEvictionConfiguration(5000, 30.days) }

    factoryOf(::HitEvictor)

    factoryOf(::LocalHitStore)

    factoryOf(::InstallationIdProvider)

    factoryOf(::VisitorIdProvider)

    factoryOf(::SendingIntervalChecker)

    factoryOf(::VisitorIdRenewer)

    factoryOf(::VisitorIdResolver)

    factoryOf(::LastSendingAttemptStore)

    // An explicit lambda is used because factoryOf cannot pass a qualifier; resolution fails at
    // lookup if nothing is bound under that name.
    factory {
        InstallationInfoProvider(
            get(),
            get(),
            // the source string is bound under its own qualifier
            get(named("KirbySourceQualifier")),
        )
    }

    factoryOf(::PayloadFactory)

    factoryOf(::HitSender)
}
