package di

import state.VendorConsentStateRepository
import app.usecase.GetVendorConsentUseCase

/**
 * The vendor consent use case gets its VendorConsentStateRepository from the scope; params is
 * never read.
 */
internal class GetVendorConsentUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, GetVendorConsentUseCase> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): GetVendorConsentUseCase =
      GetVendorConsentUseCase(scope.d(VendorConsentStateRepository::class, null, null))
}
