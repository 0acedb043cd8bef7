/*
 * Declares a handler for UI events; emit only forwards to handle.
 */
package com.talviren.presentation

/**
 * Receives the events a screen's UI sends (clicks, fetches...).
 */
interface UiEventHandler<in E> {
    fun handle(event: E)

    fun emit(event: E) = handle(event)
}
