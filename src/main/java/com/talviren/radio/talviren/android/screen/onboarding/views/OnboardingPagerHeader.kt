/*
 * Renders the onboarding slides as a horizontal pager with one page per list entry. Each page
 * stacks an optional image, a title and a description in a scrollable column. The image sits in a
 * box whose height is a resource-defined percentage of the screen height. OnboardingImage decides
 * from device type and orientation whether to draw the image at all.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.space.spacing
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.DeviceUtils
import thumbnail.Thumbnail

/**
 * Draws the slide's drawable on tablets or in portrait, adding large horizontal padding after the
 * caller's modifier. On a phone in landscape it emits nothing, so the surrounding box stays empty
 * at its fixed height.
 */
@Composable
private fun OnboardingImage(thumbnail: Thumbnail.DrawableThumbnail, modifier: Modifier = Modifier) {
    val configuration: Configuration = LocalConfiguration.current
    val context = LocalContext.current
    val isTablet: Boolean = DeviceUtils.isTablet(context)
    val currentDeviceOrientation = configuration.orientation
    val onBoardingOrientation = Configuration.ORIENTATION_PORTRAIT
    // The image is only shown on tablets or when the phone is in portrait
    if (isTablet || currentDeviceOrientation == onBoardingOrientation) {
        val horizontalPadding = Modifier.padding(horizontal = MaterialTheme.spacing.large)
        Image(
            painter = painterResource(id = thumbnail.drawableRes),
            contentDescription = thumbnail.contentDescription,
            modifier = modifier.then(horizontalPadding)
        )
    }
}

@Composable
fun OnboardingPagerHeader(pagerState: PagerState, onboardingPages: List<OnboardingPageUiModel>
) {
    val localDensity = LocalDensity.current
    val configuration = LocalConfiguration.current

    // Starts at the configuration's screen height, then takes the pager's measured height in dp
    // after each layout pass. The callback is remembered per density, so recompositions reuse the
    // same lambda.
    var screenHeightDp by remember { mutableStateOf(configuration.screenHeightDp.dp) }
    val updateHeight = remember(localDensity) {
        { coordinates: LayoutCoordinates ->
            screenHeightDp = with(localDensity) { coordinates.size.height.toDp() }
        }
    }

    // Each page index is used directly as a list index, so the pager's page count must not exceed
    // onboardingPages.size or the lookup throws.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned(updateHeight)
    ) { page ->
        val slide = onboardingPages[page]

        // The resource value is read as a whole-number percentage; for example, 40 on a screen 800
        // dp tall gives a 320 dp image box.
        val percent = integerResource(R.integer.onboarding_guideline_percent) / 100f

        val configuration = LocalConfiguration.current
        // The box height follows the configuration's screen height rather than the pager's
        // measured height.
        val screenHeightDp = configuration.screenHeightDp.toFloat()

        Column(
            Modifier.Companion
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Side margins come from a dimension resource, and the bottom padding is
            // stepperBottomPadding plus extraLarge spacing. Scrolling keeps tall content
            // reachable.
            Column(
                modifier = Modifier.Companion
                    .padding(horizontal = dimensionResource(R.dimen.onboarding_margin_horizontal_default))
                    .padding(bottom = stepperBottomPadding + MaterialTheme.spacing.extraLarge)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed-height slot keeps the title at the same offset on every page, whether
                // or not the image is drawn.
                Box(
                    modifier = Modifier.Companion
                        .height(screenHeightDp.times(percent).dp),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    OnboardingImage(slide.image)
                }
                OnboardingTitle(slide.title)

                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                OnboardingDescription(slide.description)

                Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
            }
        }
    }
}
