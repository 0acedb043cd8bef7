/*
 * Builds a Koin module with factory definitions for the share, external-content and Router
 * adapters. Each definition resolves the Activity bound under a named qualifier in the calling
 * scope and wraps it in a new adapter.
 */
package app.injection

import action.handlers.ExternalContentHandler
import action.handlers.ShareActionHandler
import android.app.Activity
import app.account2.Router
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Koin module wiring: declares factories for adapters backed by the host-provided Activity context.
private fun shareActionHandler(factory: Scope, params: ParametersHolder): ShareActionHandler =
    ActivityShareActionHandler(resolveActivity(factory))

private fun viewActionHandler(factory: Scope, params: ParametersHolder): ExternalContentHandler =
    ExternalIntentLauncher(resolveActivity(factory))

private fun credentialProvider(factory: Scope, params: ParametersHolder): Router =
    CredentialProvider(resolveActivity(factory))

fun createModule(): Module =
    module {
        registerFactories()
    }

private fun resolveActivity(scope: Scope): Activity {
    // Every adapter looks up the Activity by this string qualifier, so an Activity must be bound
    // under the same name in the scope, or Koin's get throws.
    val qualifier = named("ACTIVITY_CONTEXT_QUALIFIER")
    return scope.get<Activity>(qualifier)
}

private fun Module.registerFactories() {
    // A factory definition builds a new instance on each request, and the params argument is never
    // read.
    factory<ShareActionHandler>(definition = ::shareActionHandler)
    factory<ExternalContentHandler>(definition = ::viewActionHandler)
    factory<Router>(definition = ::credentialProvider)
}
