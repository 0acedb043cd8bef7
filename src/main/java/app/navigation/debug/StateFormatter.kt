/*
 * Renders a TabState as a debug string made of the per-tab states, the current content state and
 * the dialog. formatTabState is the only public entry point. It builds its parts with formatTabs,
 * formatContent and formatDialog. The tab and content paths recurse into formatState, which
 * dispatches on the AppState subtype. The formatter keeps no state, so calls need no particular
 * order.
 */
package app.navigation.debug

import app.navigation.debug.StateFormatHelper.Companion.formatAccountParams
import app.navigation.debug.StateFormatHelper.Companion.formatStateClassName
import app.navigation.debug.StateFormatHelper.Companion.formatTab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.tab.TabState
import fr.talviren.domain.models.LayoutRequest

internal class StateFormatter {

    private fun formatRequest(request: LayoutRequest): String =
        "${LayoutRequest::class.simpleName} = ${request.describe()}"

    /**
     * The target is formatted through formatState, so a chain of starting states is printed
     * recursively.
     */
    private fun formatStartingState(state: AppState.StartingState): String =
        "target = ${formatState(state.targetState)}"

    /**
     * trimIndent drops the blank first and last lines and the common indent, leaving just "content
     * = (...)".
     */
    private fun formatContent(state: AppState): String = """
        content = (${formatState(state)})
    """.trimIndent()

    /**
     * A null dialog is printed as "(null)" instead of being left out, so the output of
     * formatTabState always has a dialog field.
     */
    private fun formatDialog(dialog: LayoutRequest.Dialog?): String =
        if (dialog == null) {
            "dialog = (null)"
        } else {
            val type = dialog.type
            val id = dialog.id
            val requestData = formatRequestData(dialog.requestData)
            "dialog = (type = $type, id = $id, requestDate = $requestData)"
        }

    /**
     * A Dialog request shows only its request data; any other request falls back to toString.
     */
    private fun LayoutRequest.describe(): String = when (this) {
        is LayoutRequest.Dialog -> formatRequestData(requestData)
        else -> this.toString()
    }

    /**
     * Branch order matters: Authenticate comes before StartingState, and the specific Tabbed
     * subtypes come before plain Tabbed. Otherwise the broader branch would match first and drop
     * their extra fields. For example, an Account state prints "Account: (Tab = <tab>,
     * AccountParams = <params>)".
     */
    private fun formatState(state: AppState): String = when (state) {
        is AppState.StartingState.Authenticate ->
            "${formatStateClassName(state)}: (${formatAccountParams(state.params)}, ${formatStartingState(state)})"

        is AppState.StartingState ->
            "${formatStateClassName(state)}: (${formatStartingState(state)})"

        is AppState.Tabbed.Settings ->
            "${formatStateClassName(state)}: (${formatTab(state)}, ${formatRequest(state.layoutRequest)})"

        is AppState.Tabbed.Research ->
            "${formatStateClassName(state)}: (${formatTab(state)}, ${formatRequest(state.layoutRequest)})"

        is AppState.Tabbed.Epg ->
            "${formatStateClassName(state)}: (${formatTab(state)}, ${formatRequest(state.layoutRequest)})"

        is AppState.Tabbed.Account ->
            "${formatStateClassName(state)}: (${formatTab(state)}, ${formatAccountParams(state.params)})"

        is AppState.Tabbed.Layout ->
            "${formatStateClassName(state)}: (${formatTab(state)}, ${formatRequest(state.layoutRequest)})"

        is AppState.Tabbed ->
            "${formatStateClassName(state)}: (${formatTab(state)})"
    }

    /**
     * Image, Promote and Edition print via toString, while Story prints only its class name. A
     * null name becomes the text "null" through the template.
     */
    private fun formatRequestData(data: LayoutRequest.Dialog.RequestData): String = when (data) {
        is LayoutRequest.Dialog.RequestData.Image,
        is LayoutRequest.Dialog.RequestData.Promote -> data.toString()

        is LayoutRequest.Dialog.RequestData.Edition -> data.toString()
        is LayoutRequest.Dialog.RequestData.Story -> "${formatStateClassName(data)}"
    }

    /**
     * Each value is cast to AppState, so a value of any other type throws ClassCastException.
     * Entries are joined as "key/state" with "; ", so two tabs give "tabs = (A/x; B/y)" and an
     * empty map gives "tabs = ()".
     */
    private fun formatTabs(map: Map<*, *>): String {
        val formattedTabs = map.map { (key, value) ->
            val formattedValue = formatState(value as AppState)
            "$key/$formattedValue"
        }.joinToString(separator = "; ")
        return """
        tabs = ($formattedTabs)
    """.trimIndent()
    }

    /**
     * The result has the shape "TabState -> <class>: (tabs = (...), content = (...), dialog =
     * (...))".
     */
    fun formatTabState(state: TabState): String = """
        ${TabState::class.simpleName} -> ${formatStateClassName(state)}: (${formatTabs(state.tabs)}, ${formatContent(
        state.content
    )}, ${formatDialog(state.dialog)})
    """.trimIndent()
}
