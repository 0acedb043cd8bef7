package app.navigation.debug

import app.ui.model.Labeled
import com.talviren.presentation.navigation.internal.tab.TabEvent

/**
 * The accessibility label has a fixed default. Being a data class, equality also compares the
 * handler.
 */
data class TabNavigationUiAction(
    private val handler: TabEvent.Listener,
    private val event: TabEvent,
    private val accessibility: String = "Action Tab Navigation à définir",
) : Labeled {

    // Labeled is a Java interface, so its label is served through the getter.
    override fun getLabel() = accessibility

    /**
     * A click passes the stored event to the handler unchanged.
     */
    override fun onClick() = handler.handle(event)
}
