/*
 * Supplies the layout requests for the home, music, live and search tabs. The requests getter
 * picks a set by navigation environment: Mocked uses fixed layout names, while Remote uses fixed
 * identifiers and gives the live tab extra parameters. Every tab request goes through
 * createRequest. The getter rebuilds the set on each read, so each requests() call makes new
 * objects.
 */
package app.layout6

import app.builder.DslFactory
import app.layout5.ContextBuilder
import app.layout5.LayoutRequestBuilder as LayoutRequestFactory
import navigation.NavigationEnvironment
import app.repository.NavigationTabRequestsRepository
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.NavigationTabRequests

class LayoutSource(
    private val navigationEnvironment: NavigationEnvironment,
    private val modelsFactory: DslFactory,
) : NavigationTabRequestsRepository {
    private val requests: NavigationTabRequests
        get() {
            // The when has no else, so it must cover every environment; a new environment needs a
            // branch here.
            return when (navigationEnvironment) {
                NavigationEnvironment.Remote -> createRemoteConfig()
                NavigationEnvironment.Mocked -> createMockedConfig()
            }
        }

    private fun createMockedConfig() = NavigationTabRequests(
        homeLayoutRequest = createRequest("layout_home"),
        musicLayoutRequest = createRequest("layout_music"),
        livesLayoutRequest = createRequest("layout_live"),
        searchLayoutRequest = createRequest("layout_search")
    )

    private fun createRemoteConfig() = NavigationTabRequests(
        homeLayoutRequest = createRequest("1fea961f-a02c-4a63-8bf2-e5e3267c76dc"),
        musicLayoutRequest = createRequest("72219469-c1fd-4475-abc8-acc71a760689"),
        livesLayoutRequest = createDefaultRequest(),
        searchLayoutRequest = createRequest("5ac01bc9-dad6-486d-b0ec-ca0e29d13c45")
    )

    // Live tab request carrying the last played live as parameter
    private fun createDefaultRequest() = createRequest("4762988f-a562-45c5-ac88-e3c9f11301e8") { configureRequest(this) }

    private fun configureRequest(layoutRequestFactory: LayoutRequestFactory) {
        // Builds a parameter set under the same identifier as the live request, filled by
        // addLastPlayedParameter.
        val relativePage = modelsFactory.parameters { addLastPlayedParameter(this) }.build(id = "4762988f-a562-45c5-ac88-e3c9f11301e8")
        // The identity lambda passes the built parameters on unchanged.
        layoutRequestFactory.setParameters(relativePage) { it }
    }

    private fun addLastPlayedParameter(builder: ContextBuilder) {
        // The value is a placeholder string kept verbatim; the same key is also registered as
        // server-driven data.
        builder.setParams(mapOf("lastPlayedLive" to "%@lastPlayedLive%@"))
        builder.addServerDrivenData("lastPlayedLive")
    }

    private fun createRequest(
        requestId: String,
        configure: LayoutRequestFactory.() -> Unit = {},
    ): LayoutRequest.Remote.Default {
        // The configure block goes to the factory; the empty default leaves a plain request.
        return modelsFactory.layoutRequest(configure).createDefault(requestId)
    }

    override fun requests(): NavigationTabRequests = requests
}
