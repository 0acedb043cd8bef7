/*
 * Builds the SDK's object graph from ten module objects and hands the results to the Didomi entry
 * object and to the purpose screens. A Builder collects the modules, fills in defaults for six of
 * them and passes all ten to the private constructor. The constructor calls wireDependencies once,
 * which creates one Provider per dependency from module factories and from the providers created
 * before it. The inject methods run after that: they call get() on those providers and pass the
 * values to the MembersInjector helper for each target type. The phone purpose screens all draw
 * from the purposesViewModel provider, and the TV screens all draw from tvPurposesViewModel.
 */
package io.didomi.sdk.core.injection;

import android.content.Context;
import android.content.SharedPreferences;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Didomi_MembersInjector;
import io.didomi.sdk.PurposeCategoryFragment;
import io.didomi.sdk.PurposeCategoryFragment_MembersInjector;
import io.didomi.sdk.PurposeDetailFragment;
import io.didomi.sdk.PurposeDetailFragment_MembersInjector;
import io.didomi.sdk.PurposesFragment;
import io.didomi.sdk.PurposesFragment_MembersInjector;
import io.didomi.sdk.TCF.TCFRepository;
import io.didomi.sdk.TVAdditionalDataProcessingDetailFragment;
import io.didomi.sdk.TVAdditionalDataProcessingDetailFragment_MembersInjector;
import io.didomi.sdk.TVPreferencesDialogActivity;
import io.didomi.sdk.TVPreferencesDialogActivity_MembersInjector;
import io.didomi.sdk.TVPurposeAdditionalInfoFragment;
import io.didomi.sdk.TVPurposeAdditionalInfoFragment_MembersInjector;
import io.didomi.sdk.TVPurposeDetailFragment;
import io.didomi.sdk.TVPurposeDetailFragment_MembersInjector;
import io.didomi.sdk.TVPurposesFragment;
import io.didomi.sdk.TVPurposesFragment_MembersInjector;
import io.didomi.sdk.UserStatusRepository;
import io.didomi.sdk.UserStatusRepository_Factory;
import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.apiEvents.ApiEventsRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.core.injection.module.ApiEventModule;
import io.didomi.sdk.core.injection.module.ApiEventModule_ProvideApiEventsRepository$android_releaseFactory;
import io.didomi.sdk.core.injection.module.ConfigurationModule;
import io.didomi.sdk.core.injection.module.ConfigurationModule_ProvideConfigurationRepositoryFactory;
import io.didomi.sdk.core.injection.module.ConsentModule;
import io.didomi.sdk.core.injection.module.ConsentModule_ProvideConsentRepositoryFactory;
import io.didomi.sdk.core.injection.module.ContextModule;
import io.didomi.sdk.core.injection.module.ContextModule_ProvideContextFactory;
import io.didomi.sdk.core.injection.module.ContextModule_ProvideLanguageReceiverFactory;
import io.didomi.sdk.core.injection.module.ContextModule_ProvideSharedPreferencesFactory;
import io.didomi.sdk.core.injection.module.EventModule;
import io.didomi.sdk.core.injection.module.EventModule_ProvideEventsRepositoryFactory;
import io.didomi.sdk.core.injection.module.HelperModule;
import io.didomi.sdk.core.injection.module.HelperModule_ProvideConnectivityHelperFactory;
import io.didomi.sdk.core.injection.module.HelperModule_ProvideContextHelperFactory;
import io.didomi.sdk.core.injection.module.HelperModule_ProvideHttpRequestHelperFactory;
import io.didomi.sdk.core.injection.module.HelperModule_ProvideRemoteFilesHelperFactory;
import io.didomi.sdk.core.injection.module.HelperModule_ProvideResourcesHelperFactory;
import io.didomi.sdk.core.injection.module.ParameterModule;
import io.didomi.sdk.core.injection.module.ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory;
import io.didomi.sdk.core.injection.module.ProviderModule;
import io.didomi.sdk.core.injection.module.ProviderModule_ProvideUIProvider$android_releaseFactory;
import io.didomi.sdk.core.injection.module.ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory;
import io.didomi.sdk.core.injection.module.RepositoryModule;
import io.didomi.sdk.core.injection.module.RepositoryModule_ProvideTcfRepositoryFactory;
import io.didomi.sdk.core.injection.module.RepositoryModule_ProvideUIStateRepositoryFactory;
import io.didomi.sdk.core.injection.module.RepositoryModule_ProvideVendorRepositoryFactory;
import io.didomi.sdk.core.injection.module.SyncModule;
import io.didomi.sdk.core.injection.module.SyncModule_ProvideSyncRepository$android_releaseFactory;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.location.CountryHelper;
import io.didomi.sdk.location.CountryHelper_Factory;
import io.didomi.sdk.location.LocationHelper;
import io.didomi.sdk.location.LocationHelper_Factory;
import io.didomi.sdk.purpose.PurposesViewModel;
import io.didomi.sdk.purpose.PurposesViewModel_Factory;
import io.didomi.sdk.purpose.TVPurposesViewModel;
import io.didomi.sdk.purpose.TVPurposesViewModel_Factory;
import io.didomi.sdk.receivers.LanguageReceiver;
import io.didomi.sdk.remote.ConnectivityHelper;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.remote.RemoteFilesHelper;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.resources.LanguagesHelper_Factory;
import io.didomi.sdk.resources.ResourcesHelper;
import io.didomi.sdk.ui.UIProvider;
import io.didomi.sdk.ui.UIStateRepository;
import io.didomi.sdk.user.UserRepository;
import io.didomi.sdk.user.UserRepository_Factory;
import io.didomi.sdk.user.sync.SyncRepository;
import io.didomi.sdk.utils.UserChoicesInfoProvider;

import javax.inject.Provider;

import providers.BuilderChecks;
import providers.ScopedProviders;

/**
 * Implements DidomiComponent by keeping one Provider field per injectable type. Every field is
 * written only inside wireDependencies and is read by later wiring steps and by the private inject
 * helpers.
 */
public final class DaggerDidomiComponent implements DidomiComponent {
  private Provider<ApiEventsRepository> apiEventsRepository;

  private Provider<ConnectivityHelper> connectivityHelper;

  private Provider<ConfigurationRepository> configurationRepository;

  private Provider<ConsentRepository> consentRepository;

  private Provider<ContextHelper> contextHelper;

  private Provider<CountryHelper> countryHelper;

  private Provider<DidomiInitializeParameters> initializeParameters;

  private Provider<HttpRequestHelper> httpRequestHelper;

  private Provider<LanguagesHelper> languagesHelper;

  private Provider<LanguageReceiver> languageReceiver;

  private Provider<RemoteFilesHelper> remoteFilesHelper;

  private Provider<ResourcesHelper> resourcesHelper;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<SyncRepository> syncRepository;

  private Provider<TCFRepository> tcfRepository;

  private Provider<UIStateRepository> uiStateRepository;

  private Provider<UIProvider> uiProvider;

  private Provider<UserChoicesInfoProvider> userChoicesInfoProvider;

  private Provider<UserRepository> userRepository;

  private Provider<UserStatusRepository> userStatusRepository;

  private Provider<VendorRepository> vendorRepository;

  /**
   * Shared by PurposeCategoryFragment, PurposeDetailFragment and PurposesFragment; nothing else in
   * the wiring consumes it.
   */
  private Provider<PurposesViewModel> purposesViewModel;

  /**
   * Shared by TVPreferencesDialogActivity and the four TV fragments.
   */
  private Provider<TVPurposesViewModel> tvPurposesViewModel;

  /**
   * Root of most of the graph: the context, connectivity, remote files, configuration, location
   * and resources factories all take it as input.
   */
  private Provider<Context> context;

  private Provider<EventsRepository> eventsRepository;

  /**
   * Unlike every other field, this holds the bare LocationHelper_Factory rather than a provider
   * wrapped by ScopedProviders.cached.
   */
  private Provider<LocationHelper> locationHelper;

  private final DaggerDidomiComponent daggerDidomiComponent = this;

  /**
   * Private, so instances come only from Builder.build, which has already swapped unset optional
   * modules for defaults. All wiring finishes here, before any inject method can read a provider
   * field, so no inject call sees a field that is still null.
   */
  private DaggerDidomiComponent(ApiEventModule apiEventModule, HelperModule helperModule,
      ContextModule contextModule, ParameterModule parameterModule, RepositoryModule repositoryModule,
      ConfigurationModule configurationModule, ConsentModule consentModule, EventModule eventModule,
      ProviderModule providerModule, SyncModule syncModule) {
    wireDependencies(apiEventModule, helperModule, contextModule, parameterModule, repositoryModule,
        configurationModule, consentModule, eventModule, providerModule, syncModule);
  }

  /**
   * Entry point for creating the component; the returned Builder starts with every module unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the Didomi object from the shared providers; injectDidomi lists the 21 values it
   * receives.
   */
  @Override
  public void inject(Didomi didomi) {
    injectDidomi(didomi);
  }

  /**
   * Each factory receives provider objects, not values, so every provider must be assigned before
   * the line that passes it on. Moving a line above one of its inputs would pass a local that does
   * not yet exist, which fails to compile, or a field that is still null. The statements are
   * therefore in dependency order, roots first.
   */
  private void wireDependencies(ApiEventModule apiEventModule, HelperModule helperModule,
      ContextModule contextModule, ParameterModule parameterModule, RepositoryModule repositoryModule,
      ConfigurationModule configurationModule, ConsentModule consentModule, EventModule eventModule,
      ProviderModule providerModule, SyncModule syncModule) {
    // Comes first because six later factories take this provider as an input.
    context = ScopedProviders.cached(ContextModule_ProvideContextFactory.create(contextModule));
    // Each local is copied into its field straight away, so the local and the field name the same
    // provider object. Later lines may pass either one.
    Provider<DidomiInitializeParameters> initializeParameters = ScopedProviders.cached(ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory.create(parameterModule));
    this.initializeParameters = initializeParameters;
    // Needs both context and initializeParameters, so both must already exist.
    Provider<ContextHelper> contextHelper = ScopedProviders.cached(HelperModule_ProvideContextHelperFactory.create(helperModule, context, initializeParameters));
    this.contextHelper = contextHelper;
    Provider<ConnectivityHelper> connectivityHelper = ScopedProviders.cached(HelperModule_ProvideConnectivityHelperFactory.create(helperModule, context));
    this.connectivityHelper = connectivityHelper;
    Provider<HttpRequestHelper> httpRequestHelper = ScopedProviders.cached(HelperModule_ProvideHttpRequestHelperFactory.create(helperModule, contextHelper));
    this.httpRequestHelper = httpRequestHelper;
    // Example chain: remoteFilesHelper needs httpRequestHelper, which needs contextHelper, which
    // needs context and initializeParameters. That makes four earlier lines prerequisites of this
    // one.
    Provider<RemoteFilesHelper> remoteFilesHelper = ScopedProviders.cached(HelperModule_ProvideRemoteFilesHelperFactory.create(helperModule, context, connectivityHelper, httpRequestHelper));
    this.remoteFilesHelper = remoteFilesHelper;
    // Configuration sits in the middle of the graph. It draws on context, contextHelper,
    // parameters and remote files, and it feeds country, languages, vendor, TCF, consent, API
    // events, sync and both view models.
    this.configurationRepository = ScopedProviders.cached(ConfigurationModule_ProvideConfigurationRepositoryFactory.create(configurationModule, context, contextHelper, initializeParameters, remoteFilesHelper));
    // Passed to CountryHelper_Factory unwrapped; every other provider in this method goes through
    // ScopedProviders.cached.
    LocationHelper_Factory create = LocationHelper_Factory.create(context);
    this.locationHelper = create;
    Provider<CountryHelper> countryHelper = ScopedProviders.cached(CountryHelper_Factory.create(configurationRepository, connectivityHelper, httpRequestHelper, create));
    this.countryHelper = countryHelper;
    // Built directly from contextModule rather than from the context provider. It feeds both the
    // consent and the user repositories.
    Provider<SharedPreferences> sharedPreferences = ScopedProviders.cached(ContextModule_ProvideSharedPreferencesFactory.create(contextModule));
    this.sharedPreferences = sharedPreferences;
    Provider<ResourcesHelper> resourcesHelper = ScopedProviders.cached(HelperModule_ProvideResourcesHelperFactory.create(helperModule, context));
    this.resourcesHelper = resourcesHelper;
    // Languages depend on configuration and resources, so both must already exist. Vendor, consent
    // and both view models then depend on languages.
    Provider<LanguagesHelper> languagesHelper = ScopedProviders.cached(LanguagesHelper_Factory.create(configurationRepository, resourcesHelper));
    this.languagesHelper = languagesHelper;
    Provider<VendorRepository> vendorRepository = ScopedProviders.cached(RepositoryModule_ProvideVendorRepositoryFactory.create(repositoryModule, configurationRepository, languagesHelper));
    this.vendorRepository = vendorRepository;
    Provider<TCFRepository> tcfRepository = ScopedProviders.cached(RepositoryModule_ProvideTcfRepositoryFactory.create(repositoryModule, configurationRepository));
    this.tcfRepository = tcfRepository;
    // Consent has five inputs, all created above: sharedPreferences, vendor, configuration, TCF
    // and languages.
    Provider<ConsentRepository> consentRepository = ScopedProviders.cached(ConsentModule_ProvideConsentRepositoryFactory.create(consentModule, sharedPreferences, vendorRepository, configurationRepository, tcfRepository, languagesHelper));
    this.consentRepository = consentRepository;
    // Depends only on sharedPreferences. It must precede apiEventsRepository and
    // userStatusRepository, which both take it.
    Provider<UserRepository> userRepository = ScopedProviders.cached(UserRepository_Factory.create(sharedPreferences));
    this.userRepository = userRepository;
    // The widest consumer in the graph: it takes seven earlier providers, including consent and
    // user, so it must come after both.
    this.apiEventsRepository = ScopedProviders.cached(ApiEventModule_ProvideApiEventsRepository$android_releaseFactory.create(apiEventModule, contextHelper, countryHelper, connectivityHelper, httpRequestHelper, configurationRepository, consentRepository, userRepository));
    // Takes no provider inputs; injectDidomi is the only place it is read.
    this.languageReceiver = ScopedProviders.cached(ContextModule_ProvideLanguageReceiverFactory.create(contextModule));
    // Built from eventModule alone. It must come before the sync repository and both view models,
    // which take it.
    Provider<EventsRepository> eventsRepository = ScopedProviders.cached(EventModule_ProvideEventsRepositoryFactory.create(eventModule));
    this.eventsRepository = eventsRepository;
    // Sync combines configuration, HTTP, consent and events, all assigned above.
    this.syncRepository = ScopedProviders.cached(SyncModule_ProvideSyncRepository$android_releaseFactory.create(syncModule, configurationRepository, httpRequestHelper, consentRepository, eventsRepository));
    // Built from repositoryModule alone, with no provider inputs.
    this.uiStateRepository = ScopedProviders.cached(RepositoryModule_ProvideUIStateRepositoryFactory.create(repositoryModule));
    Provider<UIProvider> uIProvider = ScopedProviders.cached(ProviderModule_ProvideUIProvider$android_releaseFactory.create(providerModule, contextHelper));
    this.uiProvider = uIProvider;
    Provider<UserChoicesInfoProvider> userChoicesInfoProvider = ScopedProviders.cached(ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory.create(providerModule));
    this.userChoicesInfoProvider = userChoicesInfoProvider;
    // User status joins consent, user and vendor data, so it must follow all three.
    this.userStatusRepository = ScopedProviders.cached(UserStatusRepository_Factory.create(consentRepository, userRepository, vendorRepository));
    // Both view model factories take the same ten inputs in the same order. Some are passed as
    // fields and some as locals, but each local was copied into its field above, so both refer to
    // the same provider objects.
    this.tvPurposesViewModel = ScopedProviders.cached(TVPurposesViewModel_Factory.create(this.apiEventsRepository, configurationRepository, consentRepository, contextHelper, this.eventsRepository, languagesHelper, this.resourcesHelper, userChoicesInfoProvider, uIProvider, vendorRepository));
    Provider<PurposesViewModel> provider = ScopedProviders.cached(PurposesViewModel_Factory.create(this.apiEventsRepository, configurationRepository, consentRepository, contextHelper, this.eventsRepository, languagesHelper, this.resourcesHelper, this.userChoicesInfoProvider, this.uiProvider, vendorRepository));
    // Stored last; no later wiring step reads it, and only the three phone fragment injectors use
    // it.
    this.purposesViewModel = provider;
  }

  /**
   * The TV dialog activity receives the TV view model, not the phone one.
   */
  @Override
  public void inject(TVPreferencesDialogActivity activity) {
    injectTVPreferencesDialogActivity(activity);
  }

  /**
   * The three phone purpose screens (this one, PurposeDetailFragment and PurposesFragment) all get
   * their model from purposesViewModel.
   */
  @Override
  public void inject(PurposeCategoryFragment fragment) {
    injectPurposeCategoryFragment(fragment);
  }

  @Override
  public void inject(PurposeDetailFragment fragment) {
    injectPurposeDetailFragment(fragment);
  }

  @Override
  public void inject(PurposesFragment fragment) {
    injectPurposesFragment(fragment);
  }

  @Override
  public void inject(PurposesViewModel model) {

  }

  /**
   * The four TV fragments all get their model from tvPurposesViewModel.
   */
  @Override
  public void inject(TVAdditionalDataProcessingDetailFragment fragment) {
    injectTVAdditionalDataProcessingDetailFragment(fragment);
  }

  @Override
  public void inject(TVPurposeAdditionalInfoFragment fragment) {
    injectTVPurposeAdditionalInfoFragment(fragment);
  }

  @Override
  public void inject(TVPurposeDetailFragment fragment) {
    injectTVPurposeDetailFragment(fragment);
  }

  @Override
  public void inject(TVPurposesFragment fragment) {
    injectTVPurposesFragment(fragment);
  }

  /**
   * Calls get() on 21 of the 26 provider fields. The five it skips are context, eventsRepository,
   * locationHelper and the two view models. Each value is handed to the matching
   * Didomi_MembersInjector setter, and the same instance is returned.
   */
  private Didomi injectDidomi(Didomi instance) {
    Didomi_MembersInjector.injectApiEventsRepository(instance, apiEventsRepository.get());
    Didomi_MembersInjector.injectConfigurationRepository(instance, configurationRepository.get());
    Didomi_MembersInjector.injectConnectivityHelper(instance, connectivityHelper.get());
    Didomi_MembersInjector.injectConsentRepository(instance, consentRepository.get());
    Didomi_MembersInjector.injectContextHelper(instance, contextHelper.get());
    Didomi_MembersInjector.injectCountryHelper(instance, countryHelper.get());
    Didomi_MembersInjector.injectDidomiInitializeParameters(instance, initializeParameters.get());
    Didomi_MembersInjector.injectHttpRequestHelper(instance, httpRequestHelper.get());
    Didomi_MembersInjector.injectLanguagesHelper(instance, languagesHelper.get());
    Didomi_MembersInjector.injectLanguageReceiver(instance, languageReceiver.get());
    Didomi_MembersInjector.injectRemoteFilesHelper(instance, remoteFilesHelper.get());
    Didomi_MembersInjector.injectResourcesHelper(instance, resourcesHelper.get());
    Didomi_MembersInjector.injectSharedPreferences(instance, sharedPreferences.get());
    Didomi_MembersInjector.injectSyncRepository(instance, syncRepository.get());
    Didomi_MembersInjector.injectTcfRepository(instance, tcfRepository.get());
    Didomi_MembersInjector.injectUiStateRepository(instance, uiStateRepository.get());
    Didomi_MembersInjector.injectUiProvider(instance, uiProvider.get());
    Didomi_MembersInjector.injectUserChoicesInfoProvider(instance, userChoicesInfoProvider.get());
    Didomi_MembersInjector.injectUserStatusRepository(instance, userStatusRepository.get());
    Didomi_MembersInjector.injectUserRepository(instance, userRepository.get());
    Didomi_MembersInjector.injectVendorRepository(instance, vendorRepository.get());
    return instance;
  }

  /**
   * Sets the activity's purposes model from tvPurposesViewModel and returns the same instance.
   */
  private TVPreferencesDialogActivity injectTVPreferencesDialogActivity(
      TVPreferencesDialogActivity instance) {
    TVPreferencesDialogActivity_MembersInjector.injectPurposesModel(instance, tvPurposesViewModel.get());
    return instance;
  }

  /**
   * Sets the fragment's model from purposesViewModel and returns the same instance; the next two
   * helpers follow the same pattern.
   */
  private PurposeCategoryFragment injectPurposeCategoryFragment(PurposeCategoryFragment instance) {
    PurposeCategoryFragment_MembersInjector.injectModel(instance, purposesViewModel.get());
    return instance;
  }

  private PurposeDetailFragment injectPurposeDetailFragment(PurposeDetailFragment instance) {
    PurposeDetailFragment_MembersInjector.injectModel(instance, purposesViewModel.get());
    return instance;
  }

  private PurposesFragment injectPurposesFragment(PurposesFragment instance) {
    PurposesFragment_MembersInjector.injectModel(instance, purposesViewModel.get());
    return instance;
  }

  /**
   * The TV helpers differ only in the injector method name (injectPurposesModel or injectModel);
   * all four read tvPurposesViewModel.
   */
  private TVAdditionalDataProcessingDetailFragment injectTVAdditionalDataProcessingDetailFragment(
      TVAdditionalDataProcessingDetailFragment instance) {
    TVAdditionalDataProcessingDetailFragment_MembersInjector.injectPurposesModel(instance, tvPurposesViewModel.get());
    return instance;
  }

  private TVPurposeAdditionalInfoFragment injectTVPurposeAdditionalInfoFragment(
      TVPurposeAdditionalInfoFragment instance) {
    TVPurposeAdditionalInfoFragment_MembersInjector.injectModel(instance, tvPurposesViewModel.get());
    return instance;
  }

  private TVPurposeDetailFragment injectTVPurposeDetailFragment(TVPurposeDetailFragment instance) {
    TVPurposeDetailFragment_MembersInjector.injectModel(instance, tvPurposesViewModel.get());
    return instance;
  }

  private TVPurposesFragment injectTVPurposesFragment(TVPurposesFragment instance) {
    TVPurposesFragment_MembersInjector.injectModel(instance, tvPurposesViewModel.get());
    return instance;
  }

  /**
   * Collects the ten modules before build creates the component. Each setter overwrites any
   * earlier value and returns this, so calls can be chained in any order.
   */
  public static final class Builder {
    private ApiEventModule apiEventModule;

    private HelperModule helperModule;

    private ConfigurationModule configurationModule;

    private ConsentModule consentModule;

    private ContextModule contextModule;

    private EventModule eventModule;

    private ParameterModule parameterModule;

    private ProviderModule providerModule;

    private RepositoryModule repositoryModule;

    private SyncModule syncModule;

    /**
     * Private, so a Builder can only be obtained through DaggerDidomiComponent.builder().
     */
    private Builder() {
    }

    /**
     * The argument goes through BuilderChecks.requireNonNull before it is stored. Calling the same
     * setter twice keeps only the last module.
     */
    public Builder apiEventModule(ApiEventModule apiEventModule) {
      this.apiEventModule = BuilderChecks.requireNonNull(apiEventModule);
      return this;
    }

    /**
     * Optional: if never set, build creates a default HelperModule.
     */
    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = BuilderChecks.requireNonNull(helperModule);
      return this;
    }

    public Builder configurationModule(ConfigurationModule configurationModule) {
      this.configurationModule = BuilderChecks.requireNonNull(configurationModule);
      return this;
    }

    public Builder consentModule(ConsentModule consentModule) {
      this.consentModule = BuilderChecks.requireNonNull(consentModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = BuilderChecks.requireNonNull(contextModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = BuilderChecks.requireNonNull(eventModule);
      return this;
    }

    public Builder parameterModule(ParameterModule parameterModule) {
      this.parameterModule = BuilderChecks.requireNonNull(parameterModule);
      return this;
    }

    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = BuilderChecks.requireNonNull(providerModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = BuilderChecks.requireNonNull(repositoryModule);
      return this;
    }

    public Builder syncModule(SyncModule syncModule) {
      this.syncModule = BuilderChecks.requireNonNull(syncModule);
      return this;
    }

    /**
     * Four modules (apiEvent, context, parameter and event) are passed to BuilderChecks.requireSet
     * instead of getting a default, so the caller is expected to supply them. The other six are
     * created with no-argument constructors when unset. Defaults are written back into the builder
     * fields, so calling build a second time reuses those same default module objects.
     */
    public DidomiComponent build() {
      // The checks run in the order of the constructor's parameter list, not the order of the
      // setters.
      BuilderChecks.requireSet(this.apiEventModule, ApiEventModule.class);
      if (this.helperModule == null) {
        this.helperModule = new HelperModule();
      }
      BuilderChecks.requireSet(this.contextModule, ContextModule.class);
      BuilderChecks.requireSet(this.parameterModule, ParameterModule.class);
      if (this.repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (this.configurationModule == null) {
        this.configurationModule = new ConfigurationModule();
      }
      if (this.consentModule == null) {
        this.consentModule = new ConsentModule();
      }
      BuilderChecks.requireSet(this.eventModule, EventModule.class);
      if (this.providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (this.syncModule == null) {
        this.syncModule = new SyncModule();
      }
      // Arguments follow the constructor's parameter order, which differs from the order of the
      // builder's fields.
      return new DaggerDidomiComponent(apiEventModule, helperModule, contextModule, parameterModule,
          repositoryModule, configurationModule, consentModule, eventModule, providerModule, syncModule);
    }
  }
}
