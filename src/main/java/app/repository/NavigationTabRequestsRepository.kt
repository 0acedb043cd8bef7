/*
 * Returns the navigation tab requests synchronously from a single call.
 */
package app.repository

import fr.talviren.domain.models.NavigationTabRequests

interface NavigationTabRequestsRepository {
    fun requests(): NavigationTabRequests
}
