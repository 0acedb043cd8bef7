/*
 * Koin definition function, internal to its module, that feeds four scope lookups into
 * createMediaLibrarySessionCallback. Arguments are evaluated left to right, so a missing
 * PlaylistProvider definition throws only after the CoroutineScope, flow provider and handler have
 * already been resolved.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ads.bridge.MediaLibrarySessionCallback
import kotlinx.coroutines.CoroutineScope
import app.mediasession.CustomCommandFlowProvider
import app.mediasession.CustomCommandHandler

/**
 * Delegates to createMediaLibrarySessionCallback; every argument is resolved unqualified, so each type needs
 * exactly one matching definition.
 */
internal class MediaLibrarySessionCallbackFactory : Function2<Scope, ParametersHolder, MediaLibrarySessionCallback> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createMediaLibrarySessionCallback(
       scope.get<CoroutineScope>(null, null),
       scope.get<CustomCommandFlowProvider>(null, null),
       scope.get<CustomCommandHandler>(null, null),
       scope.get<PlaylistProvider>(null, null)
   )
}
