package di

import consent.ConsentRepository
import app.usecase.GetVendorConsentUseCase

/**
 * The vendor consent use case gets its ConsentRepository from the scope; params is
 * never read.
 */
internal class GetVendorConsentUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetVendorConsentUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): GetVendorConsentUseCase =
      GetVendorConsentUseCase(scope.get<ConsentRepository>())
}
