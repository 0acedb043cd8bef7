/*
 * Renders uiModel.ringtones as a lazy list inside a dropdown whose visibility is read from and
 * written to [expanded]. Clicking an entry stores it in [fieldExpanded], closes the menu and then
 * runs that entry's action, in that order.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.alarm.ui.AlarmEditUiModel
import app.alarm.ui.RingtoneUiModel

/*
 * Dropdown listing the ringtones; picking one stores it, closes the menu and runs its action.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class RingtonesMenuContent(
    private val onRingtoneSelected: ExposedDropdownMenuBoxScope,
    private val expanded: MutableState<Boolean>,
    private val uiModel: AlarmEditUiModel,
    private val fieldExpanded: MutableState<RingtoneUiModel>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading expanded.value here makes this composable recompose whenever the menu is opened
        // or closed elsewhere.
        val menuOpen = expanded.value
        // Called on an outside tap or back press; it only closes the menu and leaves the current
        // selection in fieldExpanded unchanged.
        val onDismissMenu = remember { { expanded.value = false } }
        // exposedDropdownSize comes from the box scope and sizes the menu to the width of the
        // anchor it drops from.
        DropdownMenu(
            expanded = menuOpen,
            onDismissRequest = onDismissMenu,
            modifier = with(onRingtoneSelected) { Modifier.exposedDropdownSize() },
        ) {
            // The fixed 400 by 400 dp box gives the lazy column a bounded height, because the
            // menu's own content scrolls vertically and would otherwise hand it an unbounded one.
            Box(modifier = Modifier.size(DpSize(400.dp, 400.dp))) {
                // Keyed on uiModel, so a new model rebuilds the item list; with three ringtones it
                // emits three items for indexes 0, 1 and 2.
                val listContent: LazyListScope.() -> Unit = remember(uiModel) {
                    {
                        items(
                            count = uiModel.ringtones.size,
                            key = { uiModel.ringtones[it].hashCode() },
                        ) { index ->
                            val ringtoneUiModel = uiModel.ringtones[index]
                            val onItemClick = remember(ringtoneUiModel) {
                                {
                                    // The selection is written before the menu closes and before
                                    // the action runs, so the action already sees the new value in
                                    // fieldExpanded.
                                    fieldExpanded.value = ringtoneUiModel
                                    expanded.value = false
                                    ringtoneUiModel.action()
                                }
                            }
                            // Each row gets the click lambda built just above for its own entry.
                            ringtoneSection(ringtoneUiModel, onItemClick)
                        }
                    }
                }
                LazyColumn(content = listContent)
            }
        }
    }
}
