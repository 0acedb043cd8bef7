package com.talviren.radio.talviren.android.screen.standby

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase
import com.talviren.echoes.core.domain.standby.event.GetStandbyPreferenceResultEvent
import com.talviren.echoes.core.domain.standby.event.SetStandbyPreferenceResultEvent
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase
import com.talviren.echoes.core.domain.standby.utils.StandbyUtils
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The older app's standby (sleep timer) screen: the time left until the standby time that the echoes
 * core's standby preference holds. The preference's answers arrive on the process bus, where the
 * core's standby domain posts them; when the time is up the live is stopped.
 */
class StandbyViewModel @Inject constructor(provider: BaseViewModel.ViewModelDependencies) :
    BaseViewModel<Any, StandbyViewModel.UseCases>(provider) {

    private val eventBus = EventBus.getDefault()
    private val countDown = MutableLiveData<CountDownValue?>()
    private var timer: CountDownTimer? = null

    /** The time left, or null while no standby is set. */
    val countDownLiveData: LiveData<CountDownValue?> = countDown

    init {
        eventBus.register(this)
        dependencies.getStandbyPreference.exec()
    }

    /** Sets the standby [hours] and [minutes] from now; the alarm stops the live if the screen is gone by then. */
    fun startCountDown(hours: Int, minutes: Int) {
        val endMillis = System.currentTimeMillis() +
            TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
        StandbyUtils.startStandby(applicationContext, endMillis)
        dependencies.setStandbyPreference.exec(true, endMillis)
    }

    fun cancelCountDown() {
        StandbyUtils.cancelStandby(applicationContext)
        dependencies.setStandbyPreference.exec(false, 0L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetStandbyPreferenceResultEvent) = bind(event.isActivated, event.timeInMillis)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SetStandbyPreferenceResultEvent) = bind(event.isActivated, event.timeInMillis)

    // A standby that is off or already past shows no countdown.
    private fun bind(isActivated: Boolean, endMillis: Long) {
        timer?.cancel()
        val leftMillis = endMillis - System.currentTimeMillis()
        if (!isActivated || leftMillis <= 0L) {
            countDown.value = null
            return
        }
        countDown.value = CountDownValue.of(leftMillis)
        timer = object : CountDownTimer(leftMillis, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                countDown.value = CountDownValue.of(millisUntilFinished)
            }

            override fun onFinish() {
                dependencies.playerStopLive.exec()
                dependencies.setStandbyPreference.exec(false, 0L)
            }
        }.start()
    }

    override fun onCleared() {
        timer?.cancel()
        eventBus.unregister(this)
        super.onCleared()
    }

    /** A time left split for display, e.g. 3 725 000 ms is 1 h 2 min 5 s. */
    data class CountDownValue(val hours: Long, val minutes: Long, val seconds: Long) {
        companion object {
            fun of(millis: Long): CountDownValue {
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                return CountDownValue(totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
            }
        }
    }

    class UseCases @Inject constructor(
        val playerStopLive: PlayerStopLiveUseCase,
        val getStandbyPreference: GetStandbyPreferenceUseCase,
        val setStandbyPreference: SetStandbyPreferenceUseCase,
    )
}
