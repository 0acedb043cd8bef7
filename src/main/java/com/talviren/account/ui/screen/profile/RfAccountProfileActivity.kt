package com.talviren.account.ui.screen.profile

import android.content.Intent
import android.os.Bundle
import app.state.BaseActivity
import com.talviren.app.android_mobile.R
import profile.ProfileFragment

class RfAccountProfileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setupToolbar(
            toolbar = findViewById(R.id.rf_account_toolbar),
            title = getString(R.string.av_default_profile_toolbar_title)
        )
        // The fragment manager restores fragments after recreation, so a ProfileFragment is added
        // only on the first creation and never twice.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.rf_account_profile_preferences,
                    ProfileFragment()
                )
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 11 closes the profile whatever the request code was. Other result codes are
        // ignored.
        when (resultCode) {
            11 -> finish()
        }
    }
}
