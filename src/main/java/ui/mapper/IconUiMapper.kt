/*
 * Maps an Icon's asset to a resource file name and keeps its accessibility text as the content
 * description.
 */
package ui.mapper

import icon.Icon
import app.ui.model.IconUiModel

class IconUiMapper {
    fun mapIcon(icon: Icon) =
        IconUiModel(
            assetId = toResourceFile(icon.asset),
            contentDescription = icon.accessibility,
        )
}
