/*
 * Presenter contract for fragments: start takes the view to drive, alongside stop, screen tracking
 * and cast menu creation.
 */
package com.talviren.radio.talviren.android.screen.base

interface IBaseFragmentPresenter<in T : IBaseFragmentView> {

    fun start(view: @UnsafeVariance T)

    fun stop()

    fun trackViewScreen()

    fun onCreateNewCastOptionMenu()
}
