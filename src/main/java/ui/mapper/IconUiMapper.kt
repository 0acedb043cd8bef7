package ui.mapper

import app.icon.Icon
import app.ui.model.IconUiModel

class IconUiMapper {
    /**
     * The resource id is normalised by toResourceFile, so "Play" becomes "play.xml".
     */
    fun mapIcon(icon: Icon) =
        IconUiModel(
            resourceFile = toResourceFile(icon.resourceId),
            allowRtl = icon.allowRtl,
        )
}
