/*
 * Supplies the account menu action for users who are not logged in. It gives the base provider a
 * login layout, a visibility check and the login activity to open.
 */
package com.talviren.account.ui.widget

import android.content.Context
import androidx.annotation.LayoutRes
import com.talviren.account.RfAccountConnector
import com.talviren.account.ui.base.AbstractAccountMenuActionProvider
import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.account.ui.screen.login.RfAccountLoginActivity
import com.talviren.app.android_mobile.R
import kotlin.reflect.KClass

/**
 * Account login menu action provider.
 *
 */
internal class RfAccountLoginMenuActionProvider(context: Context) :
    AbstractAccountMenuActionProvider(context) {

    @LayoutRes
    override fun getLayout(): Int = R.layout.rf_account_menu_login_action_provider

    override fun isVisible(): Boolean {
        // The use case is fetched again on every call, so visibility follows the current login
        // state.
        val isLoggedInUseCase =
            RfAccountConnector.getInstance(context).component.isLoggedInUseCase()
        // Negated, this is the opposite of the profile action's test.
        return !isLoggedInUseCase.execute()
    }

    override fun getActivityToStart(): KClass<out RfAccountBaseActivity> =
        RfAccountLoginActivity::class
}
