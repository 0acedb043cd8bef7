package action.handlers

import di.context.KoinContext
import di.definition.BeanDefinition
import di.definition.BeanRegistration
import di.definition.DefinitionKind
import di.dsl.ModuleFactory
import di.instance.FactoryInstance
import di.module.Module
import di.moduleext.ModuleExtensions

/**
 * Built once when the file is first loaded, so every caller of getModule shares this same Module
 * and its registrations.
 */
private val module: Module = ModuleFactory.createModule {
  val koinContext = KoinContext
  // Every definition uses the root qualifier and a null name, so each type can be registered only
  // once here; a second entry for the same class would collide on that key.
  val definition2: BeanDefinition<ErrorMessagePresenter> = BeanDefinition(koinContext.rootQualifier(), ErrorMessagePresenter::class, null, ConfigFactory(), DefinitionKind.Factory, emptyList())
  // FactoryInstance means each lookup runs ConfigFactory again and returns a new
  // ErrorMessagePresenter rather than a cached one.
  val instance2 = FactoryInstance(definition2)
  // Registration has to come before applyOptions, because the BeanRegistration built next points
  // at the instance that was just registered.
  registerFactory(instance2)
  // Passing null applies no extra options, so the definition keeps the defaults set in the
  // BeanDefinition above.
  ModuleExtensions.applyOptions(BeanRegistration(this, instance2), null)
  val definition3: BeanDefinition<ActionResultHandler> = BeanDefinition(koinContext.rootQualifier(), ActionResultHandler::class, null, ActionModelFactory(), DefinitionKind.Factory, emptyList())
  val instance3 = FactoryInstance(definition3)
  registerFactory(instance3)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance3), null)
  val definition4: BeanDefinition<TopBarMenuActionHandler> = BeanDefinition(koinContext.rootQualifier(), TopBarMenuActionHandler::class, null, TopBarMenuHandlerFactory(), DefinitionKind.Factory, emptyList())
  val instance4 = FactoryInstance(definition4)
  registerFactory(instance4)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance4), null)
  val definition5: BeanDefinition<AppendHighlightHandler> = BeanDefinition(koinContext.rootQualifier(), AppendHighlightHandler::class, null, SetHighlightHandlerFactory(), DefinitionKind.Factory, emptyList())
  val instance5 = FactoryInstance(definition5)
  registerFactory(instance5)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance5), null)
  val definition6: BeanDefinition<EditContentListHandler> = BeanDefinition(koinContext.rootQualifier(), EditContentListHandler::class, null, EditContentListHandlerFactory(), DefinitionKind.Factory, emptyList())
  val instance6 = FactoryInstance(definition6)
  registerFactory(instance6)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance6), null)
  val definition7: BeanDefinition<DeleteAccountActionHandler> = BeanDefinition(koinContext.rootQualifier(), DeleteAccountActionHandler::class, null, ActionScopeFactory(), DefinitionKind.Factory, emptyList())
  val instance7 = FactoryInstance(definition7)
  registerFactory(instance7)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance7), null)
  // DomainActionDispatcher is built by ActionHandlerRegistryFactory, not by a factory with a
  // matching name; factory class names here do not follow the type they build.
  val definition8: BeanDefinition<DomainActionDispatcher> = BeanDefinition(koinContext.rootQualifier(), DomainActionDispatcher::class, null, ActionHandlerRegistryFactory(), DefinitionKind.Factory, emptyList())
  val instance8 = FactoryInstance(definition8)
  registerFactory(instance8)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance8), null)
  val definition9: BeanDefinition<DomainActionHandlers> = BeanDefinition(koinContext.rootQualifier(), DomainActionHandlers::class, null, ActionModuleFactory(), DefinitionKind.Factory, emptyList())
  val instance9 = FactoryInstance(definition9)
  registerFactory(instance9)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance9), null)
  val definition10: BeanDefinition<DownloadActionHandler> = BeanDefinition(koinContext.rootQualifier(), DownloadActionHandler::class, null, ActionStateFactory(), DefinitionKind.Factory, emptyList())
  val instance10 = FactoryInstance(definition10)
  registerFactory(instance10)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance10), null)
  val definition11: BeanDefinition<EditionActionHandler> = BeanDefinition(koinContext.rootQualifier(), EditionActionHandler::class, null, SessionFactory(), DefinitionKind.Factory, emptyList())
  val instance11 = FactoryInstance(definition11)
  registerFactory(instance11)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance11), null)
  val definition12: BeanDefinition<VendorPermissionHandler> = BeanDefinition(koinContext.rootQualifier(), VendorPermissionHandler::class, null, ProfileFactory(), DefinitionKind.Factory, emptyList())
  val instance12 = FactoryInstance(definition12)
  registerFactory(instance12)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance12), null)
  val definition13: BeanDefinition<EpgActionHandler> = BeanDefinition(koinContext.rootQualifier(), EpgActionHandler::class, null, AccountFactory(), DefinitionKind.Factory, emptyList())
  val instance13 = FactoryInstance(definition13)
  registerFactory(instance13)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance13), null)
  val definition14: BeanDefinition<FilterActionHandler> = BeanDefinition(koinContext.rootQualifier(), FilterActionHandler::class, null, ReportFactory(), DefinitionKind.Factory, emptyList())
  val instance14 = FactoryInstance(definition14)
  registerFactory(instance14)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance14), null)
  // LocalDataUpdater comes from ViewFactory, so look up the factory named in this line, not one
  // named after the type.
  val definition15: BeanDefinition<LocalDataUpdater> = BeanDefinition(koinContext.rootQualifier(), LocalDataUpdater::class, null, ViewFactory(), DefinitionKind.Factory, emptyList())
  val instance15 = FactoryInstance(definition15)
  registerFactory(instance15)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance15), null)
  // OpenActionHandler resolves OpenLayoutHandler and StandByActionHandler through the container,
  // so both definitions below must stay in this module or in another loaded one.
  val definition16: BeanDefinition<OpenActionHandler> = BeanDefinition(koinContext.rootQualifier(), OpenActionHandler::class, null, SyncFactory(), DefinitionKind.Factory, emptyList())
  val instance16 = FactoryInstance(definition16)
  registerFactory(instance16)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance16), null)
  // OpenLayoutHandler is a factory binding, so the copy injected into OpenActionHandler is a
  // separate instance from any other lookup.
  val definition17: BeanDefinition<OpenLayoutHandler> = BeanDefinition(koinContext.rootQualifier(), OpenLayoutHandler::class, null, ClientFactory(), DefinitionKind.Factory, emptyList())
  val instance17 = FactoryInstance(definition17)
  registerFactory(instance17)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance17), null)
  val definition18: BeanDefinition<PlayActionHandler> = BeanDefinition(koinContext.rootQualifier(), PlayActionHandler::class, null, StoreFactory(), DefinitionKind.Factory, emptyList())
  val instance18 = FactoryInstance(definition18)
  registerFactory(instance18)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance18), null)
  val definition19: BeanDefinition<PushActionHandler> = BeanDefinition(koinContext.rootQualifier(), PushActionHandler::class, null, FileFactory(), DefinitionKind.Factory, emptyList())
  val instance19 = FactoryInstance(definition19)
  registerFactory(instance19)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance19), null)
  val definition20: BeanDefinition<RecentSearchActionHandler> = BeanDefinition(koinContext.rootQualifier(), RecentSearchActionHandler::class, null, CacheFactory(), DefinitionKind.Factory, emptyList())
  val instance20 = FactoryInstance(definition20)
  registerFactory(instance20)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance20), null)
  val definition21: BeanDefinition<NotificationPermissionActionHandler> = BeanDefinition(koinContext.rootQualifier(), NotificationPermissionActionHandler::class, null, ServerFactory(), DefinitionKind.Factory, emptyList())
  val instance21 = FactoryInstance(definition21)
  registerFactory(instance21)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance21), null)
  val definition22: BeanDefinition<SelectItemInGroupActionHandler> = BeanDefinition(koinContext.rootQualifier(), SelectItemInGroupActionHandler::class, null, HistoryFactory(), DefinitionKind.Factory, emptyList())
  val instance22 = FactoryInstance(definition22)
  registerFactory(instance22)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance22), null)
  val definition23: BeanDefinition<SelectLocaleActionHandler> = BeanDefinition(koinContext.rootQualifier(), SelectLocaleActionHandler::class, null, SearchFactory(), DefinitionKind.Factory, emptyList())
  val instance23 = FactoryInstance(definition23)
  registerFactory(instance23)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance23), null)
  val definition24: BeanDefinition<StoryNavigationActionHandler> = BeanDefinition(koinContext.rootQualifier(), StoryNavigationActionHandler::class, null, MenuFactory(), DefinitionKind.Factory, emptyList())
  val instance24 = FactoryInstance(definition24)
  registerFactory(instance24)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance24), null)
  // StandByActionHandler is needed by SyncFactory as well as being resolved directly; removing it
  // breaks OpenActionHandler creation.
  val definition25: BeanDefinition<StandByActionHandler> = BeanDefinition(koinContext.rootQualifier(), StandByActionHandler::class, null, LoggerFactory(), DefinitionKind.Factory, emptyList())
  val instance25 = FactoryInstance(definition25)
  registerFactory(instance25)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance25), null)
  val definition26: BeanDefinition<ToggleActionHandler> = BeanDefinition(koinContext.rootQualifier(), ToggleActionHandler::class, null, ToggleActionHandlerFactory(), DefinitionKind.Factory, emptyList())
  val instance26 = FactoryInstance(definition26)
  registerFactory(instance26)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance26), null)
  // The fully qualified name keeps this ActionDispatcher apart from any other type with the same
  // simple name; the binding is keyed on app.model2.ActionDispatcher.
  val definition27: BeanDefinition<app.model2.ActionDispatcher> = BeanDefinition(koinContext.rootQualifier(), app.model2.ActionDispatcher::class, null, ActionResultHandlerFactory(), DefinitionKind.Factory, emptyList())
  val instance27 = FactoryInstance(definition27)
  registerFactory(instance27)
  ModuleExtensions.applyOptions(BeanRegistration(this, instance27), null)
}

/**
 * Returns the same shared instance on every call; it does not build a fresh module.
 */
public fun getModule(): Module {
   return module
}
