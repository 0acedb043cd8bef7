package player

/**
 * The older app's player state as its screens hold it. The screens that import this name only keep
 * and compare it; the player-state use case that emits it gives its content.
 */
class PlayerStateEntity
