package com.talviren.player.playback.model

import android.os.Bundle

/**
 * Every field is nullable: null means the option was not set, and such a field is left out of the
 * extras bundle.
 */
public class Options internal constructor(
  /**
   * The start position in the media source represented by this item, in milliseconds.
   */
  public val startPositionInMillis: Long?,

  /**
   * Whether to go to the next item in the playlist, if there is one, after getting through a media item.
   */
  public val autoNextInPlaylist: Boolean?,

  /**
   * Whether playback of silence should be skipped.
   */
  public val skipSilence: Boolean?,

  /**
   * Sets the playback speed.
   */
  public val speed: Float?,

  /**
   * Sets the playback pitch.
   */
  public val pitch: Float?
) {

  /**
   * Only non-null values get a key, so a reader can tell "unset" from false or zero.
   */
  private fun toBundle() = Bundle().apply {
    startPositionInMillis?.let { putLong(EXTRA_KEY_START_POSITION_IN_MILLIS, it) }
    autoNextInPlaylist?.let { putBoolean(EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST, it) }
    skipSilence?.let { putBoolean(EXTRA_KEY_SKIP_SILENCE, it) }
    speed?.let { putFloat(EXTRA_KEY_SPEED, it) }
    pitch?.let { putFloat(EXTRA_KEY_PITCH, it) }
  }

  /**
   * A builder for [Options] instances.
   */
  public class Builder {
    /**
     * The start position in the media source represented by this item, in milliseconds.
     */
    private var startPositionInMillis: Long? = null

    /**
     * Whether to go to the next item in the playlist, if there is one, after getting through a media item.
     */
    private var autoNextInPlaylist: Boolean? = null

    private var skipSilence: Boolean? = null
    private var speed: Float? = null
    private var pitch: Float? = null

    /**
     * Setters return the same builder for chaining; calling one twice keeps the last value.
     */
    public fun setStartPositionInMillis(startPositionInMillis: Long): Builder =
      apply { this.startPositionInMillis = startPositionInMillis }

    public fun setAutoNextInPlaylist(autoNextInPlaylist: Boolean): Builder =
      apply { this.autoNextInPlaylist = autoNextInPlaylist }

    public fun setSkipSilence(skipSilence: Boolean): Builder =
      apply { this.skipSilence = skipSilence }

    public fun setSpeed(speed: Float): Builder =
      apply { this.speed = speed }

    public fun setPitch(pitch: Float): Builder =
      apply { this.pitch = pitch }

    public fun build(): Options = Options(
      startPositionInMillis,
      autoNextInPlaylist,
      skipSilence,
      speed,
      pitch
    )

    /**
     * Round trip: buildExtras followed by fromExtras gives back the same set and unset values.
     */
    public fun buildExtras(): Bundle = build().toBundle()

    /**
     * A null bundle or a missing key gives null for that field. The containsKey check is needed
     * because getLong, getBoolean and getFloat would return 0 or false for absent keys, which
     * would wrongly read as explicit values.
     */
    public fun fromExtras(extras: Bundle?): Options = Options(
      extras?.takeIf { it.containsKey(EXTRA_KEY_START_POSITION_IN_MILLIS) }
        ?.getLong(EXTRA_KEY_START_POSITION_IN_MILLIS),
      extras?.takeIf { it.containsKey(EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST) }
        ?.getBoolean(EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST),
      extras?.takeIf { it.containsKey(EXTRA_KEY_SKIP_SILENCE) }
        ?.getBoolean(EXTRA_KEY_SKIP_SILENCE),
      extras?.takeIf { it.containsKey(EXTRA_KEY_SPEED) }
        ?.getFloat(EXTRA_KEY_SPEED),
      extras?.takeIf { it.containsKey(EXTRA_KEY_PITCH) }
        ?.getFloat(EXTRA_KEY_PITCH)
    )
  }

  public companion object {
    /**
     * These keys are the wire format shared by buildExtras and fromExtras; renaming one breaks
     * reading bundles written with the old key.
     */
    private const val EXTRA_KEY_START_POSITION_IN_MILLIS = "playback.option.start_position_in_millis"
    private const val EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST = "playback.option.auto_next_in_playlist"
    private const val EXTRA_KEY_SKIP_SILENCE = "playback.option.skip_silence"
    private const val EXTRA_KEY_SPEED = "playback.option.speed"
    private const val EXTRA_KEY_PITCH = "playback.option.pitch"
  }
}
