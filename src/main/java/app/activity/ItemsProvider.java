package app.activity;

import java.util.List;

import event.ActivityEvent;

/** Supplies a list of items for a given event. */
public interface ItemsProvider {

    /**
     * Loads the items for the given event.
     *
     * @param event The event the items are loaded for.
     * @return the loaded items.
     */
    public List<?> loadItems(ActivityEvent event);
}
