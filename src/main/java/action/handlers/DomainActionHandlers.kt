/*
 * Bundles the handlers that DomainActionDispatcher routes actions to into one value, so the
 * dispatcher takes a single dependency instead of one per action type.
 */
package action.handlers

import app.action.DisplayLayoutHandler
import app.layout3.LayoutEventHandler

/**
 * Most fields serve one Action subtype each. layoutEventHandler serves both Reload variants, and
 * localDataHandler is called for any action carrying localData. As a data class, its equality and
 * copy cover all the handlers.
 */
data class DomainActionHandlers(
    val deleteAccountActionHandler: DeleteAccountActionHandler,
    val contentListAction: EditContentListHandler,
    val displayLayoutActionHandler: DisplayLayoutHandler,
    val downloadActionHandler: DownloadActionHandler,
    val openActionHandler: OpenActionHandler,
    val pushMessageActionHandler: PushActionHandler,
    val playActionHandler: PlayActionHandler,
    val shareActionHandler: ShareActionHandler,
    val searchActionHandler: RecentSearchActionHandler,
    val filterActionHandler: FilterActionHandler,
    val epgActionHandler: EpgActionHandler,
    val selectItemInGroupActionHandler: SelectItemInGroupActionHandler,
    val selectLocaleActionHandler: SelectLocaleActionHandler,
    val storyActionHandler: StoryNavigationActionHandler,
    val addTopBarMenuActionHandler: TopBarMenuActionHandler,
    val requestNotificationPermissionHandler: NotificationPermissionActionHandler,
    val toggleActionHandler: ToggleActionHandler,
    val enableVendorIdHandler: VendorPermissionHandler,
    val layoutEventHandler: LayoutEventHandler,
    val localDataHandler: LocalDataUpdater,
    val editionActionHandler: EditionActionHandler,
    val appendHighlightInfoHandler: AppendHighlightHandler,
)
