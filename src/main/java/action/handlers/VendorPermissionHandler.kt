/*
 * Hands the vendor permission's id to the consent use case's isConsentGiven call, suspending until
 * it completes.
 */
package action.handlers

import app.usecase.ConsentUseCase
import fr.talviren.domain.models.Action

class VendorPermissionHandler(
    private val enableVendorIdUseCase: ConsentUseCase
) {
    suspend fun grantVendorPermission(permission: Action.GrantVendorPermission) {
        enableVendorIdUseCase.isConsentGiven(permission.id)
    }
}
