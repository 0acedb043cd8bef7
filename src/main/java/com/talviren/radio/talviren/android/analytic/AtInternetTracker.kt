/*
 * Reports on-demand audio and preroll ad playback events from the app to an AT Internet tracker.
 * Each incoming event Bundle is read into a private send method. That method checks readiness,
 * refreshes the device and theme custom objects, then finds or creates an Audio or Medium on one
 * shared MediaPlayer and sends the play, pause or stop hit. The player exists only after the
 * tracker's configuration callback calls startPlayer. Until then every send is skipped and logged.
 * Audios are cached by name in one map and preroll Mediums in another, and stop events remove them
 * from both the map and the player.
 */
package com.talviren.radio.talviren.android.analytic

import android.content.Context
import android.os.Bundle
import com.atinternet.tracker.Audio
import com.atinternet.tracker.MediaPlayer
import com.atinternet.tracker.Medium
import com.atinternet.tracker.Tracker
import com.talviren.domain.analytic.tracker.AnalyticTracker
import com.talviren.radio.talviren.android.utils.DeviceUtils
import com.talviren.radio.talviren.android.utils.NightModeUtils
import com.talviren.domain.analytic.formatter.TextFormatter
import com.talviren.util.ErrorLogger
import com.talviren.domain.station.Station
import com.talviren.domain.account.model.UserStatusEntity
import java.util.concurrent.atomic.AtomicBoolean

class AtInternetTracker(context: Context, private val tracker: Tracker) : AnalyticTracker() {

    /**
     * Fixed tables passed to the tracker: the site configuration applied once at construction, and
     * the custom-object maps re-added before each hit.
     */
    companion object {
        private val config = hashMapOf(
            "secure" to true,
            "log" to "logc286",
            "logSSL" to "logs1286",
            "site" to "YOUR_AT_INTERNET_SITE_ID"
        )
        private val smartphoneObjects = hashMapOf(
            "device" to "APPsmartphone",
            "certif" to hashMapOf(
                "device" to "smartphone",
                "platform" to "app"
            )
        )
        private val tabletObjects = hashMapOf(
            "device" to "APPtablet",
            "certif" to hashMapOf(
                "device" to "tablet",
                "platform" to "app"
            )
        )
        private val darkThemeObjects = hashMapOf("theme" to "sombre")
        private val lightThemeObjects = hashMapOf("theme" to "clair")
    }

    /**
     * Stays null until startPlayer runs, and every player call below goes through a safe call on
     * it.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var campaign: String? = null
    /**
     * Keyed by audio name, so later events for the same name reuse one Audio instead of adding
     * another to the player.
     */
    private val audios: MutableMap<String, Audio> = mutableMapOf()
    private val mediums: MutableMap<String, Medium> = mutableMapOf()
    private val tablet = DeviceUtils.isTablet(context)
    /**
     * Atomic because it is written from the configuration callback and read by every send method.
     */
    private val ready = AtomicBoolean(false)

    init {
        try {
            // The player is only created once the configuration has been applied.
            tracker.setConfig(config) { startPlayer() }
        } catch (e: Exception) {
            ErrorLogger.log("AtInternetTracker: error in constructor", e)
            // Leaves the tracker permanently not ready, so every later send method logs
            // TrackerNotReadyException and sends nothing.
            ready.set(false)
        }
    }

    private fun sendPrerollPause(name: String, duration: Long, chapter1: String?, chapter2: String?, chapter3: String?) {
        try {
            checkReady()

            ErrorLogger.debug("sendPrerollPause: name=$name" +
                    ", chapter1=$chapter1, chapter2=$chapter2, chapter3=$chapter3, " +
                    "duration=$duration")
            // The Medium is cached by name, so the chapters and duration of a later call are
            // ignored once it exists.
            getOrCreateMedium(name, chapter1, chapter2, chapter3, duration)?.apply {
                sendPause()
            }
        } catch (e: TrackerNotReadyException) {
            ErrorLogger.log("sendPrerollPause error: ", e)
        }
    }

    private fun sendPrerollPlay(name: String, duration: Long, chapter1: String?, chapter2: String?, chapter3: String?) {
        try {
            checkReady()

            ErrorLogger.debug("sendPrerollPlay: name=$name" +
                    ", chapter1=$chapter1, chapter2=$chapter2, chapter3=$chapter3, " +
                    "duration=$duration")
            getOrCreateMedium(name, chapter1, chapter2, chapter3, duration)?.apply {
                sendPlayWithoutRefresh()
            }
        } catch (e: TrackerNotReadyException) {
            ErrorLogger.log("sendPrerollPlay error: ", e)
        }
    }

    private fun sendPrerollStop(name: String?, duration: Long, chapter1: String?, chapter2: String?, chapter3: String?) {
        try {
            checkReady()

            ErrorLogger.debug("sendPrerollStop: name=$name" +
                    ", chapter1=$chapter1, chapter2=$chapter2, chapter3=$chapter3, " +
                    "duration=$duration")
            // A null name means the medium cannot be looked up, so nothing is removed or sent.
            if (name != null) {
                removeMedium(getOrCreateMedium(name, chapter1, chapter2, chapter3, duration))
            }
        } catch (e: TrackerNotReadyException) {
            ErrorLogger.log("sendPrerollStop error: ", e)
        }
    }

    private fun sendAodPause(level2: Int, name: String?, duration: Long, chapter1: String?, chapter2: String?, chapter3: String?) {
        try {
            checkReady()

            ErrorLogger.debug("sendAodPause: level2=$level2, name=$name" +
                    ", chapter1=$chapter1, chapter2=$chapter2, chapter3=$chapter3, " +
                    "duration=$duration")
            getOrCreateAudio(level2, name, chapter1, chapter2, chapter3, duration)?.apply {
                sendPause()
            }
        } catch (e: TrackerNotReadyException) {
            ErrorLogger.log("sendAodPause error: ", e)
        }
    }

    private fun sendAodPlay(level2: Int, name: String?, duration: Long, chapter1: String?, chapter2: String?, chapter3: String?) {
        try {
            checkReady()

            // Passed to sendPlay with each on-demand play hit and also logged, unlike the preroll
            // play, which sends without refresh.
            val refreshDuration = 60
            ErrorLogger.debug("sendAodPlay: level2=$level2, name=$name" +
                    ", chapter1=$chapter1, chapter2=$chapter2, chapter3=$chapter3, " +
                    "duration=$duration, refreshDuration=$refreshDuration")
            getOrCreateAudio(level2, name, chapter1, chapter2, chapter3, duration)?.apply {
                sendPlay(refreshDuration)
            }
        } catch (e: TrackerNotReadyException) {
            ErrorLogger.log("sendAodPlay error: ", e)
        }
    }

    private fun sendAodStop(level2: Int, name: String?, duration: Long, chapter1: String?, chapter2: String?, chapter3: String?) {
        try {
            checkReady()

            // With a name not yet cached, this first adds a new Audio to the player and then stops
            // and removes it at once.
            getOrCreateAudio(level2, name, chapter1, chapter2, chapter3, duration)?.apply {
                stopAudio(this)
            }
        } catch (e: TrackerNotReadyException) {
            ErrorLogger.log("sendAodStop error: ", e)
        }
    }

    /**
     * Removal uses the audio's own name as the label, so the player entry and the map entry both
     * go away and the next play under that name starts fresh.
     */
    private fun stopAudio(audio: Audio?) {
        if (audio == null) return
        audio.apply {
            val label = name
            ErrorLogger.debug("sendAodStop: $label")
            sendStop()

            mediaPlayer?.Audios()?.remove(label)
            audios.remove(label)
        }
    }

    /**
     * Runs at the start of every send method, so custom objects are attached before each hit,
     * never only once.
     */
    private fun checkReady() {
        if (!ready.get()) throw TrackerNotReadyException()

        updateCustomObjects()
    }

    private fun updateCustomObjects() {
        tracker.CustomObjects().apply {
            // The tablet flag is fixed at construction, but night mode is read again on each call,
            // so theme changes show up in the next hit.
            val config = if (tablet) tabletObjects else smartphoneObjects
            add(config)

            val theme = if (NightModeUtils.nightMode) darkThemeObjects else lightThemeObjects
            add(theme)

            campaign?.let {
                add(hashMapOf("campagne" to it))
            }
        }
    }

    @Suppress("LongParameterList")
    private fun getOrCreateAudio(
        level2: Int,
        name: String?,
        chapter1: String?,
        chapter2: String?,
        chapter3: String?,
        duration: Long
    ): Audio? {
        // Narrows the duration for the player API by capping it at Int.MAX_VALUE, so 3_000_000_000
        // becomes 2147483647; it sets no lower bound, so negative values pass through unchanged.
        val intDuration = duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // Name match is exact, and a null name never matches because only non-empty names are
        // stored as keys.
        val key = audios.keys.firstOrNull { it == name }
        return if (key != null) {
            // An existing audio keeps its level2 and chapters; only the duration is updated.
            audios.getValue(key).apply {
                setDuration(intDuration)
            }
        } else {
            val audio = mediaPlayer?.Audios()?.add(
                name,
                chapter1,
                chapter2,
                chapter3,
                intDuration
            )?.setLevel2(level2)
            // Null or empty names are not cached, so each such call adds a new Audio to the
            // player.
            audio?.also { if (!name.isNullOrEmpty()) audios[name] = it }
        }
    }

    @Suppress("LongParameterList")
    private fun getOrCreateMedium(
        name: String,
        chapter1: String?,
        chapter2: String?,
        chapter3: String?,
        duration: Long
    ): Medium? {
        // Unlike audios, an existing medium is returned as is, without updating its duration.
        if (mediums.containsKey(name)) {
            return mediums[name]
        }
        // Joins the chapters and name with "::"; a null chapter appears as the text "null", so
        // chapter1=null, chapter2="b", chapter3="c", name="ad" gives "null::b::c::ad".
        val linkedContent = "$chapter1::$chapter2::$chapter3::$name"
        val intDuration = duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val newMedia = mediaPlayer?.Media()?.add(
            "undefined",
            "publicite",
            null,
            null,
            "vpre",
            intDuration
        )

        // The medium is cached only if the player exists; before startPlayer this returns null and
        // caches nothing.
        if (newMedia != null) {
            mediums[name] = newMedia
            newMedia.setLinkedContent(linkedContent)
        }

        return newMedia
    }

    private fun removeMedium(media: Medium?) {
        // Nothing happens if the medium or its label is null; otherwise it is removed from the
        // player by label and from the map by value, so the name key need not be known.
        media?.mediaLabel?.apply {
            mediaPlayer?.Media()?.remove(this)
            mediums.values.removeAll { it == media }
        }
    }

    override fun onAodPause(args: Bundle?) {
        args?.let {
            // Bundle defaults apply: level2 is 1 when MEDIA_FEATURE is missing, and the duration
            // read below is 0 when its key is missing.
            val level2 = it.getInt("MEDIA_FEATURE", 1)
            val mediaName = TextFormatter.format(it.getString("MEDIA_NAME"))
            sendAodPause(
                level2,
                mediaName ?: "unknown",
                it.getLong("MEDIA_DURATION_IN_SEC"),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_ONE")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_TWO")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_THREE"))
            )
        }
    }

    override fun onAodStop(args: Bundle?) {
        // Unlike pause and play, the name is not replaced with "unknown" here, so a missing name
        // reaches sendAodStop as null.
        args?.let {
            val level2 = it.getInt("MEDIA_FEATURE", 1)
            sendAodStop(
                level2,
                TextFormatter.format(it.getString("MEDIA_NAME")),
                it.getLong("MEDIA_DURATION_IN_SEC"),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_ONE")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_TWO")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_THREE"))
            )
        }
    }

    override fun onAodPlay(stationEntity: Station, args: Bundle?) {
        args?.let {
            val level2 = it.getInt("MEDIA_FEATURE", 1)
            val mediaName = TextFormatter.format(it.getString("MEDIA_NAME"))
            sendAodPlay(
                level2,
                mediaName ?: "unknown",
                it.getLong("MEDIA_DURATION_IN_SEC"),
                it.getString("MEDIA_CHAPTER_ONE"),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_TWO")),
                it.getString("MEDIA_CHAPTER_THREE")
            )
        }
    }

    override fun onPrerollPause(args: Bundle?) {
        args?.let {
            val mediaName = TextFormatter.format(it.getString("MEDIA_NAME"))
            sendPrerollPause(
                mediaName ?: "unknown",
                it.getLong("MEDIA_DURATION_IN_SEC"),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_ONE")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_TWO")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_THREE"))
            )
        }
    }

    override fun onPrerollStop(args: Bundle?) {
        // A missing name stays null, and sendPrerollStop then skips removal.
        args?.let {
            sendPrerollStop(
                TextFormatter.format(it.getString("MEDIA_NAME")),
                it.getLong("MEDIA_DURATION_IN_SEC"),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_ONE")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_TWO")),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_THREE"))
            )
        }
    }

    override fun onPrerollPlay(args: Bundle?) {
        args?.let {
            val mediaName = TextFormatter.format(it.getString("MEDIA_NAME"))
            sendPrerollPlay(
                mediaName ?: "unknown",
                it.getLong("MEDIA_DURATION_IN_SEC"),
                it.getString("MEDIA_CHAPTER_ONE"),
                TextFormatter.format(it.getString("MEDIA_CHAPTER_TWO")),
                it.getString("MEDIA_CHAPTER_THREE")
            )
        }
    }

    override fun onUserStatusChanged(userStatusEntity: UserStatusEntity) {
        // Only a connected status sets the visitor ID to the user's ID; both other statuses clear
        // it.
        when (userStatusEntity) {
            is UserStatusEntity.ConnectedUserStatusEntity -> tracker.IdentifiedVisitor().set(userStatusEntity.userId)
            is UserStatusEntity.NotConnectedUserStatusEntity, is UserStatusEntity.Unidentified -> tracker.IdentifiedVisitor().unset()
        }
    }

    /**
     * Called from the setConfig callback; setting ready after the player is assigned means any
     * send that passes checkReady finds a player.
     */
    fun startPlayer() {
        mediaPlayer = tracker.Players().add()
        ready.set(true)
    }

    private class TrackerNotReadyException : Exception("Tracker is not ready.")
}
