package logo

import fr.talviren.domain.models.Action
import paint.Paint

/**
 * A station or show logo: its image id, the paint behind it, and an optional action and label.
 */
data class Logo(
    val imageId: String,
    val background: Paint,
    val action: Action?,
    val contentDescription: String?,
)
