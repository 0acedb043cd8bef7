/*
 * Supplies default transition hooks, so an implementer writes only showContent and
 * focusSearchField; content is shown before the field is focused, and exit start does nothing.
 */
package screens

/**
 * The search screen's side of its shared-element transition: once the toolbar is in place its
 * content is shown and the search field takes the focus.
 */
interface SearchScreenCallbacks : transitions.SearchScreenCallbacks {
    fun showContent()

    fun focusSearchField()

    override fun onEnterTransitionEnd() {
        showContent()
        focusSearchField()
    }

    override fun onExitTransitionStart() = Unit
}
