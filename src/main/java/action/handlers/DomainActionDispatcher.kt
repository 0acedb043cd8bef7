/*
 * Turns each domain Action into side effects on a coroutine scope: the action goes to its matching
 * handler from DomainActionHandlers, then it is tracked, logged and any local data it carries is
 * applied. Routing runs inside the dispatch coroutine and is awaited. Analytics and local-data
 * updates are launched as separate coroutines on the same scope, so they do not delay each other
 * or the dispatch itself.
 */
package action.handlers

import app.analytics.tracking.AnalyticsHitReporter
import app.logging.AppLogger
import com.talviren.presentation.viewmodels.layout.state.LayoutEvent
import fr.talviren.domain.models.Action
import kotlinx.coroutines.launch

class DomainActionDispatcher(
    private val domainActionHandlers: DomainActionHandlers,
    private val tracker: AnalyticsHitReporter,
    private val logger: AppLogger,
    private val actionScope: ActionScope,
) {
    /**
     * Returns the Job of the launched coroutine. The steps run in this order, so tracking, logging
     * and local data start only once the routed handler's suspend call has returned, and an
     * exception from routing skips all three.
     */
    fun dispatch(domainAction: Action) = actionScope.launch {
        routeAction(domainAction)
        trackAction(domainAction)
        logAction(domainAction)
        launchLocalData(domainAction)
    }

    /**
     * Reload variants have no handler of their own. They become LayoutEvent.Restart events: Screen
     * is built from the layout request, and Tab from the request plus the tab key.
     * FollowOnBoardingStep and None do nothing here.
     */
    private suspend fun routeAction(action: Action) {
        when (action) {
            is Action.Download -> domainActionHandlers.downloadActionHandler.handleDownload(action)
            is Action.DisplayLayout -> domainActionHandlers.displayLayoutActionHandler.onEvent(action)
            is Action.EditContentList -> domainActionHandlers.contentListAction.handleEditContentList(
                action
            )

            is Action.Open -> domainActionHandlers.openActionHandler.handleOpen(action)
            is Action.Push -> domainActionHandlers.pushMessageActionHandler.pushMessage(action)
            is Action.Play -> domainActionHandlers.playActionHandler.handlePlay(action)
            is Action.RecentSearch -> domainActionHandlers.searchActionHandler.handleRecentSearch(
                action
            )

            is Action.Share -> domainActionHandlers.shareActionHandler.share(action)
            is Action.Reload.ScreenLayout -> domainActionHandlers.layoutEventHandler.handleEvent(
                LayoutEvent.Restart.Screen(
                    action.layoutRequest
                )
            )

            is Action.Reload.TabLayout -> domainActionHandlers.layoutEventHandler.handleEvent(
                LayoutEvent.Restart.Tab(
                    action.layoutRequest, action.tabKey
                )
            )

            is Action.Filter -> domainActionHandlers.filterActionHandler.handleFilter(action)
            is Action.Epg -> domainActionHandlers.epgActionHandler.handleEpg(action)
            is Action.SelectLocale -> domainActionHandlers.selectLocaleActionHandler.handleSelectLocale(
                action
            )

            is Action.StoryNavigation -> domainActionHandlers.storyActionHandler.handleStoryNavigation(
                action
            )

            is Action.AddTopBarMenu -> domainActionHandlers.addTopBarMenuActionHandler.addTopBarMenu(
                action
            )

            is Action.FollowOnBoardingStep -> Unit
            is Action.RequestNotificationPermission -> domainActionHandlers.requestNotificationPermissionHandler.handleNotificationPermissionRequest(
                action
            )

            is Action.GrantVendorPermission -> domainActionHandlers.enableVendorIdHandler.grantVendorPermission(
                action
            )

            is Action.DeleteAccount -> domainActionHandlers.deleteAccountActionHandler.deleteAccount(
                action
            )

            is Action.SelectItemInGroup -> domainActionHandlers.selectItemInGroupActionHandler.handleSelectItemInGroup(
                action
            )

            is Action.Edition -> domainActionHandlers.editionActionHandler.handleEdition(action)
            is Action.Toggle -> domainActionHandlers.toggleActionHandler.handleToggle(action)
            is Action.AppendHighlight -> domainActionHandlers.appendHighlightInfoHandler.handleAppendHighlight(
                action
            )

            is Action.None -> {}
        }
    }

    /**
     * Only actions whose localData is non-null trigger an update. It is launched on actionScope
     * rather than awaited, so the dispatch coroutine can finish before the update does.
     */
    private fun launchLocalData(action: Action) {
        action.localData?.let {
            actionScope.launch {
                domainActionHandlers.localDataHandler.updateLocalData(it)
            }
        }
    }

    private fun logAction(action: Action) {
        // The message carries only a class name, not the action's fields.
        logger.log(action) { "Action Triggered -> ${it::class.simpleName}" }
    }

    private fun trackAction(action: Action) {
        // Actions that ActionMapper maps to null are not tracked. Mapped hits are sent in their
        // own coroutine on actionScope, so a slow tracker does not hold up logging or local data.
        ActionMapper.create(action)?.let {
            actionScope.launch {
                tracker.track(it)
            }
        }
    }
}
