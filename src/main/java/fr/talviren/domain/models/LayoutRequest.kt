/*
 * Models the kinds of layout a screen can request as one sealed hierarchy, each exposing a string
 * id. Dialogs compute their id from their payload, Local and most Remote cases use fixed ids, and
 * Remote.Default and Settings take their id from the caller. Remote cases also carry Parameters.
 */
package fr.talviren.domain.models

import app.builder.CardBase
import app.builder.ContentSection
import kotlinx.datetime.LocalDate

sealed interface LayoutRequest : CardBase {
    val id: String

    /**
     * The id depends only on requestData, so a FULL and a FLOATING dialog with equal data get the
     * same id.
     */
    data class Dialog(
        val requestData: RequestData,
        val type: DialogType,
    ) : LayoutRequest {
        // Derived from the request data so equal requests share an id
        override val id: String = requestData.hashCode().toString()

        enum class DialogType { FULL, FLOATING }

        sealed interface RequestData {
            /**
             * All four fields feed the data-class hash, so the same Edition with isLoading flipped
             * from false to true gives the Dialog a different id.
             */
            data class Edition(
                val id: String,
                val elementName: String,
                val selection: List<Action.Edition.ToggleSelection>,
                val isLoading: Boolean,
            ) : RequestData

            data class Image(val imageId: String, val caption: String) : RequestData

            data class Promote(val originalAction: Action) : RequestData

            data class Story(val layout: ContentSection) : RequestData
        }
    }

    sealed interface Local : LayoutRequest {
        override val id: String

        /**
         * downloadedCount does not affect the id, so every Downloads request shares the id
         * downloads.
         */
        data class Downloads(val downloadedCount: Int) : Local {
            override val id: String = "downloads"
        }

        data object OnBoarding : Local {
            override val id: String = "OnBoarding"
        }

        data object OfflineLibrary : Local {
            override val id: String = "offline_library"
        }
    }

    sealed interface Remote : LayoutRequest {
        override val id: String
        val parameters: Parameters

        data class Default(
            override val parameters: Parameters,
            override val id: String,
            val isAuthenticated: Boolean = false,
        ) : Remote

        data class Epg(
            override val parameters: Parameters,
            val epgId: String,
            val currentDate: LocalDate,
        ) : Remote {
            override val id: String = "epg"
        }

        data class Library(
            override val parameters: Parameters,
            val isLogged: Boolean = false,
        ) : Remote {
            override val id: String = "library"
        }

        data class Search(
            val query: String,
            val isForceQuery: Boolean,
            val queryPlaceholder: String,
            val showRecentSearch: Boolean,
            override val parameters: Parameters,
        ) : Remote {
            /**
             * The id is constant, so two Search requests with different queries or parameters
             * still share the id search.
             */
            override val id: String = "search"
        }
    }

    /**
     * Like Remote.Default, the id comes from the caller, and the flags default to false.
     */
    data class Settings(
        override val id: String,
        val isAuthenticated: Boolean = false,
        val isNotificationGranted: Boolean = false,
    ) : LayoutRequest
}
