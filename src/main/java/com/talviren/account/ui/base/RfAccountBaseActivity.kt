/*
 * Base activity that installs a toolbar as the support action bar with an up button, sends that up
 * button to back navigation, and builds one-button message dialogs for subclasses.
 */
package com.talviren.account.ui.base

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class RfAccountBaseActivity : AppCompatActivity() {

    /**
     * The builder is returned unshown so subclasses can add to it or show it; its OK button only
     * dismisses the dialog.
     */
    protected open fun getAlertBuilder(message: String): AlertDialog.Builder =
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    internal fun setActionBarDisplayOptions(actionBar: ActionBar?, show: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(show)
    }

    fun setToolbar(toolbar: Toolbar?, activityTitle: String) {
        title = activityTitle
        setSupportActionBar(toolbar)
        // Runs after setSupportActionBar so the up option goes to the new toolbar; a null action
        // bar is skipped by the safe call.
        setActionBarDisplayOptions(supportActionBar, true)
    }
}
