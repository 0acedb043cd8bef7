/*
 * Gathers an action and a content id from setter blocks and turns them into a CheckBoxState that
 * always starts unchecked. Both setters must run with non-null results before build, or build
 * throws.
 */
package app.layout5

import app.builder.CheckBoxState
import fr.talviren.domain.models.Action

class CheckBoxScope() {
    private var action: Action? = null
    private var contentId: String? = null

    fun build(): CheckBoxState {
        val action = requireNotNull(this.action) { "CheckBox action must not be null" }
        val contentId = requireNotNull(this.contentId) { "CheckBox contentId must not be null" }

        return CheckBoxState(
            action = action,
            contentId = contentId,
            isChecked = false
        )
    }

    fun setAction(id: Any?, block: Function1<Any?, Any?>) {
        // A block result that is neither an Action nor null throws ClassCastException here.
        action = block(id) as Action?
    }

    fun setContentId(id: Any?, block: Function1<Any?, Any?>) {
        contentId = block(id) as String?
    }
}
