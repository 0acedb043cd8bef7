/*
 * Shows a bookmark toggle as an RfButton whose content slot hosts an Android BookmarkView through
 * AndroidView. The BookmarkProperty supplies the click handler, the enabled state, the
 * accessibility label and whether the bookmark is set.
 */
package com.talviren.design.compose.widgets.button.customs

import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.DrawableCompat
import buttoncolors.ButtonColors
import com.talviren.design.atoms.image.bookmark.BookmarkView
import app.ui.button.ButtonSize
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.compose.widgets.button.shared.LocalButtonSize
import properties.BookmarkProperty
import textresource.resolveText

@Composable
internal fun BookmarkButton(
    bookmarkProperty: BookmarkProperty,
    buttonSize: ButtonSize,
    buttonColors: ButtonColors,
    buttonStyle: ButtonStyle
) {
    RfButton(
        onClick = { bookmarkProperty.onClick() },
        accessibilityLabel = resolveText(bookmarkProperty.labelRes),
        colors = buttonColors,
        enabled = bookmarkProperty.isEnabled,
        size = buttonSize,
        style = buttonStyle
    ) {
        // This is read here in composable scope because the update lambda below is not composable
        // and cannot read a CompositionLocal; setTint takes the ARGB int.
        val iconTintColor = LocalContentColor.current.toArgb()
        // factory builds the view once, and update runs after creation and again on later
        // recompositions, so the tint and the bookmarked state are reapplied each time. The icon
        // size comes from LocalButtonSize, not from the buttonSize parameter.
        AndroidView(
            modifier = Modifier.size(LocalButtonSize.current.iconSize),
            factory = { context -> BookmarkView(context, null, 0) },
            update = { bookmarkView ->
                // Tint the bookmark drawable with the button's content color
                DrawableCompat.setTint(bookmarkView.drawable, iconTintColor)
                bookmarkView.setBookmarked(bookmarkProperty.isBookmarked)
            }
        )
    }
}
