/*
 * Renders an alarm section's title as one full-width text row in a lazy list. Each instance wraps
 * one section and is a composable function of LazyItemScope, which the list invokes for that row.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmSpacing
import app.alarm.theme.alarmTypography
import app.alarm.ui.AlarmStateUiModel

/**
 * Displays the label of an alarm section.
 */
internal class AlarmLabelItem(private val section: AlarmStateUiModel.List) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val dateAndTimeText =
            section.alarms.title
        val typography = MaterialTheme.alarmTypography
        val itemTextColor = MaterialTheme.alarmColors.contentPrimary
        // The with(item) call is required because fillParentMaxWidth exists only on LazyItemScope;
        // it sizes the text to the list's width, not to the text's own width.
        Text(
            text = dateAndTimeText,
            modifier =
                with(item) { Modifier.fillParentMaxWidth() }
                    .padding(
                        bottom =
                            MaterialTheme.alarmSpacing.medium2,
                    ),
            color = itemTextColor,
            style = typography.textLarge,
        )
    }
}
