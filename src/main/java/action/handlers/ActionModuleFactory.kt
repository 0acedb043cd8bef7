package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Aggregates every domain action handler into DomainActionHandlers. Each argument is resolved from
 * the scope, so adding a handler means adding a constructor argument and a matching scope
 * definition. Call parameters are ignored.
 */
class ActionModuleFactory : (Scope, ParametersHolder) -> DomainActionHandlers {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DomainActionHandlers = DomainActionHandlers(
        deleteAccountActionHandler = scope.get(),
        editContentListHandler = scope.get(),
        layoutEventActionHandler = scope.get(),
        downloadActionHandler = scope.get(),
        openActionHandler = scope.get(),
        pushActionHandler = scope.get(),
        playActionHandler = scope.get(),
        shareActionHandler = scope.get(),
        recentSearchActionHandler = scope.get(),
        filterActionHandler = scope.get(),
        epgActionHandler = scope.get(),
        selectItemInGroupActionHandler = scope.get(),
        selectLocaleActionHandler = scope.get(),
        storyNavigationActionHandler = scope.get(),
        topBarMenuActionHandler = scope.get(),
        notificationPermissionActionHandler = scope.get(),
        toggleActionHandler = scope.get(),
        vendorPermissionHandler = scope.get(),
        layoutEventHandler = scope.get(),
        localDataUpdater = scope.get(),
        editionActionHandler = scope.get(),
        setHighlightHandler = scope.get(),
    )
}
