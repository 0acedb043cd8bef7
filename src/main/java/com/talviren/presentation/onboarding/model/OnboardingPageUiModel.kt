/*
 * Describes one onboarding page for rendering: its image, texts, a pager stepper, a required
 * primary button, an optional secondary button and the domain screen it belongs to. Action objects
 * nested in these models turn UI callbacks into events on a shared UiEventHandler for
 * OnboardingUiStateMachine. Value callbacks arrive as Any? and are cast to Int or Boolean before
 * they are forwarded. Page selection and Next clicks send Success events, the notifications toggle
 * sends an Idle event, and the battery optimization toggle sends a UiAction.
 */
package com.talviren.presentation.onboarding.model

import buttoncolors.ButtonColors
import buttoncolors.ButtonColorMode
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.content.ButtonContent.IconResContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.utils.ButtonAction
import com.talviren.design.utils.ClickAction
import com.talviren.design.utils.ButtonAction.ValueAction
import com.talviren.domain.onboarding.model.OnboardingScreen
import com.talviren.presentation.onboarding.Idle
import com.talviren.presentation.onboarding.OnboardingUiStateMachine
import com.talviren.presentation.onboarding.Success
import com.talviren.presentation.onboarding.UiAction
import com.talviren.presentation.UiEventHandler
import thumbnail.Thumbnail.DrawableThumbnail

/**
 * This data class represents a single onboarding page UI model.
 */
data class OnboardingPageUiModel(
    val image: DrawableThumbnail,
    val title: String,
    val description: String,
    val stepper: StepperUiModel,
    val primaryButton: ButtonUiModel.ActionButton,
    val secondaryButton: ButtonUiModel.Secondary?,
    val onboardingScreen: OnboardingScreen,
) {
    /**
     * currentPageNumber and pageCount are stored exactly as given, with no range check between
     * them.
     */
    data class StepperUiModel(
        val currentPageNumber: Int,
        val pageCount: Int,
        val action: ValueAction,
    ) {
        data class ScrollOnPageAction(
            val uiInputHandler: UiEventHandler<OnboardingUiStateMachine.Event>,
        ) : ValueAction {
            /**
             * The value must be an Int page index, because the unchecked cast throws for null or
             * any other type.
             */
            override fun onValue(value: Any?) = onPageSelected(value as Int)
            fun onPageSelected(page: Int) {
                uiInputHandler.handle(Success.ScrollOnPageEvent(page = page))
            }
        }
    }

    /**
     * Base type for every page button; subclasses narrow action to ClickAction or ValueAction
     * where they need to.
     */
    sealed class ButtonUiModel(
        open val content: ButtonContent,
        open val action: ButtonAction,
        open val buttonStyle: ButtonStyle,
    ) {
        enum class PermissionType {
            Notifications,
            BatteryOptimization,
        }

        /**
         * Next and Permission extend this, so primaryButton is either an icon arrow or a
         * permission request.
         */
        sealed class ActionButton(
            override val content: ButtonContent,
            override val action: ButtonAction,
            override val buttonStyle: ButtonStyle,
        ) : ButtonUiModel(content, action, buttonStyle)

        data class Secondary(
            override val content: ButtonContent,
            override val action: ClickAction,
            override val buttonStyle: ButtonStyle = ButtonStyle.BLANKED,
            val colors: ButtonColors = ButtonColors.Blanked(ButtonColorMode.Default),
            val isEnabled: Boolean = true,
        ) : ButtonUiModel(content, action, buttonStyle) {
            /**
             * Click handler that does nothing, for a secondary button whose click should have no
             * effect.
             */
            object NoOpAction : ClickAction {
                override fun click() = Unit
            }
        }

        /**
         * The style is fixed to BLANKED and the content must be an icon, so callers cannot choose
         * either.
         */
        data class Next(
            override val content: IconResContent,
            override val action: ClickAction,
        ) : ActionButton(content, action, ButtonStyle.BLANKED) {
            /**
             * hasNoNext is set when the action is built and is sent unchanged with every click.
             */
            data class ScrollOnNextAction(
                val uiInputHandler: UiEventHandler<OnboardingUiStateMachine.Event>,
                val hasNoNext: Boolean,
            ) : ClickAction {
                override fun click() {
                    uiInputHandler.handle(Success.ScrollOnNextEvent(hasNoNext))
                }
            }
        }

        /**
         * Defaults to FILLED, while Next and Secondary default to BLANKED.
         */
        data class Permission(
            override val content: ButtonContent,
            override val action: ValueAction,
            override val buttonStyle: ButtonStyle = ButtonStyle.FILLED,
            val permission: PermissionType,
        ) : ActionButton(content, action, buttonStyle) {
            data class NotificationsAction(
                val uiInputHandler: UiEventHandler<OnboardingUiStateMachine.Event>,
            ) : ValueAction {
                /**
                 * Expects the Boolean state of the toggle, because the cast throws for null or any
                 * other type.
                 */
                override fun onValue(value: Any?) = onChanged(value as Boolean)
                fun onChanged(value: Boolean) {
                    uiInputHandler.handle(Idle.NotificationsChanged(enabled = value))
                }
            }

            data class BatteryOptimizationAction(
                val uiInputHandler: UiEventHandler<OnboardingUiStateMachine.Event>,
            ) : ValueAction {
                override fun onValue(value: Any?) = onChanged(value as Boolean)
                fun onChanged(value: Boolean) {
                    // The notifications toggle sends an Idle event, but this toggle is sent as a
                    // UiAction instead.
                    uiInputHandler.handle(UiAction.ShowBatteryOptimization(enabled = value))
                }
            }
        }
    }
}
