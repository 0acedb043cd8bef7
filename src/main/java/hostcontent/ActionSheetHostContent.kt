package hostcontent

import model.ActionSheetItem

/** The action sheet an ActionSheetModalHostState currently shows. */
data class ActionSheetHostContent(val actionSheetProperty: ActionSheetItem)
