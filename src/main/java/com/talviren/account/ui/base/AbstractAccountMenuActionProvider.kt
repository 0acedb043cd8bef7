package com.talviren.account.ui.base

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ActionProvider

import kotlin.reflect.KClass

/**
 * Custom menu item to be used with a [RfAccountBaseActivity] as destination
 *
 * @param context the current context
 *
 */
abstract class AbstractAccountMenuActionProvider(context: Context) : ActionProvider(context) {

    /**
     * Tells whether this provider overrides the visibility of its menu item.
     *
     * @return always true
     */
    override fun overridesItemVisibility(): Boolean {
        // Returning true makes the menu ask this provider's isVisible() for the item's visibility.
        return true
    }

    /**
     * Creates and returns the action view for the current menu item
     *
     * @return The action view for the current menu item
     */
    override fun onCreateActionView(): View {
        // With a null parent, the layout root's layout params are not applied.
        return LayoutInflater.from(context).inflate(getLayout(), null)
    }

    /**
     * Starts the activity returned by [getActivityToStart] when the item is performed
     */
    override fun onPerformDefaultAction(): Boolean {
        // Uses the provider's context with no options bundle.
        ContextCompat.startActivity(context, Intent(context, getActivityToStart().java), null)
        // The activity is started first, then the base ActionProvider's default result is
        // returned.
        return super.onPerformDefaultAction()
    }

    /**
     * Get an activityToStart on click on action item
     */
    abstract fun getActivityToStart(): KClass<out RfAccountBaseActivity>

    /**
     * Get the layout to be inflated in the action view
     */
    @LayoutRes
    abstract fun getLayout(): Int
}
