/*
 * Koin definition function that looks up the kotlinx.datetime Clock without qualifier on every
 * invocation and passes it to ClockDiffTracker.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.datetime.Clock

/**
 * Wraps the scope's Clock in a ClockDiffTracker; parameters are ignored.
 */
class ClockDiffTrackerFactory : Function2<Scope, ParametersHolder, ClockDiffTracker> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = ClockDiffTracker(
       scope.get<Clock>(null, null)
   )
}
