/*
 * Player error variant pairing a caller-supplied error type with a Throwable.
 */
package app.builder

import app.builder.MediaPlayerState.PlayerError

data class Migration(override val errorType: PlayerError.ErrorType, val throwable: Throwable) : PlayerError
