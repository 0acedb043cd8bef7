/*
 * Koin definition that builds an AlarmTimeCalculator from the TimeZone and Clock singletons that
 * AppModule registers; because the clock comes from the scope, replacing the Clock definition
 * changes the time source without touching the calculator.
 */
package app.di8

import app.alarm3.AlarmTimeCalculator
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AlarmTimeCalculator; resolves TimeZone and Clock from the given
 * scope with no qualifier and no parameters, so both must be registered unqualified.
 */
class AlarmTimeCalculatorFactory : Function2<Scope, ParametersHolder, AlarmTimeCalculator> {
    override fun invoke(factory: Scope, it: ParametersHolder): AlarmTimeCalculator = AlarmTimeCalculator(timeZone = factory.get(TimeZone::class, null, null), systemClock = factory.get(
                    Clock::class,
                    null,
                    null
                ))
}
