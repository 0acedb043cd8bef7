package sheetmodifier

import android.content.Context
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The frame of a sheet's content: never taller than the screen of [context] (the sheet itself
 * already keeps clear of the system bars).
 */
fun Modifier.sheetContainer(context: Context): Modifier =
    heightIn(max = context.resources.configuration.screenHeightDp.dp)
