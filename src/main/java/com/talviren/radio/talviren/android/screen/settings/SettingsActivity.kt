/*
 * Hosts the settings screen in one fragment container, choosing the first preference fragment from
 * a boolean intent extra. createIntent writes that extra and onCreate reads it under the same
 * string key. When a preference asks to open a sub-screen, onPreferenceStartFragment replaces the
 * current fragment and puts the change on the back stack, so Back returns to the calling screen.
 */
package com.talviren.radio.talviren.android.screen.settings

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.talviren.radio.talviren.android.databinding.ActivitySettingsBinding
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases.SettingsNotificationsNewReleasesFragment

class SettingsActivity : BaseActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Builds the fragment named by the preference with the manager's fragment factory and passes
     * it the preference's extras as arguments. Returning true tells the preference library that
     * this navigation is handled.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        val frag = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            requireNotNull(pref.fragment)
        ).apply {
            arguments = args
            // The calling preference fragment is set as the new fragment's target.
            setTargetFragment(caller, 0)
        }
        // Replace the existing Fragment with the new Fragment
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim
            )
            .replace(R.id.nav_host_fragment, frag)
            .addToBackStack(null)
            .commit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Adds the first fragment only when none exist, because after recreation the manager
        // restores its fragments itself, and adding one again would put a duplicate in the
        // container.
        if (supportFragmentManager.fragments.isEmpty()) {
            // A missing extra defaults to false, which gives the main SettingsFragment.
            val fragment: Fragment = if (intent.getBooleanExtra("INTENT_EXTRA_NOTIFICATIONS_NEW_RELEASES_DESTINATION", false)) {
                SettingsNotificationsNewReleasesFragment()
            } else {
                SettingsFragment()
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, fragment).commit()
        }
    }

    companion object {
        fun createIntent(context: Context, newReleasesDestination: Boolean): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            // This key must match the one onCreate reads.
            intent.putExtra("INTENT_EXTRA_NOTIFICATIONS_NEW_RELEASES_DESTINATION", newReleasesDestination)
            return intent
        }
    }
}
