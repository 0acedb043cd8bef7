// Stand-in for the Didomi SDK's organization user store (io.didomi.sdk.user.OrganizationUserRepository):
// the in-tree code only hands it to the API events repository (ApiEventModule).
package io.didomi.sdk.user

class OrganizationUserRepository
