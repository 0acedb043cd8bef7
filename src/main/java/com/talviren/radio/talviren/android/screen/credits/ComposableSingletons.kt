/*
 * Keeps two Compose lambdas as values in a nested object, so each is created once and reused; one
 * draws the credits message, the other renders CreditsComposeScreen with a hard-coded Success
 * state.
 */
package com.talviren.radio.talviren.android.screen.credits

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.radio.talviren.android.R

/**
 * Composable lambdas of the credits screen: the credits message and the screen filled with fixed sample data.
 */
internal object ComposableSingletons {
    internal object CreditsComposeScreenLambdas {
        val creditsMessageComposable: @Composable () -> Unit =
            @Composable {
                // The message sits 16 dp below what precedes it, takes its colour from the grey
                // resource and its text style from the design-system typography on MaterialTheme.
                Text(
                    text = stringResource(id = R.string.credits_message),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(id = R.color.color_alt_grey_600),
                    style = MaterialTheme.talviRenTypography.body,
                )
            }

        val creditsVersionComposable: @Composable () -> Unit =
            @Composable {
                // All three callbacks are empty lambdas, so tapping the credits link, the licenses
                // or the id does nothing here; the version and id are literal strings.
                CreditsComposeScreen(
                    AboutUiState.Success(
                        appVersion = "Version 4.4.0",
                        installationId = "1111111-eeeeeeee-44444444-ezYV67IHCW-higih",
                        onOpenCreditsUrl = {},
                        onShowLicenses = {},
                        onDeviceIdClick = {},
                    )
                )
            }
    }
}
