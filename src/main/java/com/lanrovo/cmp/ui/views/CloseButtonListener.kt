/*
 * Finishes the given CMPActivity on click without calling ConsentManager, unlike the accept, save
 * and refuse actions.
 */
package com.lanrovo.cmp.ui.views

import android.view.View
import com.lanrovo.cmp.ui.activities.CMPActivity

/**
 * Closes the notice without saving a choice.
 */
class CloseButtonListener(private val activity: CMPActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
