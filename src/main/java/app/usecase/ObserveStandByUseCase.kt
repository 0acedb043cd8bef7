/*
 * A stateless object that builds four remote layout requests from fixed ids. Each call returns new
 * request objects.
 */
package app.usecase

import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.NavigationTabRequests
import fr.talviren.domain.models.Parameters

/**
 * Fallback tabs for when the navigation tab requests can't be read: the remote layouts of
 * app.layout6.LayoutSource, without parameters.
 */
internal object ObserveStandByUseCase {
    /**
     * Each tab gets its own fixed layout id, and no other parameters are added.
     */
    fun getDefaultNavigationTab(): NavigationTabRequests = NavigationTabRequests(
        homeLayoutRequest = createRequest("1fea961f-a02c-4a63-8bf2-e5e3267c76dc"),
        musicLayoutRequest = createRequest("72219469-c1fd-4475-abc8-acc71a760689"),
        livesLayoutRequest = createRequest("4762988f-a562-45c5-ac88-e3c9f11301e8"),
        searchLayoutRequest = createRequest("5ac01bc9-dad6-486d-b0ec-ca0e29d13c45"),
    )

    /**
     * The same id goes into Parameters.create and into the request's id field, so the two always
     * match.
     */
    private fun createRequest(id: String) =
        LayoutRequest.Remote.Default(parameters = Parameters.create(id), id = id)
}
