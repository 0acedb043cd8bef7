/*
 * Looks up SelectedFilterUseCase in the given scope and passes it to a new FilterActionHandler
 * each time; the lookup throws if the scope holds no definition for that type.
 */
package action.handlers

import app.usecase.SelectedFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a FilterActionHandler around SelectedFilterUseCase; the ParametersHolder is never read
 * here.
 */
public class FilterActionHandlerFactory : Function2<Scope, ParametersHolder, FilterActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): FilterActionHandler {
    val selectedFilterUseCase = factory.get<app.usecase.SelectedFilterUseCase>()
    return FilterActionHandler(selectedFilterUseCase)
  }
}
