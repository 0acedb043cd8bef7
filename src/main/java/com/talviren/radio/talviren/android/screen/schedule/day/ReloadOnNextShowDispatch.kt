/*
 * Runs the view model's retry as the delayed reload step.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

suspend fun ScheduleDayViewModel.reloadOnNextShowDispatch() {
    retry()
}
