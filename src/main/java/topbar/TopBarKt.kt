/*
 * Renders a center-aligned Material 3 top app bar from a TopBarUiModel, with a navigation button,
 * a title slot and menu action buttons. The title slot shows nothing, a logo, or a title with an
 * optional subtitle, depending on the model's content. Each slot gets a traversalIndex taken from
 * ProgressLevel, and the bar is marked as a traversal group, so screen readers order the slots by
 * those values within the bar. Private Modifier extensions give the logo its click action and
 * replace its semantics.
 */
package topbar

import app.accessibility.ProgressLevel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.model.Labeled
import app.ui.model.LogoUiModel
import app.ui.model.TopBarUiModel
import app.ui.model.TopBarUiModel.TopBarContent
import app.theme.space.rfSpace
import app.theme.typography.rfFontStyle
import widgets.Logo

/**
 * isEnabled reaches only the navigation and menu buttons. accessibilityModifier is applied only to
 * the title content, either the logo or the texts, while modifier goes on the bar itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    uiModel: TopBarUiModel,
    colors: TopAppBarColors = rfTopAppBarColors(),
    isEnabled: Boolean = true,
    modifier: Modifier = Modifier,
    accessibilityModifier: Modifier = Modifier
) {
    CenterAlignedTopAppBar(
        navigationIcon = {
            TopBarNavigationButton(
                uiModel.navigationButton,
                isEnabled,
                modifier = Modifier.semantics { traversalIndex = ProgressLevel.MAX.value })
        },
        title = {
            when (val content = uiModel.content) {
                // The title slot is left empty.
                TopBarContent.None -> Unit
                is TopBarContent.Image -> Logo(
                    uiModel = content.logo,
                    size = 32.dp,
                    modifier = accessibilityModifier.then(content.logo.toModifier())
                )
                is TopBarContent.Texts -> showTitles(
                    title = content.title,
                    subtitle = content.subtitle,
                    accessibilityModifier
                        .padding(horizontal = MaterialTheme.rfSpace.layoutSpacings.contentHorizontal, vertical = 0.dp)
                        .semantics {
                            traversalIndex = ProgressLevel.HIGH.value
                            // Marking the title as a heading lets screen-reader users jump to it
                            // with heading navigation.
                            heading()
                        }
                )
            }
        },
        actions = {
            TopBarMenuButtons(
                uiModel.menu,
                isEnabled,
                Modifier.semantics { traversalIndex = ProgressLevel.MEDIUM.value })
        },
        colors = colors,
        modifier = modifier.semantics { isTraversalGroup = true },
    )
}


@Composable
private fun showTitles(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showTitle(title)
        // The subtitle line is added only when it is non-null, so an empty string still produces
        // an empty Text.
        subtitle?.also {
            showSubtitle(subtitle)
        }
    }
}

@Composable
private fun showTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    val textStyle = MaterialTheme.rfFontStyle.title3
    // Long titles are cut to a single line ending in an ellipsis instead of wrapping.
    Text(
        text = title,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

@Composable
private fun showSubtitle(
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    val subtitleStyle = MaterialTheme.rfFontStyle.subtitle3
    Text(
        text = subtitle,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = subtitleStyle
    )
}

/**
 * The click modifier is added only when the logo has an action. The semantics replacement is
 * chained after it.
 */
private fun LogoUiModel.toModifier(): Modifier {
    return Modifier
        .then(action?.triggerModifier() ?: Modifier)
        .then(clearAndSetModifier())
}

/**
 * onClickLabel is what screen readers announce for the click action, and Role.Button makes the
 * logo read as a button.
 */
private fun Labeled.triggerModifier(): Modifier =
    Modifier
        .clickable(
            onClickLabel = label,
            role = Role.Button,
            onClick = this::onClick
        )

private fun LogoUiModel.clearAndSetModifier(): Modifier =
    Modifier.clearAndSetSemantics {
        // The this@ qualifier is needed because, inside the lambda, a bare contentDescription
        // refers to the semantics receiver's property. When the logo has no description, its
        // semantics are cleared and no label is set.
        this@clearAndSetModifier.contentDescription?.also {
            contentDescription = it
        }
    }
