package alarm.view.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.alarmColors
import theme.alarmSpacing
import theme.alarmTypography
import app.alarm.ui.AlarmStateUiModel

/**
 * Displays the label of an alarm section.
 */
internal class AlarmLabelItem(private val section: AlarmStateUiModel.Section) :
    @Composable (LazyItemScope) -> Unit {
    /**
     * Invoked once per lazy list item, so the label is read from the section on every
     * recomposition and is not cached.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        val dateAndTimeText =
            section.content.label
        val typography = MaterialTheme.alarmTypography
        val itemTextColor = MaterialTheme.alarmColors.text
        // Filling the parent's width only works inside the lazy item scope, hence the receiver
        // switch to item.
        Text(
            text = dateAndTimeText,
            modifier =
                with(item) { Modifier.fillParentMaxWidth() }
                    .padding(
                        bottom =
                            MaterialTheme.alarmSpacing.medium,
                    ),
            color = itemTextColor,
            style = typography.body,
        )
    }
}
