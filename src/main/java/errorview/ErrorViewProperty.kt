package errorview

import com.talviren.design.compose.widgets.button.content.ButtonContent
import textresource.TextResource
import thumbnail.Thumbnail

/** A button of an error view: what it shows and what it runs. */
data class ButtonProperty(
    val content: ButtonContent,
    val onClick: () -> Unit,
)

/** An error view (GlobalErrorView, CardLoadingErrorView): image, texts and up to two buttons. */
data class ErrorViewProperty(
    val image: Thumbnail,
    val title: TextResource,
    val description: TextResource,
    val primaryButton: ButtonProperty? = null,
    val secondaryButton: ButtonProperty? = null,
)
