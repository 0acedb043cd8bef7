/*
 * Hosts the help and contact fragment under the activity's own toolbar, which shows an up arrow.
 */
package com.talviren.radio.talviren.android.screen.contacts

import android.os.Bundle
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.ActivityContactBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity

/**
 * Activity hosting the contact screen
 */
class ContactsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment is added only when the manager holds none, so a recreated activity keeps
        // the fragment the system restored instead of replacing it with a new one.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_contact_content, ContactsFragment())
                .commit()
        }
    }
}
