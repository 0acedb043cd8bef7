package app.progress

/**
 * Wraps the track list as is; no filtering, sorting or copying happens here.
 */
public fun List<RadioTrack>.toProgressList(): ProgressWrapper {
    return ProgressWrapper(this)
}
