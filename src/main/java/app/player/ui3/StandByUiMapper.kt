/*
 * Builds the sleep timer picker from a `StandByList`. The list holds the available timer options
 * and the one currently running. Each option becomes a selectable item, selected when it matches
 * the current timer, and the stop option is styled as a warning. The header is built from the
 * current timer. Its subtitle shows remaining minutes only for a duration timer, and its
 * accessibility label describes what is scheduled. Remaining time is computed from the injected
 * `Clock` at each call, so the output depends on when `map` runs.
 */
package app.player.ui3

import app.di15.PlayerLabelMapper
import app.di15.PlayerText
import app.di15.PlayerTextWithParams
import app.player.SleepTimer
import app.player.StandBy as TimerOn
import app.player.StandByList
import app.player.remainingStandByTime
import app.progress.toProgressList
import app.ui.action.ActionFactory
import kotlinx.datetime.Clock
import kotlin.time.Duration
import ui.model.ItemGroupUiModel
import ui.model.ItemListUiModel
import ui.model.SelectableItemUiModel
import ui.model.TitleUiModel

class StandByUiMapper(
    private val actionUiFactory: ActionFactory,
    private val clock: Clock,
    private val resources: PlayerLabelMapper
) {
    /**
     * The visible text and the accessibility label are the same status string. Submitting passes
     * the `SleepTimer` itself to the factory.
     */
    private fun SleepTimer.toStandByItem(selected: Boolean): SelectableItemUiModel {
        return SelectableItemUiModel(
            id = toString(),
            text = toStatusText(),
            select = actionUiFactory.onSubmit(this),
            isSelected = selected,
            type = toItemType(),
            accessibilityLabel = toStatusText()
        )
    }

    /**
     * Only a duration timer reads the clock. End-of-program has its own text, and every other
     * type, the timer being off included, reports nothing scheduled.
     */
    private fun TimerOn.toScheduleText(): String {
        return when (type) {
            is SleepTimer.DurationTimer -> {
                remainingStandByTime(clock.now()).toCountDownText()
            }
            is SleepTimer.EndOfProgramTimer -> {
                resources.describeText(text = PlayerText.StandByScheduledByEndOfCurrentProgram)
            }
            else -> {
                resources.describeText(text = PlayerText.StandByNothingScheduled)
            }
        }
    }

    /**
     * With the "mn " unit, 12 min 30 s left gives "12mn", which fills the count-down template.
     */
    private fun Duration.toCountDownText(): String {
        return resources.describeTextWithParams(
            PlayerTextWithParams.StandByScheduledCountDownInMinutes,
            formatDuration(this, "mn ")
        )
    }

    /**
     * Returns null for every type except a duration timer, which leaves the header without a
     * subtitle.
     */
    private fun TimerOn.toRemainingText(): String? {
        return when (type) {
            is SleepTimer.DurationTimer -> remainingStandByTime(clock.now()).toRemainingMinutesText()
            else -> null
        }
    }

    /**
     * Passes bare whole minutes, so 12 min 30 s gives "12", and the template supplies the unit.
     */
    private fun Duration.toRemainingMinutesText(): String {
        return resources.describeTextWithParams(
            PlayerTextWithParams.StandByRemainingMinutes,
            formatDuration(this)
        )
    }

    // Whole minutes followed by the unit, e.g. 12 min 30 s with "mn " gives "12mn".
    private fun formatDuration(duration: Duration, unit: String = ""): String =
        "${duration.inWholeMinutes}$unit".trim()

    // A timer option's label, e.g. 15 min gives "15 min", 90 min gives "1 h 30 min".
    private fun Duration.formatTime(): String =
        toComponents { hours, minutes, _, _ ->
            when {
                // Hours are checked first, so a zero duration gives "0 min" and not "0 h".
                hours == 0L -> "$minutes min"
                // A whole number of hours drops the minutes, so 120 min gives "2 h".
                minutes == 0 -> "$hours h"
                else -> "$hours h $minutes min"
            }
        }

    /**
     * The `when` is exhaustive, with the two fixed timers matched by equality and a duration timer
     * by type.
     */
    private fun SleepTimer.toStatusText(): String {
        return when (this) {
            SleepTimer.EndOfProgramTimer -> resources.describeText(PlayerText.StandByEndOfProgram)
            SleepTimer.TimerOff -> resources.describeText(PlayerText.StandByStop)
            is SleepTimer.DurationTimer -> duration.formatTime()
        }
    }

    /**
     * Feeds the current timer's schedule text, such as a minute count-down, into the selection
     * template. Only the header's accessibility label uses it.
     */
    private fun StandByList.toHeaderText(): String {
        return resources.describeTextWithParams(
            PlayerTextWithParams.SelectStandby,
            current.toScheduleText()
        )
    }

    /**
     * Only the stop option is a warning item. Every other option is normal.
     */
    private fun SleepTimer.toItemType() = when (this) {
        is SleepTimer.TimerOff -> SelectableItemUiModel.SelectableItemType.Warning
        else -> SelectableItemUiModel.SelectableItemType.Normal
    }

    /**
     * A duration option is selected only when the current timer is also a duration timer of equal
     * length. Otherwise the safe cast gives null and the comparison is false. The other two
     * options match by equality.
     */
    private fun StandByList.isSelected(sleepTimer: SleepTimer): Boolean {
        return when (sleepTimer) {
            is SleepTimer.DurationTimer -> sleepTimer.duration == (current.type as? SleepTimer.DurationTimer)?.duration
            is SleepTimer.EndOfProgramTimer -> current.type == SleepTimer.EndOfProgramTimer
            is SleepTimer.TimerOff -> current.type == SleepTimer.TimerOff
        }
    }

    /**
     * Options keep the order of `availableList`. A given current timer marks at most one duration
     * option, plus its own fixed option, as selected.
     */
    fun map(standByList: StandByList): ItemListUiModel {
        return ItemListUiModel.HeaderItemListUiModel.GroupedItemListUiModel(
            items = listOf(
                ItemGroupUiModel(
                    id = "",
                    button = null,
                    text = null,
                    selectableItemList = standByList.availableList
                        .map {
                            it.toStandByItem(
                                selected = standByList.isSelected(it)
                            )
                        }
                        .toProgressList(),
                    shouldDismissOnSelectionChange = true
                )
            ).toProgressList(),
            header = TitleUiModel.Title(
                title = resources.describeText(text = PlayerText.StandbyTitle),
                subtitle = standByList.current.toRemainingText(),
                accessibilityLabel = standByList.toHeaderText()
            ),
            dismiss = actionUiFactory.onClose(),
            closeLabel = resources.describeText(text = PlayerText.Close)
        )
    }
}
