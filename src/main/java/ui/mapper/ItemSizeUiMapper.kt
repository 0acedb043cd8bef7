/*
 * Maps a mosaic column size to image sizing. S, M, L and XL become fixed sizing with the column
 * size of the same name, looked up by name, and FREE becomes free sizing.
 */
package ui.mapper

import app.ui.model.ImageSizing
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule.Mosaic as MosaicScreenModule

class ItemSizeUiMapper {

    fun mapItemSize(itemSize: MosaicScreenModule.MosaicColumnSize): ImageSizing = when (itemSize) {
        MosaicScreenModule.MosaicColumnSize.S,
        MosaicScreenModule.MosaicColumnSize.M,
        MosaicScreenModule.MosaicColumnSize.L,
        MosaicScreenModule.MosaicColumnSize.XL,
        -> ImageSizing.FixedSizing(ImageSizing.ColumnSize.valueOf(itemSize.name))

        MosaicScreenModule.MosaicColumnSize.FREE -> ImageSizing.FreeSizing
    }
}
