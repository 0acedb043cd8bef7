/*
 * Renders the credits screen as one vertically scrolling column: the app logo, a title, the app
 * version, an editor section, links to the terms of use and licenses, and the installation id. All
 * data and callbacks come from the AboutUiState.Success passed in, and the screen keeps no state
 * of its own. Links are drawn by the private LinkText, which turns taps and long presses into the
 * given callbacks. It also feeds press events to an interaction source so the theme's press
 * indication shows.
 */
package com.talviren.radio.talviren.android.screen.credits

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.radio.talviren.android.R
import kotlinx.coroutines.launch

@Composable
fun CreditsComposeScreen(creditsUiModel: AboutUiState.Success) {
    // Padding comes after verticalScroll, so it applies to the content inside the scroll and
    // scrolls along with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_talviren),
            contentDescription = stringResource(id = R.string.app_name),
            modifier = Modifier.padding(top = 42.dp - 16.dp),
        )
        Text(
            text = stringResource(id = R.string.credits_title),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(id = R.color.color_alt_grey_600),
            style = MaterialTheme.talviRenTypography.bodyText,
        )
        SelectionContainer {
            // SelectionContainer lets the user select and copy the version line; appVersion is
            // filled into the credits_version format string.
            Text(
                text = stringResource(id = R.string.credits_version, creditsUiModel.appVersion),
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(id = R.color.color_alt_grey_700),
                style = MaterialTheme.talviRenTypography.bodyText,
            )
        }
        Text(
            text = stringResource(id = R.string.credits_editor),
            modifier = Modifier.padding(top = 24.dp),
            color = colorResource(id = R.color.color_alt_grey_800),
            style = MaterialTheme.talviRenTypography.sectionTitle,
        )
        SelectionContainer {
            ComposableSingletons.CreditsComposeScreenLambdas.creditsMessageComposable()
        }
        // Only tap is wired for this link and the licenses link, so a long press on either runs
        // the default empty lambda.
        LinkText(
            text = stringResource(id = R.string.credits_terms_of_use),
            modifier = Modifier.padding(top = 19.dp),
            onClick = creditsUiModel.onOpenCreditsUrl,
        )
        LinkText(
            text = stringResource(id = R.string.credits_licenses),
            modifier = Modifier.padding(top = 16.dp),
            onClick = creditsUiModel.onShowLicenses,
        )
        Text(
            text = stringResource(id = R.string.credits_installation_id_title),
            modifier = Modifier.padding(top = 24.dp),
            color = colorResource(id = R.color.color_alt_grey_800),
            style = MaterialTheme.talviRenTypography.sectionTitle,
        )
        // Only long press is wired here, so a plain tap on the installation id does nothing; the
        // id sits outside any SelectionContainer, so its text cannot be selected.
        LinkText(
            text = creditsUiModel.installationId,
            modifier = Modifier.padding(top = 16.dp),
            onLongClick = creditsUiModel.onDeviceIdClick,
        )
    }
}

@Composable
private fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Press feedback is launched in this composition-bound scope so emitting interactions does not
    // hold up the gesture detector; the scope is cancelled when LinkText leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one source across recompositions; the indication modifier and the press
    // handler must share it so each Press is matched by its Release.
    val interactionSource = remember { MutableInteractionSource() }
    val linkPadding = 4.dp
    Text(
        text = text,
        // Shifted left by the padding so the text lines up while the touch area stays larger
        modifier = modifier
            .offset(x = -linkPadding)
            .indication(interactionSource, LocalIndication.current)
            .pointerInput(Unit) {
                // A quick release calls onTap, while holding past the long-press timeout calls
                // onLongPress instead; onPress runs at first touch in both cases.
                detectTapGestures(
                    onPress = {
                        coroutineScope.launch {
                            // The Press is created at the touch position so the indication can
                            // start from where the finger landed.
                            val press = PressInteraction.Press(it)
                            interactionSource.emit(press)
                            // Suspends until the finger lifts or the gesture is cancelled; Release
                            // is emitted either way, so the indication never stays stuck in the
                            // pressed state.
                            tryAwaitRelease()
                            interactionSource.emit(PressInteraction.Release(press))
                        }
                    },
                    onLongPress = {
                        onLongClick()
                    },
                    onTap = {
                        onClick()
                    },
                )
            }
            .padding(linkPadding),
        color = MaterialTheme.talviRenColors.content.link,
        style = MaterialTheme.talviRenTypography.bodyText,
    )
}
