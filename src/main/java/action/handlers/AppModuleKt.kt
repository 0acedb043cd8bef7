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
  // A factory binding: each lookup runs ErrorMessagePresenterFactory again and returns a new
  // ErrorMessagePresenter rather than a cached one.
  factory<ErrorMessagePresenter>(definition = ErrorMessagePresenterFactory())
  factory<ActionResultHandler>(definition = ActionResultHandlerFactory())
  factory<TopBarMenuActionHandler>(definition = TopBarMenuHandlerFactory())
  factory<AppendHighlightHandler>(definition = SetHighlightHandlerFactory())
  factory<EditContentListHandler>(definition = EditContentListHandlerFactory())
  factory<DeleteAccountActionHandler>(definition = DeleteAccountActionHandlerFactory())
  factory { app.usecase.DeleteAccountUseCase(get()) }
  factory<DomainActionDispatcher>(definition = DomainActionDispatcherFactory())
  // The dispatcher launches in the CoroutineScope the graph provides.
  factory { ActionScope(get()) }
  factory<DomainActionHandlers>(definition = DomainActionHandlersFactory())
  factory<DownloadActionHandler>(definition = DownloadActionHandlerFactory())
  factory<EditionActionHandler>(definition = EditionActionHandlerFactory())
  factory<VendorPermissionHandler>(definition = VendorPermissionHandlerFactory())
  factory<EpgActionHandler>(definition = EpgActionHandlerFactory())
  factory<FilterActionHandler>(definition = FilterActionHandlerFactory())
  factory<LocalDataUpdater>(definition = LocalDataUpdaterFactory())
  // OpenActionHandler resolves OpenLayoutHandler and StandByActionHandler through the container,
  // so both definitions below must stay in this module or in another loaded one.
  factory<OpenActionHandler>(definition = OpenActionHandlerFactory())
  // OpenLayoutHandler is a factory binding, so the copy injected into OpenActionHandler is a
  // separate instance from any other lookup.
  factory<OpenLayoutHandler>(definition = OpenLayoutHandlerFactory())
  factory<PlayActionHandler>(definition = PlayActionHandlerFactory())
  factory<PushActionHandler>(definition = PushActionHandlerFactory())
  factory<RecentSearchActionHandler>(definition = RecentSearchActionHandlerFactory())
  factory<NotificationPermissionActionHandler>(definition = NotificationPermissionActionHandlerFactory())
  factory<SelectItemInGroupActionHandler>(definition = SelectItemInGroupActionHandlerFactory())
  factory<SelectLocaleActionHandler>(definition = SelectLocaleActionHandlerFactory())
  factory<StoryNavigationActionHandler>(definition = StoryNavigationActionHandlerFactory())
  // StandByActionHandler is needed by OpenActionHandlerFactory as well as being resolved directly;
  // removing it breaks OpenActionHandler creation.
  factory<StandByActionHandler>(definition = StandByActionHandlerFactory())
  factory<ToggleActionHandler>(definition = ToggleActionHandlerFactory())
  // The fully qualified name keeps this ActionDispatcher apart from any other type with the same
  // simple name; the binding is keyed on app.model2.ActionDispatcher.
  factory<app.model2.ActionDispatcher>(definition = ActionDispatcherFactory())
}

/**
 * Returns the same shared instance on every call; it does not build a fresh module.
 */
public fun getModule(): Module {
   return module
}
