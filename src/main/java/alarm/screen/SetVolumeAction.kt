/*
 * Forwards a volume chosen in the UI to the event handler as a ChangeVolume setting action,
 * passing the Int through unchanged and without range checks.
 */
package alarm.screen

import app.alarm.ui.ValueCallback

data class SetVolumeAction(private val eventHandler: alarm.screen.EventHandler) :
    ValueCallback<Int> {
    override fun accept(value: Int) {
        setVolume(value)
    }

    fun setVolume(volume: Int) {
        val setVolume: AlarmAction.AlarmSettingAction =
            AlarmAction.AlarmSettingAction.ChangeVolume(volume)
        eventHandler.handle(setVolume)
    }
}
