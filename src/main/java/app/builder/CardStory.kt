/*
 * Story card data: title texts, logo, index, clip progress, background image, overlay paint, a
 * required primary button, an optional secondary button and a display action.
 */
package app.builder

import fr.talviren.domain.models.Action
import image.ImageShape
import logo.Logo
import paint.Paint

data class CardStory(
    val title: TextModel,
    val subtitle: TextModel,
    val logo: Logo,
    val index: Int,
    val clipProgress: ProgressState,
    val backgroundImage: ImageShape,
    val overlay: Paint,
    val primaryButton: Button,
    val secondaryButton: Button?,
    val displayAction: Action,
) : CardBase
