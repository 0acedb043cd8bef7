/*
 * Models the closed set of actions a content item can offer: a download, an edit to a content
 * list, or a filter toggle, each carrying the Action to run.
 */
package app.builder

import fr.talviren.domain.models.Action

sealed interface ContentAction {

    data class Download(
        val contentId: String,
        val action: Action,
        val downloadState: DownloadState
    ) : ContentAction
    data class ContentList(
        val contentId: String,
        val action: Action,
        val editContentList: EditContentList
    ) : ContentAction {
        /**
         * Pairs the kind of edit with the type of list it targets.
         */
        data class EditContentList(
            val actionType: ActionKind,
            val contentListType: ContentListType
        )
    }
    data class Filter(
       val title : String,
       val subtitle : String?,
       val action : Action,
       val isChecked : Boolean
    ) : ContentAction
}
