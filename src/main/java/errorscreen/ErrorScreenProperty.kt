package errorscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.painter.Painter

/** An error screen as ErrorViewCompose draws it: resolved image and texts, one or two actions. */
data class ErrorComposeScreenProperty(
    val image: Painter,
    val title: String,
    val subtitle: String,
    val primaryAction: String?,
    val secondaryAction: String?,
    val primaryClick: () -> Unit,
    val secondaryClick: () -> Unit,
    val hasSecondary: Boolean,
)

/** An error screen given by resource ids; ErrorViewCompose resolves it. */
data class ErrorScreenProperty(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val secondaryLabel: Int,
    @StringRes val tertiaryLabel: Int?,
    val primaryClick: () -> Unit,
    val secondaryClick: (() -> Unit)?,
    val hasSecondary: Boolean,
)
