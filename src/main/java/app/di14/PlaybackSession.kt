package app.di14

/**
 * The activity (by class name) the media session and cast notification open.
 */
class PlaybackSession(val className: String)
