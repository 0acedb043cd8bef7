/*
 * Describes one button as a CardBase, combining its Action with its style, content, size, width
 * and enabled and active flags.
 */
package app.builder

import fr.talviren.domain.models.Action

data class Button(
    val action: Action,
    val style: ButtonState,
    val content: ButtonContent,
    val size: ButtonSize,
    val width: ButtonWidth,
    val isEnabled: Boolean,
    val isActive: Boolean
):CardBase
