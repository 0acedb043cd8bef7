package fr.talviren.alarm.ui

/**
 * Suspends while the view state keeps emitting; cancel the calling coroutine to stop collecting.
 */
suspend fun EditAlarmFragment.observeAlarmState() {
    // This flow collect the UI state that are changing over time.
    viewModel.getViewState()
        .collect(AlarmStateCollector(this))
}
