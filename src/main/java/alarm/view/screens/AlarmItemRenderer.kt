package alarm.view.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alarm.ui.AlarmStateUiModel

/**
 * Displays an alarm item followed by its divider when needed.
 *
 * @param section The alarm list state to display.
 * @param itemCount The total number of items.
 */
internal class AlarmItemRenderer(
    private val section: AlarmStateUiModel.List,
    private val itemCount: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // Index must lie within section.alarms.items, otherwise the list lookup throws; itemCount
        // is passed separately and is not checked against the list size here.
        AlarmListItem(
            alarm =
                section.alarms.items[index],
            index = index,
            alarmCount = itemCount,
            modifier = with(item) { Modifier.fillParentMaxWidth() },
        )
        // Divider placement depends on index and itemCount, so both must describe the same list.
        DividerIfNeeded(
            index = index,
            alarmCount = itemCount,
        )
    }
}
