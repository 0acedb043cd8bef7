/*
 * Declares a Koin module with two factories that build a new object on each request, each taking
 * call-site parameters. The cast button factory needs an Activity and a CoroutineScope in those
 * parameters, while the queue action factory ignores them and builds a FavoriteToggler from one
 * dependency resolved from the scope.
 */
package app.favorites

import android.app.Activity
import android.content.Context
import app.ui.action.QueueActionHandler
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import playerview.extended.CastButtonProvider
import playerview.extended.CastDialogLauncher

val castModule = module {

    factory { params -> createCastHandler(this, params) }

    factory { params -> createCastHelper(this, params) }

}

private fun createCastHandler(scope: Scope, params: ParametersHolder): CastButtonProvider {
    val castContext = CastContext.getSharedInstance(scope.get<Context>())
    val activity = params.get<Activity>()
    return CastButtonProvider(
        castContext = castContext,
        castSelector = CastDialogLauncher(activity),
        coroutineScope = params.get<CoroutineScope>(),
    )
}

private fun createCastHelper(scope: Scope, params: ParametersHolder): QueueActionHandler = FavoriteToggler(scope.get())
