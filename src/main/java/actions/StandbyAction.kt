package actions

import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.radio.talviren.android.R

/** The actions sheet's entry that opens the standby (sleep timer) screen. */
object StandbyAction : ActionsSheetItemProperty.Action.Contextual(
    iconResId = R.drawable.ic_player_standby,
    labelResId = R.string.actions_sheet_standby_label,
)
