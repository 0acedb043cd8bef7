/*
 * Three screen states: Loading and Failure carry nothing, and Success carries the mapped shows.
 */
package dto

/** What the category shows screen displays: the loader, the shows, or the error view. */
sealed class CategoryShowScreenDtoWrapper {
    object Loading : CategoryShowScreenDtoWrapper()
    data class Success(val data: List<CategoryShowsDto>) : CategoryShowScreenDtoWrapper()
    object Failure : CategoryShowScreenDtoWrapper()
}
