/*
 * Defines the kinds of rows a sheet can list: a simple titled action row, or rows tied to content
 * for editing a list or downloading.
 */
package app.player

sealed interface Item {
    data class Simple(
        val titles: Titles,
        val action: PlayerAction2,
        val iconId: String?,
    ) : Item {
        data class Titles(
            val title: String,
            val subtitle: String?,
        )
    }

    sealed interface ContentItem : Item {

        data class ContentList(
            val contentId: String,
            val action: PlayerAction2,
            val editContentList: EditContentList,
        ) : ContentItem {
            data class EditContentList(
                val actionType: CollectionAction,
                val contentListType: SaveTarget,
            )
        }

        /**
         * Narrows the action type to the download action and pairs it with the current download
         * state.
         */
        data class Download(
            val contentId: String,
            val action: PlayerAction2.DownloadAction,
            val downloadState: DownloadState,
        ) : ContentItem
    }
}
