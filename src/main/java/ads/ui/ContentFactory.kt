/*
 * Builds each kind of FooterZone from its inner content and keeps no state between calls. The
 * list-based zones wrap their accessories in ActionList, and the play zone builds its own row
 * model, so callers pass only the raw progress and button.
 */
package ads.ui

import app.actionbar.ActionBarContent
import app.ui.model.Accessory
import app.ui.model.ActionList
import app.ui.model.FooterZone
import app.ui.model.ListeningProgressUiModel
import app.ui.model.RowProgressButtonUiModel
import app.ui.model.Scale
import button.ButtonTrayUiModel
import button.ButtonUiModel

class ContentFactory {
    fun ofActionBar(content: ActionBarContent): FooterZone.ActionBarZone =
        FooterZone.ActionBarZone(content = content)

    fun ofButtonTray(widget: ButtonTrayUiModel): FooterZone.ButtonTrayZone =
        FooterZone.ButtonTrayZone(widget = widget)

    fun ofItems (items: List<Accessory>): FooterZone.ColumnZone =
        FooterZone.ColumnZone(ActionList(items = items))

    /**
     * The two lists stay separate, and ItemBuilder reads leading before trailing when it collects
     * accessibility actions.
     */
    fun ofLeadingTrailing (leading: List<Accessory>, trailing: List<Accessory>): FooterZone.LeadingAndTrailingZone =
            FooterZone.LeadingAndTrailingZone(ActionList(leading), ActionList(trailing))

    /**
     * Uses Scale.BIG, the large form of the row that AccessoryFactory builds at Scale.SMALL.
     */
    fun ofPlayWithProgress(progress: ListeningProgressUiModel, button: ButtonUiModel): FooterZone.PlayWithProgressZone =
            FooterZone.PlayWithProgressZone(content = RowProgressButtonUiModel(progress = progress, button = button, size = Scale.BIG))
}
