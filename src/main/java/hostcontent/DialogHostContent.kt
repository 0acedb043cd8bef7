package hostcontent

import com.talviren.design.compose.widgets.dialog.AlertDialogModels

/** The dialog a DialogHostState currently shows. */
data class DialogHostContent(val dialogProperty: AlertDialogModels)
