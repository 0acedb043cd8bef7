/*
 * Operations a presenter may call on its fragment view: showing the cast Ftu, building toolbar
 * menus, launching activities, back handling and an activity check.
 */
package com.talviren.radio.talviren.android.screen.base

import android.content.Intent
import android.support.v7.widget.Toolbar

interface IBaseFragmentView {
	fun showCastFtu()

	fun onCreateOptionsMenu(toolbar: Toolbar)

	fun startActivity(intent: Intent)

	fun onBackPressed(): Boolean

	fun isActive(): Boolean
}
