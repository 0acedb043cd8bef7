/*
 * Koin definition function, internal to its module, that passes MediaIdMapper,
 * SkippableAdStateProvider and ClockDiffTracker positionally; ClockDiffTrackerFactory needs a
 * Clock in the scope, and reordering the constructor means reordering these lookups.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.PlaybackStateMapper
import app.ads.bridge.SkippableAdStateProvider
import media.mapping.MediaIdMapper

/**
 * Builds a PlaybackStateMapper; argument order must match its constructor: id mapper, response
 * mapper, clock tracker.
 */
internal class PlaybackStateMapperFactory : Function2<Scope, ParametersHolder, PlaybackStateMapper> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = PlaybackStateMapper(
       scope.get<MediaIdMapper>(null, null),
       scope.get<SkippableAdStateProvider>(null, null),
       scope.get<ClockDiffTracker>(null, null)
   )
}
