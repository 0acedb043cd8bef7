/*
 * Builds a ConsentUseCase over the consent package's ConsentRepository, resolved from the scope;
 * GetVendorConsentUseCaseFactory resolves the same type.
 */
package di

import consent.ConsentRepository
import app.usecase.ConsentUseCase

internal class ConsentUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConsentUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ConsentUseCase =
      ConsentUseCase(scope.get<ConsentRepository>())
}
