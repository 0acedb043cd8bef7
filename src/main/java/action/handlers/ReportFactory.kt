package action.handlers

import app.usecase.SelectedFilterUseCase
import di.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds a FilterActionHandler around SelectedFilterUseCase; the ParametersHolder is never read
 * here.
 */
public class ReportFactory : Function2<Scope, ParametersHolder, FilterActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): FilterActionHandler {
    val selectedFilterUseCase = factory.get<app.usecase.SelectedFilterUseCase>()
    return FilterActionHandler(selectedFilterUseCase)
  }
}
