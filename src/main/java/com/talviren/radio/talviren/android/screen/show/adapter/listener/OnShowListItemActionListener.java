/*
 * Callback that receives the show header row's new expanded state each time a click toggles it.
 */
package com.talviren.radio.talviren.android.screen.show.adapter.listener;

public interface OnShowListItemActionListener {

    void onHeaderItemExpanded(boolean isExpanded);

}
