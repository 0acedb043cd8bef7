package app.di8

import app.alarm3.ClearUserSubscriptionsUseCase
import core.AppConfig
import core.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ClearUserSubscriptionsUseCase; resolves AppConfig and Clock from the given
 * scope with no qualifier and no parameters, so both must be registered unqualified.
 */
class FirstDependencyFactory : Function2<Scope, ParametersHolder, ClearUserSubscriptionsUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): ClearUserSubscriptionsUseCase = ClearUserSubscriptionsUseCase(appConfig = factory.get(AppConfig::class, null, null), clock = factory.get(
                    Clock::class,
                    null,
                    null
                ))
}
