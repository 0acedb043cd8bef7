/*
 * Declares callbacks for a view being added to or removed from a hierarchy.
 */
package app.viewability;

import android.view.View;

public interface ViewHierarchyListener {

    void onViewAdded(View view);

    void onViewRemoved(View view);
}
