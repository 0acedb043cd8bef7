/*
 * Wraps single UI models into the matching Accessory variant, one stateless function per variant,
 * so callers can build accessories for cards and footer zones without using the variant
 * constructors. Each function passes its argument through as uiModel, except the progress button,
 * which combines two models.
 */
package ads.ui

import app.ui.model.Accessory.ButtonAccessory
import app.ui.model.Accessory.CheckBoxAccessory
import app.ui.model.Accessory.IconAccessory
import app.ui.model.Accessory.LogoAccessory
import app.ui.model.Accessory.ProgressButtonAccessory
import app.ui.model.Accessory.TextAccessory
import app.ui.model.IconUiModel
import app.ui.model.ListeningProgressUiModel
import app.ui.model.LogoUiModel
import app.ui.model.RowProgressButtonUiModel
import app.ui.model.Scale
import app.ui.model.TextUiModel
import button.ButtonUiModel
import ui.checkbox.CheckBoxUiModel

class AccessoryFactory {
    fun ofButton(button: ButtonUiModel): ButtonAccessory = ButtonAccessory(uiModel = button)
    fun ofCheckBox(checkBox: CheckBoxUiModel): CheckBoxAccessory = CheckBoxAccessory(uiModel = checkBox)
    /**
     * Puts the progress and the button into one row model at Scale.SMALL, the accessory-sized form
     * of the row that ContentFactory builds at Scale.BIG.
     */
    fun ofProgressButton(progress: ListeningProgressUiModel, button: ButtonUiModel): ProgressButtonAccessory =
        ProgressButtonAccessory(uiModel = RowProgressButtonUiModel(progress = progress, button = button, Scale.SMALL))
    fun ofIcon(icon: IconUiModel): IconAccessory =
        IconAccessory(uiModel = icon)
    fun ofLogo(logo: LogoUiModel): LogoAccessory =
        LogoAccessory(uiModel = logo)
    fun ofText(text: TextUiModel): TextAccessory =
        TextAccessory(uiModel = text)
}
