/*
 * Player error variant that holds only a caller-supplied error type.
 */
package app.builder

import app.builder.MediaPlayerState.PlayerError

data class Play(override val errorType: PlayerError.ErrorType) : PlayerError
