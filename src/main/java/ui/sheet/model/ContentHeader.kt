/*
 * A bottom sheet header takes one of two forms: a cover with an optional image, or a centred title
 * alone.
 */
package ui.sheet.model

import app.ui.model.ImageShape

sealed interface ContentHeader {

    data class Cover(
        val image: ImageShape?,
        val title: String,
        val subtitle: String?
    ) : ContentHeader

    data class CenteredTitle(
        val title: String,
        val subtitle: String?
    ) : ContentHeader
}
