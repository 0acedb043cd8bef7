/*
 * Base activity that sets up a toolbar with an up button, builds alerts that close on OK, and
 * treats the home item as a back press.
 */
package app.state

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Open so subclasses can add to the builder; the OK button only dismisses, and the caller
     * still has to call show().
     */
    protected open fun getAlertBuilder(message: String): AlertDialog.Builder {
        return AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(getString(android.R.string.ok)) { di, _ -> di.dismiss() }

    }

    fun setHomeButtonEnabled(actionBar: ActionBar?, enabled: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun setupToolbar(toolbar: Toolbar?, activityTitle: String) {
        title = activityTitle
        // The toolbar must become the support action bar first, because supportActionBar is read
        // on the next line to enable the up button.
        setSupportActionBar(toolbar)
        setHomeButtonEnabled(supportActionBar, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // The up arrow is handled as a back press and reported as consumed.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
