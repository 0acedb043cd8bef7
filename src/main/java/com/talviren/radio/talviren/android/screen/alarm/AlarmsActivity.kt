/*
 * Shows and edits alarms in a multi-alarm view that is fed with stations from the view model's
 * live data. Alarm changes the user makes are reported back to the view model as tracking events
 * through a listener. Another component can open the screen with a set-alarm intent, whose hour,
 * minute and days extras are read once in onCreate and handed to the view model. Each resume
 * tracks a screen view and requests the battery optimization warning.
 */
package com.talviren.radio.talviren.android.screen.alarm

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.talviren.radio.talviren.android.screen.alarm.AlarmsViewModel.AlarmTrackingEvent
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.databinding.ActivityAlarmsBinding
import fr.talviren.alarm.ui.MultiAlarmView
import fr.talviren.alarm.ui.dialog.AlarmDialog
import fr.talviren.alarm.ui.model.StationItemDto
import javax.inject.Inject

/**
 * [AlarmsActivity] allows to add or edit alarms.
 *
 */
class AlarmsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first read from the injected factory, so nothing may touch it before
     * viewModelFactory is set; the provider returns the same instance across configuration
     * changes.
     */
    private val _viewModel: AlarmsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AlarmsViewModel::class.java)
    }

    private lateinit var binding: ActivityAlarmsBinding

    /**
     * Only deletions, creations and enable toggles reach the view model; add clicks and station
     * picks are ignored here.
     */
    private val trackingListener = object : MultiAlarmView.AlarmManagementListener {
        override fun onAddAlarmClicked() = Unit

        override fun onStationSelected(
            station: StationItemDto,
            requestCode: Int?,
            extra: Int?
        ) {
        }

        override fun onAlarmDeleted(customValue: String, hour: Int, minute: Int, days: List<Int>) {
            _viewModel.onAlarmTrack(
                AlarmTrackingEvent.DELETE,
                customValue,
                hour,
                minute,
                days
            )
        }

        override fun onAlarmCreated(customValue: String, hour: Int, minute: Int, days: List<Int>) {
            _viewModel.onAlarmTrack(
                AlarmTrackingEvent.CREATE,
                customValue,
                hour,
                minute,
                days
            )
        }

        override fun onAlarmEnabledChanged(
            enabled: Boolean,
            customValue: String,
            hour: Int,
            minute: Int,
            days: List<Int>
        ) {
            // Example: switching off an alarm set for 7:30 sends DISABLE with hour 7, minute 30
            // and its days list unchanged.
            _viewModel.onAlarmTrack(
                if (enabled) {
                    AlarmTrackingEvent.ENABLE
                } else {
                    AlarmTrackingEvent.DISABLE
                },
                customValue,
                hour,
                minute,
                days
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content before the toolbar and alarm view
        // below are looked up through it.
        binding = ActivityAlarmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.alarmsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each station list emitted by the view model is passed to the alarm view's setter.
        observeData(_viewModel.stationListLiveData, binding.alarmsMultialarmview::setStationItemsList)
        binding.alarmsMultialarmview.trackAlarmManagementUserActionListener = trackingListener
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        _viewModel.trackScreenView()
        // Requests the battery optimization warning on every resume; whether it actually appears
        // is decided inside AlarmDialog.
        AlarmDialog.BatteryOptimizationWarning.Builder(this).show()
    }

    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            INTENT_ACTION_SET_ALARM -> {
                // The activity keeps this same intent when it is recreated, so leaving the action
                // set would add the alarm a second time, for example after a rotation.
                intent.action = null // clear action so it is handled only once
                // Missing hour or minute extras arrive as -1 and a missing days list arrives as an
                // empty list; no range check happens here.
                _viewModel.addNewAlarm(
                    intent.getIntExtra(INTENT_EXTRA_KEY_HOURS, -1),
                    intent.getIntExtra(INTENT_EXTRA_KEY_MINUTES, -1),
                    intent.getIntegerArrayListExtra(INTENT_EXTRA_KEY_DAYS).orEmpty()
                )
            }
        }
    }

    companion object {
        private const val INTENT_ACTION_SET_ALARM = "INTENT_ACTION_SET_ALARM"
        private const val INTENT_EXTRA_KEY_HOURS = "INTENT_EXTRA_KEY_HOURS"
        private const val INTENT_EXTRA_KEY_MINUTES = "INTENT_EXTRA_KEY_MINUTES"
        private const val INTENT_EXTRA_KEY_DAYS = "INTENT_EXTRA_KEY_DAYS"

        /**
         * Creates the [Intent] to set an alarm to given [hours], [minutes] and [days]
         *
         * @param context the context from which this intent can be created
         * @param hours the hours of the alarm
         * @param minutes the minutes of the alarm
         * @param days the days the alarm should be repeated on
         */
        fun createSetAlarmIntent(
            context: Context,
            hours: Int,
            minutes: Int,
            days: List<Int>
        ): Intent = Intent(context, AlarmsActivity::class.java).also { intent ->
            intent.action = INTENT_ACTION_SET_ALARM
            intent.putExtra(INTENT_EXTRA_KEY_HOURS, hours)
            intent.putExtra(INTENT_EXTRA_KEY_MINUTES, minutes)
            // The days are copied into an ArrayList so that handleIntent can read the extra back
            // with getIntegerArrayListExtra.
            intent.putExtra(INTENT_EXTRA_KEY_DAYS, arrayListOf<Int>().apply { addAll(days) })
        }

        /**
         * Creates the [Intent] showing the [AlarmsActivity]
         *
         * @param context the context from which this intent can be created
         */
        fun createIntent(context: Context): Intent {
            // This plain intent carries no action, so handleIntent adds no alarm.
            return Intent(context, AlarmsActivity::class.java)
        }
    }
}
