package app.edition;

/**
 * Receives user events of the edition mode.
 */
public interface EditionEventHandler {
    /**
     * Called with each selection change the user makes in edition mode.
     */
    void onSelectionChanged(EditionEvent.UserEvent event);
}
