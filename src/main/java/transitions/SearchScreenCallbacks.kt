/*
 * Two hooks that a search screen implements; the transition callback decides the order in which
 * they run.
 */
package transitions

/**
 * What a search screen does around its shared-element transition: its enter callback calls
 * [onExitTransitionStart] as the shared elements start moving and [onEnterTransitionEnd] once they
 * are in place.
 */
interface SearchScreenCallbacks {
    fun onEnterTransitionEnd()

    fun onExitTransitionStart()
}
