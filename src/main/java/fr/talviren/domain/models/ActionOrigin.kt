/*
 * Names where a user action came from: a free-form text label, one of a fixed set of content
 * actions, or an unspecified case. Because both interfaces are sealed, a when over an origin can
 * be checked for exhaustiveness at compile time.
 */
package fr.talviren.domain.models

sealed interface ActionOrigin {
    /**
     * A data class, so two labels are equal whenever their text is equal.
     */
    data class Label(val value: String) : ActionOrigin
    /**
     * Nesting lets callers match every content action in one branch or pick out single ones.
     */
    sealed interface ContentAction : ActionOrigin {
        data object AddToBookmark : ContentAction
        data object AddToFavorite : ContentAction
        data object AddToQueue : ContentAction
        data object Check : ContentAction
        data object DownloadError : ContentAction
        data object DownloadInProgress : ContentAction
        data object DownloadNoStarted : ContentAction
        data object Downloaded : ContentAction
        data object Filter : ContentAction
        data object Follow : ContentAction
        data object PauseContent : ContentAction
        data object PlayContent : ContentAction
        data object RemoveFromBookmark : ContentAction
        data object RemoveFromFavorite : ContentAction
        data object RemoveFromQueue : ContentAction
        data object Search : ContentAction
        data object ThreeDots : ContentAction
        data object UnCheck : ContentAction
        data object UnFollow : ContentAction
    }

    /**
     * A singleton case that sits outside the content actions.
     */
    data object Unspecified : ActionOrigin
}
