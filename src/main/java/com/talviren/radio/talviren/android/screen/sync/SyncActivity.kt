/*
 * Shows the sync flow: onCreate inflates the layout, finds its navigation host and starts the
 * nav_sync graph, while the companion builds the launching intent whose extras become the graph's
 * start arguments.
 */
package com.talviren.radio.talviren.android.screen.sync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.talviren.radio.talviren.android.databinding.ActivitySyncBinding
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity

class SyncActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast fails unless setContentView has already placed a NavHostFragment under this id.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Passing intent.extras delivers the isSync flag set by createIntent to the start
        // destination.
        navController.setGraph(R.navigation.nav_sync, intent.extras)
    }

    companion object {
        fun createIntent(context: Context, isSync: Boolean): Intent {
            val intent = Intent(context, SyncActivity::class.java)
            intent.putExtra("isSync", isSync)
            return intent
        }
    }

}
