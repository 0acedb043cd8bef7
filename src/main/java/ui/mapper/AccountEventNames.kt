/*
 * Returns an AccountEvent's simple class name, or null when its runtime class is anonymous.
 */
package ui.mapper

import com.talviren.presentation.viewmodels.account.state.AccountEvent

fun eventName(event: AccountEvent): String? = className(event)

private fun className(event: AccountEvent): String? = event::class.simpleName
