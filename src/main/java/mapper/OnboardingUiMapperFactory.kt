/*
 * Maps the onboarding state machine's three states to the screen. Loading stays a loading state.
 * Idle becomes an account-creation step whose code is sent back as a Loading event. Onboarding
 * data becomes the list of pages, plus an analytics callback that reports each screen shown. Each
 * page is built from its screen kind, its position and whether notifications are already allowed;
 * together these choose its picture, texts, stepper and buttons. Every action on a page sends its
 * event to the view model.
 */
package mapper

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.utils.ClickAction
import com.talviren.domain.onboarding.model.OnboardingScreen
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.onboarding.DismissBatteryOptimization
import com.talviren.presentation.onboarding.Loading
import com.talviren.presentation.onboarding.OnboardingUiStateMachine
import com.talviren.presentation.onboarding.ScreenShown
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel.ButtonUiModel
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import textresource.TextResource
import thumbnail.Thumbnail
import uistate.OnboardingUiState

/** Builds the onboarding's UI mapper for one view model. */
class OnboardingUiMapperFactory @Inject constructor(
    private val context: Context,
) {
    fun create(vm: UiEventHandler<OnboardingUiStateMachine.Event>) = OnboardingUiMapper(context, vm)
}

/** Turns the state machine's state into what the screen shows; every user action goes to [vm]. */
class OnboardingUiMapper(
    private val context: Context,
    private val vm: UiEventHandler<OnboardingUiStateMachine.Event>,
) {
    fun map(state: OnboardingUiStateMachine.UiState): OnboardingUiState = when (state) {
        OnboardingUiStateMachine.UiState.Loading -> OnboardingUiState.Loading
        OnboardingUiStateMachine.UiState.Idle -> OnboardingUiState.AccountCreation { code -> vm.handle(Loading(code)) }
        is OnboardingUiStateMachine.UiState.OnboardingData -> OnboardingUiState.Loaded(
            pages = state.onboardingScreens.mapIndexed { index, screen ->
                mapPage(screen, index, state.onboardingScreens.size, state.areNotificationsAccepted)
            },
            analytics = { screen -> vm.handle(ScreenShown(screen)) },
        )
    }

    private fun mapPage(
        screen: OnboardingScreen,
        index: Int,
        pageCount: Int,
        areNotificationsAccepted: Boolean,
    ): OnboardingPageUiModel {
        // Next scrolls on. hasNoNext is true only for the last page: with 3 pages, index 2 gives 2
        // == 3 - 1.
        val next = ButtonUiModel.Next(
            content = ButtonContent.IconResContent(TextResource.Resource(R.string.onboarding_next)),
            action = ButtonUiModel.Next.ScrollOnNextAction(vm, hasNoNext = index == pageCount - 1),
        )
        // Once notifications are allowed, the page only moves on; before, it asks or can be skipped.
        val (primary, secondary) = when (screen) {
            // The catalog page has only Next.
            OnboardingScreen.Catalog -> next to null
            OnboardingScreen.Notifications ->
                if (areNotificationsAccepted) {
                    next to null
                } else {
                    // The not-now button reuses next.action, so skipping moves on exactly as Next
                    // does.
                    ButtonUiModel.Permission(
                        content = label(R.string.onboarding_notifications_allow),
                        action = ButtonUiModel.Permission.NotificationsAction(vm),
                        permission = ButtonUiModel.PermissionType.Notifications,
                    ) to notNow(next.action)
                }
            // The battery page always asks, whatever the notifications flag. Its not-now button
            // sends DismissBatteryOptimization instead of reusing Next's action.
            OnboardingScreen.IgnoreBatteryOptimization -> ButtonUiModel.Permission(
                content = label(R.string.onboarding_battery_allow),
                action = ButtonUiModel.Permission.BatteryOptimizationAction(vm),
                permission = ButtonUiModel.PermissionType.BatteryOptimization,
            ) to notNow { vm.handle(DismissBatteryOptimization) }
        }
        // A Triple of drawable, title and description resources; the title string also serves as
        // the image's description.
        val (image, title, description) = when (screen) {
            OnboardingScreen.Catalog -> Triple(
                R.drawable.img_onboarding_first_generic, R.string.onboarding_catalog_title, R.string.onboarding_catalog_description,
            )
            OnboardingScreen.Notifications -> Triple(
                R.drawable.img_onboarding_second_generic, R.string.onboarding_notifications_title, R.string.onboarding_notifications_description,
            )
            OnboardingScreen.IgnoreBatteryOptimization -> Triple(
                R.drawable.img_onboarding_battery_optim, R.string.onboarding_battery_title, R.string.onboarding_battery_description,
            )
        }
        // The stepper gets the zero-based index as currentPageNumber, so the first of 3 pages is 0
        // of 3.
        return OnboardingPageUiModel(
            image = thumbnail(image, title),
            title = context.getString(title),
            description = context.getString(description),
            stepper = OnboardingPageUiModel.StepperUiModel(
                currentPageNumber = index,
                pageCount = pageCount,
                action = OnboardingPageUiModel.StepperUiModel.ScrollOnPageAction(vm),
            ),
            primaryButton = primary,
            secondaryButton = secondary,
            onboardingScreen = screen,
        )
    }

    /**
     * Wraps a string resource as a button label; both permission buttons and the not-now button
     * use it.
     */
    private fun label(@StringRes text: Int) = ButtonContent.LabelResContent(TextResource.Resource(text))

    /**
     * Every secondary button is the not-now label with the action it is given.
     */
    private fun notNow(action: ClickAction) = ButtonUiModel.Secondary(label(R.string.onboarding_not_now), action)

    /**
     * Resolves the description through the context while the page is being built.
     */
    private fun thumbnail(@DrawableRes image: Int, @StringRes description: Int) =
        Thumbnail.DrawableThumbnail(image, context.getString(description))
}
