/*
 * Resolves ConsentUseCase by explicit type from the scope handed in and builds a new
 * VendorPermissionHandler around it on each call; a missing definition makes the lookup throw.
 */
package action.handlers

import app.usecase.ConsentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a VendorPermissionHandler from the ConsentUseCase resolved in the given scope; params are
 * ignored.
 */
public class VendorPermissionHandlerFactory : Function2<Scope, ParametersHolder, VendorPermissionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): VendorPermissionHandler {
    val consentUseCase = factory.get<app.usecase.ConsentUseCase>()
    return VendorPermissionHandler(consentUseCase)
  }
}
