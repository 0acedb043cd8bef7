// Stand-in for the Didomi SDK's API event sender (io.didomi.sdk.apiEvents.ApiEventsRepository): the
// Didomi events API can't be had, so events are not sent. ApiEventModule registers it for
// connectivity changes, when the SDK would retry.
package io.didomi.sdk.apiEvents

import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.location.CountryHelper
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.user.OrganizationUserRepository
import io.didomi.sdk.user.UserRepository

class ApiEventsRepository internal constructor(
    private val contextHelper: ContextHelper,
    private val countryHelper: CountryHelper,
    private val connectivityHelper: ConnectivityHelper,
    private val httpRequestHelper: HttpRequestHelper,
    private val configurationRepository: ConfigurationRepository,
    private val consentRepository: ConsentRepository,
    private val organizationUserRepository: OrganizationUserRepository,
    private val userRepository: UserRepository
) : ConnectivityHelper.Listener {

    override fun onConnectionRestored() = Unit

    fun triggerUIActionShownVendorsEvent() = Unit
}
