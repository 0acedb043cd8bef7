/*
 * Builds a new RecentSearchActionHandler on each call from the clear and update use cases and the
 * SearchInputHandler, each looked up by explicit type argument. Because the types are spelled out,
 * changing a constructor parameter's type will not compile until the matching lookup here changes
 * too, and adding a parameter needs one more lookup.
 */
package action.handlers

import app.search.SearchInputHandler
import app.usecase.ClearRecentSearchesUseCase
import app.usecase.RecentSearchUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RecentSearchActionHandler from three scoped dependencies; all must be registered, or
 * creation fails on the first one missing.
 */
public class RecentSearchActionHandlerFactory : Function2<Scope, ParametersHolder, RecentSearchActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): RecentSearchActionHandler {
    val clearRecentSearchesUseCase = factory.get<app.usecase.ClearRecentSearchesUseCase>()
    val recentSearchUpdateUseCase = factory.get<app.usecase.RecentSearchUpdateUseCase>()
    val searchInputHandler = factory.get<app.search.SearchInputHandler>()
    // The constructor arguments follow the order in which they are resolved above; keep them
    // aligned if the signature changes.
    return RecentSearchActionHandler(clearRecentSearchesUseCase, recentSearchUpdateUseCase, searchInputHandler)
  }
}
