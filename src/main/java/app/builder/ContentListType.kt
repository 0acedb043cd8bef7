/*
 * Four per-user lists; each add or remove names one of them.
 */
package app.builder

/**
 * The user's content lists that items are added to or removed from.
 */
enum class ContentListType {
    Bookmark,
    Favorite,
    Follow,
    Queue,
}
