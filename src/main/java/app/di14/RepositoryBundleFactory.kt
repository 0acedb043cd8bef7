/*
 * Assembles a MediaItemMapper for Koin from three dependencies resolved in the calling scope, so
 * those definitions must be registered wherever this runs.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import media.mapping.AdMediaItemFactory
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper

class RepositoryBundleFactory : Function2<Scope, ParametersHolder, MediaItemMapper> {
   /**
    * The constructor takes the id mapper, the metadata builder, then the ad item factory, each
    * fetched without a qualifier.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder) = MediaItemMapper(
       scope.get<MediaIdMapper>(null, null),
       scope.get<MediaMetadataBuilder>(null, null),
       scope.get<AdMediaItemFactory>(null, null)
   )
}
