/*
 * Renders an error placeholder: a single themed text line saying content is being prepared,
 * centered in a Column. The Column's semantics give screen readers one French description of the
 * page.
 */
@file:JvmName("ErrorScreen")

package ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.typography.rfFontStyle
import theme.appColors

@Composable
fun ErrorContent(modifier: Modifier) {
    // The caller's modifier sets the size, and the column centers its single child vertically and
    // horizontally.
    Column(
        modifier = modifier.semantics { contentDescription = "Page d'erreur" },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The string is fixed French text, styled by the theme's paragraph1 font and primary
        // content color.
        Text(
            text = "\uD83C\uDF1F  Du contenu est en cours de pr\u00e9paration, revenez plus tard !  \uD83C\uDF1F",
            style = MaterialTheme.rfFontStyle.paragraph1,
            color = MaterialTheme.appColors.content.primary
        )
    }
}
