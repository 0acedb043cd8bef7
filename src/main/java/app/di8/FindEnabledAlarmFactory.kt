/*
 * Koin definition that wraps a GetSortedAlarmsUseCase in a FindEnabledAlarm; because AppModule
 * registers that use case with factoryOf, each FindEnabledAlarm gets its own new instance.
 */
package app.di8

import app.alarm3.FindEnabledAlarm
import app.alarm3.GetSortedAlarmsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for FindEnabledAlarm; the passed parameters are ignored and GetSortedAlarmsUseCase
 * must be registered without a qualifier.
 */
class FindEnabledAlarmFactory : Function2<Scope, ParametersHolder, FindEnabledAlarm> {
    override fun invoke(factory: Scope, it: ParametersHolder): FindEnabledAlarm = FindEnabledAlarm(factory.get(GetSortedAlarmsUseCase::class, null, null))
}
