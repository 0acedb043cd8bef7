/*
 * One-method contract that receives a screen's UI events; it is contravariant in T.
 */
package tj

/**
 * A view model that takes the events its screen's items send.
 */
interface UiEventHandler<in T> {
    fun onEvent(event: T)
}
