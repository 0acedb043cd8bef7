/*
 * Builds and holds the SDK's DidomiComponent from modules created from runtime arguments, plus any
 * replacement modules assigned beforehand. build must run before getComponent. reset clears only
 * the replacement modules and leaves the built component in place.
 */
package io.didomi.sdk.core.injection

import android.content.Context

import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.core.injection.module.ApiEventModule
import io.didomi.sdk.core.injection.module.ConfigurationModule
import io.didomi.sdk.core.injection.module.ConsentModule
import io.didomi.sdk.core.injection.module.ContextModule
import io.didomi.sdk.core.injection.module.EventModule
import io.didomi.sdk.core.injection.module.HelperModule
import io.didomi.sdk.core.injection.module.ParameterModule
import io.didomi.sdk.core.injection.module.RepositoryModule
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.user.OrganizationUserRepository

/**
 * A provider class for the [DidomiComponent]. Modules set on it before [build] is called
 * are passed to the component builder in place of the default ones.
 */
internal object DidomiComponentProvider {

    /**
     * When null, the builder's default module instance is used.
     */
    @JvmStatic
    var configurationModule: ConfigurationModule? = null
    @JvmStatic
    var consentModule: ConsentModule? = null
    @JvmStatic
    var helperModule: HelperModule? = null
    @JvmStatic
    var repositoryModule: RepositoryModule? = null

    /**
     * Calling getComponent before build throws UninitializedPropertyAccessException.
     */
    private lateinit var component: DidomiComponent

    @JvmStatic
    fun build(
        context: Context,
        eventsRepository: EventsRepository,
        organizationUserRepository: OrganizationUserRepository,
        parameters: DidomiInitializeParameters
    ) {
        // These four modules wrap the arguments passed in, so they are created again on every
        // build.
        val builder = DaggerDidomiComponent.builder()
            .apiEventModule(ApiEventModule(organizationUserRepository))
            .contextModule(ContextModule(context))
            .eventModule(EventModule(eventsRepository))
            .parameterModule(ParameterModule(parameters))

        // Replacements are read only here, so one assigned after build has no effect until the
        // next build.
        configurationModule?.let { builder.configurationModule(it) }
        consentModule?.let { builder.consentModule(it) }
        helperModule?.let { builder.helperModule(it) }
        repositoryModule?.let { builder.repositoryModule(it) }

        // Each call replaces the previous component, so objects injected earlier keep references
        // to the old graph.
        component = builder.build()
    }

    @JvmStatic
    fun getComponent(): DidomiComponent {
        return component
    }

    @JvmStatic
    fun reset() {
        // The next build after this falls back to default modules.
        configurationModule = null
        consentModule = null
        helperModule = null
        repositoryModule = null
    }
}
