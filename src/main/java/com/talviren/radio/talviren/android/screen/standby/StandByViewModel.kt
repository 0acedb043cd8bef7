/*
 * ViewModel for the stand-by (sleep timer) sheet. At start-up it combines the player state with
 * the stored stand-by preference: it tracks the playing item and, while an activated Timer
 * preference ends in the future, arms an exact alarm and a local CountDownTimer. Each tick writes
 * the formatted remaining time into messageTrigger, and switchMap turns every new value into a
 * rebuilt action list through buildActions. A user choice goes through onActionSelected, which
 * writes the preference, posts a message event, records analytics and then fires actionCompleted.
 */
package com.talviren.radio.talviren.android.screen.standby

import android.app.AlarmManager
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.talviren.domain.analytic.usecase.TrackStandByScreenUseCase
import com.talviren.domain.analytic.usecase.TrackStandbyPreferenceUseCase
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.standby.usecase.GetStandbyPreferenceUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.ActionItem
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.ActionItem.AodCompletion as AodCompletionAction
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.ActionItem.CloseFooter as CloseFooterAction
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.ActionItem.StopTimer as StopTimerAction
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.ActionItem.Timer as TimerAction
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Duration.DURATION_10_MIN
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Duration.DURATION_15_MIN
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Duration.DURATION_1_HOUR
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Duration.DURATION_30_MIN
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Duration.DURATION_45_MIN
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Duration.DURATION_5_MIN
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.Header as HeaderItem
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel.SeparatorItem
import diffusion.Diffusion
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import playback.PlaybackHelper
import com.talviren.domain.standby.usecase.SetStandbyPreferenceUseCase

class StandByViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any?, StandByViewModel.Dependencies>(provider) {

    /**
     * At most one local timer is kept: startCountDownTimer cancels the previous one before
     * replacing it, and onCleared cancels the last one.
     */
    internal var countDownTimer: CountDownTimer? = null

    /**
     * Built from the player state's uuid, which is used as both id and diffusionId. It is null
     * when there is no player state or uuid.
     */
    internal val currentItem = MutableLiveData<Diffusion?>(null)
    /**
     * Holds the remaining-time label while a timer ticks, or the end-of-episode label, and null
     * otherwise. Its emptiness decides whether buildActions offers the stop action.
     */
    internal val messageTrigger = MutableLiveData<String?>(null)
    private val messageEvent = MutableLiveEvent<String>()
    private val actionCompleted = MutableLiveEmptyEvent()

    /**
     * switchMap follows only the latest messageTrigger value, so the list is rebuilt on every
     * tick.
     */
    private val actionsLiveData: LiveData<List<StandByItemUiModel>> =
        messageTrigger.switchMap { countDown ->
            asLiveData { buildActions(countDown) }
        }

    init {
        launch {
            dependencies.getPlayerStateEntity()
                .combine(
                    dependencies.getStandbyPreference()
                ) { playerState, standbyPreference ->
                    // Keeps the played item in sync and resumes the countdown of a running timer
                    currentItem.value = playerState?.uuid?.let { Diffusion(id = it, diffusionId = it) }
                    // Only an activated Timer preference yields an end time. An AodCompletion or
                    // deactivated preference gives null, which takes the cancel branch.
                    val endTime = (standbyPreference as? GetStandbyPreferenceUseCase.StandbyPreference.Timer)
                        ?.takeIf { it.isActivated }?.timeInMillis
                    // This block runs on every emission of either flow, so the alarm and countdown
                    // are re-armed from the stored end time rather than from in-memory state. An
                    // end time already in the past counts as expired.
                    if (endTime != null && endTime > System.currentTimeMillis()) {
                        scheduleAlarm(endTime)
                        startCountDownTimer(endTime)
                    } else {
                        // Nulling the reference after cancelling stops stale ticks and lets the
                        // next start begin from a clean state.
                        countDownTimer?.cancel()
                        countDownTimer = null
                    }
                }.collect()
        }
    }

    val actionsLiveDataValue: LiveData<List<StandByItemUiModel>>
        get() = actionsLiveData

    val actionCompletedEvent: MutableLiveEmptyEvent
        get() = actionCompleted

    val messageTriggerValue: MutableLiveData<String?>
        get() = messageTrigger

    val messageEventValue: MutableLiveEvent<String>
        get() = messageEvent

    /**
     * Every branch, including CloseFooter, reaches the fire() call below, so the UI is told it may
     * dismiss after any choice.
     */
    fun onActionSelected(action: ActionItem) {
        when (action) {
            is AodCompletionAction -> forceStopOnAodCompletion(action.diffusionId)
            is TimerAction -> startCountDown(action.duration)
            StopTimerAction -> cancelStandby()
            CloseFooterAction -> Unit
        }

        actionCompleted.fire()
    }

    /**
     * Order: header, an optional episode-completion action, six timer durations with separators
     * between them, stop when a countdown is shown, then the footer. With a countdown and nothing
     * playing, that is 15 items; without a countdown, 13; an eligible playing item adds 2.
     */
    internal fun buildActions(countDown: String?): List<StandByItemUiModel> {
        val items = mutableListOf<StandByItemUiModel>()
        items.add(HeaderItem(countDown))

        // currentItem is read at build time, so a playback change only shows up at the next
        // messageTrigger change.
        currentItem.value?.let { diffusion ->
            if (dependencies.playbackHelper.isDiffusionPlaying(diffusion.id)) {
                diffusion.diffusionId?.let {
                    items.add(AodCompletionAction(it))
                    items.add(SeparatorItem)
                }
            }
        }

        items.add(TimerAction(DURATION_5_MIN))
        items.add(SeparatorItem)
        items.add(TimerAction(DURATION_10_MIN))
        items.add(SeparatorItem)
        items.add(TimerAction(DURATION_15_MIN))
        items.add(SeparatorItem)
        items.add(TimerAction(DURATION_30_MIN))
        items.add(SeparatorItem)
        items.add(TimerAction(DURATION_45_MIN))
        items.add(SeparatorItem)
        items.add(TimerAction(DURATION_1_HOUR))

        // The end-of-episode label also makes this non-empty, so stop is offered during an
        // episode-completion stand-by as well.
        if (!countDown.isNullOrEmpty()) {
            items.add(SeparatorItem)
            items.add(StopTimerAction)
        }

        items.add(CloseFooterAction)

        return items
    }

    fun trackViewScreen() {
        launchOnDefault {
            dependencies.trackStandByScreen()
        }
    }

    /**
     * The init collector reacts to the preference flow; a deactivated value there cancels the
     * local countdown.
     */
    private fun cancelCountDown() {
        launch {
            dependencies.setStandbyPreference.exec(SetStandbyPreferenceUseCase.Params.Deactivated)
        }
    }

    private val alarmManager: AlarmManager
        get() = alarmManagerLazy.value

    /**
     * Cancels the pending stop through the receiver, records the event, posts the success message
     * and finally deactivates the stored preference.
     */
    private fun cancelStandby() {
        StandbyStopReceiver.cancelStandbyStop(applicationContext)
        launchOnDefault {
            dependencies.trackStandbyPreference(
                stationId = null,
                expressionId = currentItem.value?.diffusionId,
                event = TrackStandbyPreferenceUseCase.StandbyEvent.StandbyStop,
            )
        }
        messageEvent.post(applicationContext.getString(R.string.stand_by_stop_success_label))

        cancelCountDown()
    }

    /**
     * Setting messageTrigger right away puts the end-of-episode label in the header and exposes
     * the stop action before the preference write finishes.
     */
    private fun forceStopOnAodCompletion(diffusionId: String) {
        messageTrigger.value =
            applicationContext.getString(R.string.stand_by_remaining_end_of_aod_label)
        launch {
            dependencies.setStandbyPreference.exec(
                SetStandbyPreferenceUseCase.Params.Activated.AodCompletion(diffusionId = diffusionId)
            )
        }
        messageEvent.post(
            applicationContext.getString(R.string.stand_by_start_aod_completion_success_label)
        )
        launchOnDefault {
            dependencies.trackStandbyPreference(
                stationId = null,
                expressionId = diffusionId,
                event = TrackStandbyPreferenceUseCase.StandbyEvent.Standby.EndOfEpisode,
            )
        }
    }

    /** A string of the app, for the stand-by state updates outside this class. */
    internal fun getString(resId: Int): String = applicationContext.getString(resId)

    /**
     * Locale.ROOT keeps the digits ASCII whatever the device locale; values below 10 are
     * zero-padded, e.g. 7 becomes "07".
     */
    private fun twoDigits(value: Long) = String.format(Locale.ROOT, "%02d", value)

    /**
     * RTC_WAKEUP takes wall-clock millis, the same base as System.currentTimeMillis used by
     * callers, and allow-while-idle lets it fire during Doze.
     */
    internal fun scheduleAlarm(time: Long) {
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            time,
            StandbyStopReceiver.createStandbyPendingIntent(applicationContext)
        )
    }

    /**
     * The end time is absolute, e.g. 15 minutes gives now + 900000 ms. The alarm is scheduled
     * before the asynchronous preference write, and minutes are stored as a string.
     */
    private fun startCountDown(duration: StandByItemUiModel.Duration) {
        val time = System.currentTimeMillis() + (duration.minutes * 60 * 1000)
        scheduleAlarm(time)
        launch {
            dependencies.setStandbyPreference.exec(
                SetStandbyPreferenceUseCase.Params.Activated.Timer(
                    timeInMillis = time,
                    minutes = duration.minutes.toString(),
                )
            )
        }
        messageEvent.post(
            applicationContext.getString(
                R.string.stand_by_start_success_label,
                applicationContext.getString(duration.labelRes)
            )
        )

        launchOnDefault {
            dependencies.trackStandbyPreference(
                stationId = null,
                expressionId = currentItem.value?.diffusionId,
                event = TrackStandbyPreferenceUseCase.StandbyEvent.Standby.DelayedStandby(duration.minutes.toString())
            )
        }
    }

    /**
     * The duration is measured from now, so a restart resumes from the remaining time. A 500 ms
     * interval keeps the seconds field current.
     */
    internal fun startCountDownTimer(time: Long) {
        countDownTimer?.cancel()
        val diff = time - System.currentTimeMillis()
        countDownTimer = object : CountDownTimer(diff, 500L) {
            // A null trigger removes the countdown from the header and the stop action from the
            // list.
            override fun onFinish() {
                messageTrigger.value = null
            }

            override fun onTick(millisUntilFinished: Long) {
                messageTrigger.value = formatRemainingTime(millisUntilFinished)
            }
        }.also { it.start() }
    }

    /**
     * Hours are dropped by the first modulo. For example, 3599500 ms gives 3599500 / 60000 = 59
     * minutes and 59500 / 1000 = 59 seconds, so "59" and "59"; 3725000 ms (1 h 2 min 5 s) shows
     * "02" and "05".
     */
    private fun formatRemainingTime(time: Long): String {
        val minutes = time % (1000 * 60 * 60) / (1000 * 60)
        val seconds = (time % (1000 * 60)) / 1000
        return applicationContext.getString(
            R.string.stand_by_remaining_minutes_label,
            twoDigits(minutes),
            twoDigits(seconds)
        )
    }

    /**
     * Stops ticks from writing to LiveData after the ViewModel is gone. The scheduled alarm is
     * left in place.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Injected bundle reached through dependencies; the use cases are invoked directly as
     * functions or through exec.
     */
    class Dependencies @Inject constructor(
        val getStandbyPreference: GetStandbyPreferenceUseCase,
        val setStandbyPreference: SetStandbyPreferenceUseCase,
        val trackStandbyPreference: TrackStandbyPreferenceUseCase,
        val trackStandByScreen: TrackStandByScreenUseCase,
        val getPlayerStateEntity: GetPlayerStateUseCase,
        val playbackHelper: PlaybackHelper,
    )

    /**
     * Resolved from the application context's system services on first use through the
     * alarmManager getter.
     */
    private val alarmManagerLazy: Lazy<AlarmManager> = lazy {
        applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
