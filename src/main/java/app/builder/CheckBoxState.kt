/*
 * Checked flag of one content's checkbox and its action, typed as a CardBase.
 */
package app.builder

import fr.talviren.domain.models.Action

data class CheckBoxState(val action: Action, val contentId: String, val isChecked: Boolean) : CardBase
