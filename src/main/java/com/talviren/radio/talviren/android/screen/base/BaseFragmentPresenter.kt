/*
 * Gives fragment presenters shared cast handling: the cast menu callback goes to an injected use
 * case, and an EventBus handler asks the current view to showCastFtu. The view field stays null
 * until a subclass assigns it, and the handler does nothing while it is null.
 */
package com.talviren.radio.talviren.android.screen.base

import com.talviren.echoes.core.domain.cast.event.OnCastDeviceAvailableEvent
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase
import com.talviren.echoes.core.utils.Log
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragmentPresenter<T : IBaseFragmentView> : IBaseFragmentPresenter<T> {
    /**
     * Must be injected before onCreateNewCastOptionMenu runs, or reading this lateinit property
     * throws.
     */
    @Inject
    lateinit var onCreateNewCastOptionMenuEventUseCase: OnCreateNewCastOptionMenuEventUseCase

    protected var view: T? = null

    override fun onCreateNewCastOptionMenu() {
        onCreateNewCastOptionMenuEventUseCase.exec()
    }

	/**
	 * EventBus delivers this on the main thread, and only while the presenter is registered with a
	 * bus.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: OnCastDeviceAvailableEvent) {
		Log.v(LOG_TAG, "onCastDeviceAvailableEvent")
		view?.showCastFtu()
	}

    companion object {
        private val LOG_TAG = BaseFragmentPresenter::class.java.simpleName
    }

}
