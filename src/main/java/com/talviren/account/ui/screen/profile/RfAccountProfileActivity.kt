/*
 * Hosts the profile settings screen. It sets up the toolbar and places a ProfilePreferenceFragment
 * into the preferences container on first creation. It closes itself when a screen it launched
 * returns result code 11.
 */
package com.talviren.account.ui.screen.profile

import android.content.Intent
import android.os.Bundle
import com.talviren.account.ui.base.RfAccountBaseActivity
import com.talviren.app.android_mobile.R

class RfAccountProfileActivity : RfAccountBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setToolbar(
            toolbar = findViewById(R.id.rf_account_toolbar),
            activityTitle = getString(R.string.av_default_profile_toolbar_title)
        )
        // The fragment manager restores fragments after recreation, so a ProfilePreferenceFragment is added
        // only on the first creation and never twice.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.rf_account_profile_preferences,
                    ProfilePreferenceFragment()
                )
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // Any other result code, including RESULT_OK or a cancellation, is ignored and the
            // profile screen stays open.
            11 -> finish()
        }
    }
}
