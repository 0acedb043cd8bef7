/*
 * Abstract base for activities that expose the bottom navigation and player views held by
 * BaseActivity; each subclass must also report the NavigationMain it was launched with, or null.
 */
package com.talviren.radio.talviren.android.screen.main

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity.NavigationMain

/**
 * Base of the activity that hosts the bottom navigation: gives it the views found by BaseActivity
 * and asks it for the navigation it was started with.
 */
abstract class BaseNavigationActivity : BaseActivity() {

    abstract fun navigationMain(): NavigationMain?

    fun bottomNavigation() = bottomNavigationView

    fun playerView() = playerView
}
