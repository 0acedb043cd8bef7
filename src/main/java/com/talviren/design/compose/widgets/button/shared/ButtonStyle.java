/*
 * Four button visual styles: filled, outlined, filled with border, or blanked.
 */
package com.talviren.design.compose.widgets.button.shared;

public enum ButtonStyle {
    FILLED,
    OUTLINED,
    FILLED_WITH_BORDER,
    BLANKED,
}
