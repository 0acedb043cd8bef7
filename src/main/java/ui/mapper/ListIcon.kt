/*
 * Picks the drawable file name for a content-list button, with one file for the add state and one
 * for the checked state for each of the four list types.
 */
package ui.mapper

import app.builder.ContentListType

internal fun getListAddIcon(listType: ContentListType): String = when (listType) {
    ContentListType.Follow -> "ic_add.xml"
    ContentListType.Bookmark -> "ic_bookmark_stroked.xml"
    ContentListType.Favorite -> "ic_heart_stroked.xml"
    ContentListType.Queue -> "ic_list_add_stroked.xml"
}

internal fun getListCheckedIcon(listType: ContentListType): String = when (listType) {
    ContentListType.Follow -> "ic_checkmark.xml"
    ContentListType.Bookmark -> "ic_bookmark_filled.xml"
    ContentListType.Favorite -> "ic_heart_filled.xml"
    ContentListType.Queue -> "ic_list_remove_stroked.xml"
}
