/*
 * Selects which ScreenLayout variant HeaderBuilder produces; only Query carries data, its search
 * request.
 */
package app.layout5

import fr.talviren.domain.models.LayoutRequest

internal sealed class HeaderLayout {
    data class Query(val searchLayoutRequest: LayoutRequest.Remote.Search) : HeaderLayout()
    data object Default : HeaderLayout()
    data object Cover : HeaderLayout()
}
