/*
 * One shared style object, built once from the progress module's indicatorSize and strokeWidth
 * values.
 */
package bottomsheet.download

import player.view.download.DownloadIndicatorStyle
import ui.progress.indicatorSize
import ui.progress.strokeWidth

/** The sheet's download indicator: the standard pie size and ring. */
object DownloadIndicatorDefaults {
    val style = DownloadIndicatorStyle(size = indicatorSize, strokeWidth = strokeWidth)
}
