/*
 * Copies an icon response's asset id and accessibility into a new Icon.
 */
package app.mapper

import icon.Icon
import zenreto.models.IconResponse

class IconMapper {
    fun map(iconResponse: IconResponse): Icon = Icon(
        asset = iconResponse.assetId,
        accessibility = iconResponse.accessibility,
    )
}
