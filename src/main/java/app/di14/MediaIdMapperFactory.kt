/*
 * Supplies the MediaIdMapper that PlaybackStateMapperFactory passes as the first constructor
 * argument of PlaybackStateMapper.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import media.mapping.MediaIdMapper

/**
 * Builds a MediaIdMapper with no dependencies; parameters are ignored.
 */
class MediaIdMapperFactory : Function2<Scope, ParametersHolder, MediaIdMapper> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = MediaIdMapper()
}
