/*
 * Declares the Dagger component that builds the SDK's object graph from the listed modules. It
 * injects dependencies into the SDK entry point, the purpose screens, the TV preference screens
 * and the purposes view model. Dagger generates DaggerDidomiComponent from this interface, and
 * DidomiComponentProvider creates an instance of it. Each class then calls its matching inject
 * overload to have its injected members set from that graph.
 */
package io.didomi.sdk.core.injection

import dagger.Component

import io.didomi.sdk.Didomi
import io.didomi.sdk.PurposeCategoryFragment
import io.didomi.sdk.PurposeDetailFragment
import io.didomi.sdk.PurposesFragment
import io.didomi.sdk.TVAdditionalDataProcessingDetailFragment
import io.didomi.sdk.TVPreferencesDialogActivity
import io.didomi.sdk.TVPurposeAdditionalInfoFragment
import io.didomi.sdk.TVPurposeDetailFragment
import io.didomi.sdk.TVPurposesFragment
import io.didomi.sdk.core.injection.module.ApiEventModule
import io.didomi.sdk.core.injection.module.ConfigurationModule
import io.didomi.sdk.core.injection.module.ConsentModule
import io.didomi.sdk.core.injection.module.ContextModule
import io.didomi.sdk.core.injection.module.EventModule
import io.didomi.sdk.core.injection.module.HelperModule
import io.didomi.sdk.core.injection.module.ParameterModule
import io.didomi.sdk.core.injection.module.ProviderModule
import io.didomi.sdk.core.injection.module.RepositoryModule
import io.didomi.sdk.core.injection.module.SyncModule
import io.didomi.sdk.core.injection.module.ViewModelModule
import io.didomi.sdk.purpose.PurposesViewModel

import javax.inject.Singleton

/**
 * DidomiComponentProvider supplies instances for ApiEventModule, ContextModule, EventModule and
 * ParameterModule, and can replace ConfigurationModule, ConsentModule, HelperModule and
 * RepositoryModule.
 */
@Component(modules = [
    ApiEventModule::class,
    ConfigurationModule::class,
    ConsentModule::class,
    ContextModule::class,
    EventModule::class,
    HelperModule::class,
    ParameterModule::class,
    ProviderModule::class,
    RepositoryModule::class,
    SyncModule::class,
    ViewModelModule::class
])
/**
 * Singleton-scoped bindings are shared only within one component instance, so each new build
 * yields a fresh set.
 */
@Singleton
internal interface DidomiComponent {

    /**
     * One overload per concrete type is needed because Dagger member injection works from the
     * declared parameter type, not from a supertype.
     */
    fun inject(purposeCategoryFragment: PurposeCategoryFragment)
    fun inject(purposeDetailFragment: PurposeDetailFragment)
    fun inject(purposesFragment: PurposesFragment)
    fun inject(tvAdditionalDataProcessingDetailFragment: TVAdditionalDataProcessingDetailFragment)
    fun inject(tvPurposeDetailFragment: TVPurposeDetailFragment)
    fun inject(tvPurposeAdditionalInfoFragment: TVPurposeAdditionalInfoFragment)
    fun inject(tvPurposesFragment: TVPurposesFragment)
    fun inject(tvPreferencesDialogActivity: TVPreferencesDialogActivity)

    /**
     * Didomi is injected from the same graph as the screens, so it shares the component's
     * singletons with them.
     */
    fun inject(didomi: Didomi)
    fun inject(purposesViewModel: PurposesViewModel)
}
