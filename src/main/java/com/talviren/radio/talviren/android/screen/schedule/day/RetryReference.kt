/*
 * Wraps retry so that a snackbar action lambda can call it.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

internal fun ScheduleDayViewModel.retryReference() {
    retry()
}
