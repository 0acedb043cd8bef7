/*
 * Supplies the account menu action for logged-in users. It gives the base provider a profile
 * layout, a visibility check and the profile activity to open.
 */
package com.talviren.account.ui.widget

import android.content.Context
import androidx.annotation.LayoutRes
import com.talviren.account.RfAccountConnector
import com.talviren.account.ui.base.AbstractAccountMenuActionProvider
import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.account.ui.screen.profile.RfAccountProfileActivity
import com.talviren.app.android_mobile.R
import kotlin.reflect.KClass

/**
 * Account profile menu action provider.
 *
 */
internal class RfAccountProfileMenuActionProvider(context: Context) :
    AbstractAccountMenuActionProvider(context) {

    @LayoutRes
    override fun getLayout(): Int = R.layout.rf_account_menu_profile_action_provider

    override fun isVisible(): Boolean {
        // The use case is fetched again on every call, so the action appears as soon as the login
        // state changes.
        val isLoggedInUseCase =
            RfAccountConnector.getInstance(context).component.isLoggedInUseCase()
        // Not negated, this is the opposite of the login action's test.
        return isLoggedInUseCase.execute()
    }

    override fun getActivityToStart(): KClass<out RfAccountBaseActivity> =
        RfAccountProfileActivity::class
}
