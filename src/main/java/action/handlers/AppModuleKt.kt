package action.handlers

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once when the file is first loaded, so every caller of getModule shares this same Module
 * and its registrations.
 */
private val module: Module = module {
  // Every definition uses the root qualifier and a null name, so each type can be registered only
  // once here; a second entry for the same class would collide on that key.
  // A factory binding: each lookup runs ConfigFactory again and returns a new
  // ErrorMessagePresenter rather than a cached one.
  factory<ErrorMessagePresenter>(definition = ConfigFactory())
  factory<ActionResultHandler>(definition = ActionModelFactory())
  factory<TopBarMenuActionHandler>(definition = TopBarMenuHandlerFactory())
  factory<AppendHighlightHandler>(definition = SetHighlightHandlerFactory())
  factory<EditContentListHandler>(definition = EditContentListHandlerFactory())
  factory<DeleteAccountActionHandler>(definition = ActionScopeFactory())
  factory { app.usecase.DeleteAccountUseCase(get()) }
  // DomainActionDispatcher is built by ActionHandlerRegistryFactory, not by a factory with a
  // matching name; factory class names here do not follow the type they build.
  factory<DomainActionDispatcher>(definition = ActionHandlerRegistryFactory())
  // The dispatcher launches in the CoroutineScope the graph provides.
  factory { ActionScope(get()) }
  factory<DomainActionHandlers>(definition = ActionModuleFactory())
  factory<DownloadActionHandler>(definition = ActionStateFactory())
  factory<EditionActionHandler>(definition = SessionFactory())
  factory<VendorPermissionHandler>(definition = ProfileFactory())
  factory<EpgActionHandler>(definition = AccountFactory())
  factory<FilterActionHandler>(definition = ReportFactory())
  // LocalDataUpdater comes from ViewFactory, so look up the factory named in this line, not one
  // named after the type.
  factory<LocalDataUpdater>(definition = ViewFactory())
  // OpenActionHandler resolves OpenLayoutHandler and StandByActionHandler through the container,
  // so both definitions below must stay in this module or in another loaded one.
  factory<OpenActionHandler>(definition = SyncFactory())
  // OpenLayoutHandler is a factory binding, so the copy injected into OpenActionHandler is a
  // separate instance from any other lookup.
  factory<OpenLayoutHandler>(definition = ClientFactory())
  factory<PlayActionHandler>(definition = StoreFactory())
  factory<PushActionHandler>(definition = FileFactory())
  factory<RecentSearchActionHandler>(definition = CacheFactory())
  factory<NotificationPermissionActionHandler>(definition = ServerFactory())
  factory<SelectItemInGroupActionHandler>(definition = HistoryFactory())
  factory<SelectLocaleActionHandler>(definition = SearchFactory())
  factory<StoryNavigationActionHandler>(definition = MenuFactory())
  // StandByActionHandler is needed by SyncFactory as well as being resolved directly; removing it
  // breaks OpenActionHandler creation.
  factory<StandByActionHandler>(definition = LoggerFactory())
  factory<ToggleActionHandler>(definition = ActionHandlerFactoryQ())
  // The fully qualified name keeps this ActionDispatcher apart from any other type with the same
  // simple name; the binding is keyed on app.model2.ActionDispatcher.
  factory<app.model2.ActionDispatcher>(definition = ActionResultHandlerFactory())
}

/**
 * Returns the same shared instance on every call; it does not build a fresh module.
 */
public fun getModule(): Module {
   return module
}
