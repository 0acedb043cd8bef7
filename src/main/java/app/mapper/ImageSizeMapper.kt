/*
 * Parses a mosaic column size code, one of "s", "m", "l", "xl" or "free", into its enum value; any
 * other string, including upper-case forms, gives null.
 */
package app.mapper

import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Mosaic.MosaicColumnSize

class ImageSizeMapper {
    fun toImageSize(size: String): MosaicColumnSize? {
        return when (size) {
            "s" -> MosaicColumnSize.S
            "m" -> MosaicColumnSize.M
            "l" -> MosaicColumnSize.L
            "xl" -> MosaicColumnSize.XL
            "free" -> MosaicColumnSize.FREE
            else -> null
        }
    }
}
