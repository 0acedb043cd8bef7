/*
 * Shows one alarm in a scrolling view and lets the user edit its time, days, volume, station and
 * on/off state. Data arrives in syncView, first from the AlarmLoadTask started in initView and
 * then from the RfAlarmManager listener that is registered while the view is attached. syncView
 * always shows the first alarm, or a default one when none exist. Every user edit goes through
 * updateAlarmAsync, which reads the stored alarms again, changes one copy and saves it. The
 * station list is supplied separately, so the wanted station is kept in the spinner's tag until
 * that list arrives.
 */
package fr.talviren.alarm.ui

import android.app.TimePickerDialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.AsyncTask
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import databinding.MonoAlarmViewBinding
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.adapter.StationItemAdapter
import fr.talviren.alarm.ui.model.StationItemDto
import fr.talviren.alarm.ui.model.Theme
import fr.talviren.alarm.ui.util.AlarmUtils
import listener.SpinnerItemSelectedListener
import model.NextAlarm
import station.StationIndexFinder
import task.AlarmLoadTask
import java.util.Calendar

/**
 * A view that can be used to edit a [Alarm].
 *
 * [MonoAlarmView] will take the first alarm as source to display. If none is available, it will use
 * a default one.
 *
 * [MonoAlarmView] will then allow the users to edit some specific fields. Adding or removing an
 * alarm is not possible: modifying an existing alarm is the only possible action.
 *
 *  This component can be directly used in your views.
 * ``` xml
 *         <MonoAlarmView
 *                 android:id="@+id/alarmView"
 *                 android:layout_width="match_parent"
 *                 android:layout_height="wrap_content" />
 * ```
 *
 * The view reads the following attributes:
 *
 * ``` xml
 * <style name="Theme.MyApp" parent="@android:style/Theme.DeviceDefault.Light">
 *    <!-- custom theme... -->
 * 		<item name="alarm_font_family">@font/roboto_condensed_medium</item>
 * 		<item name="alarm_default_lock_screen_theme">0x3</item>
 *    </style>
 * ```
 * - [R.attr.alarm_font_family]: defines the font to use for all labels, both on the view and on the
 *   station items.
 * - [R.attr.alarm_default_lock_screen_theme]: this value is used by default when creating a new
 *   [Alarm].
 *   This value is an integer mapped to one of the [Theme] type.
 */
public class MonoAlarmView : NestedScrollView {

    companion object {
        /**
         * Index-aligned with dayViews: index 0 is Monday and index 6 is Sunday, so one index
         * converts a day view to its Calendar constant and back.
         */
        private val dayValues = arrayOf(
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY
        )
    }

    /**
     * Set in initView, which both constructors call, so it is ready before any lazy view array
     * below is first read.
     */
    private lateinit var binding: MonoAlarmViewBinding

    /**
     * Lazy because binding only exists after inflation; the order must match dayValues.
     */
    private val dayViews: Array<AppCompatTextView> by lazy {
        arrayOf(
            binding.mondayView,
            binding.tuesdayView,
            binding.wednesdayView,
            binding.thursdayView,
            binding.fridayView,
            binding.saturdayView,
            binding.sundayView
        )
    }

    /**
     * A new array holding the same views as dayViews; these are the labels that applyTypeface
     * restyles.
     */
    private val textViews: Array<AppCompatTextView> by lazy {
        arrayOf(*dayViews)
    }

    /**
     * Obtained on first use from RfAlarmManager.get with this view's context.
     */
    private val rfAlarmManager: RfAlarmManager by lazy {
        RfAlarmManager.get(context)
    }

    /**
     * Stays null unless alarm_font_family is set; it is also passed to StationItemAdapter so the
     * station items use the same font.
     */
    private var typeface: Typeface? = null

    /**
     * Backing list of the spinner adapter; it is cleared and refilled in place, so the adapter is
     * always built over this same list instance.
     */
    private val stations = mutableListOf<StationItemDto>()
    /**
     * When a station is picked, its customValue and theme are written to the alarm; a null item is
     * ignored.
     */
    private val stationsSpinnerListener = SpinnerItemSelectedListener { adapter, position ->
        (adapter.getItem(position) as StationItemDto?)?.let {
            updateAlarmCustomValueAndTheme(it.customValue, it.theme)
        }
    }
    /**
     * Theme given to the default alarm built by createDefaultAlarm;
     * alarm_default_lock_screen_theme can override it.
     */
    private var lockScreenTheme: Theme = Theme.DEFAULT

    /**
     * Creates a new [MonoAlarmView] instance with its attributes.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(attrs, defStyleAttr)
    }

    /**
     * Creates a new [MonoAlarmView] instance from an XML layout.
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initView(attrs, 0)
    }

    /**
     * An empty list hides the station section and leaves the old adapter on the spinner; a
     * non-empty list builds a new adapter and shows the section.
     */
    public fun setStationItemsList(stations: List<StationItemDto>) {
        this.stations.clear()
        if (stations.isEmpty()) {
            binding.stationsContainer.isGone = true
        } else {
            this.stations.addAll(stations)
            binding.stationsSpinner.adapter =
                StationItemAdapter(context, this.stations, typeface)
            binding.stationsContainer.isVisible = true
            // syncView may have run before the stations arrived, so the station it asked for is
            // still in the tag and is applied here.
            binding.stationsSpinner.tag?.let { stringTag ->
                if (stringTag is String) {
                    selectStation(stringTag as String)
                }
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While attached, each change reported by the manager refreshes the view through syncView.
        rfAlarmManager.addListener(::syncView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rfAlarmManager.removeListener(::syncView)
    }

    private fun initView(attrs: AttributeSet?, style: Int) {
        binding = MonoAlarmViewBinding.inflate(
            LayoutInflater.from(context), this
        )

        // Must run before applyTypeface, because it is what fills typeface from the theme.
        readAttributes(attrs)

        applyTypeface(typeface)

        // Progress from 0 to 10 is saved directly as the alarm volume.
        binding.volumeSeekBar.max = 10
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // setVolume changes progress from code while syncing; without this check, every
                // sync would save the volume it had just read.
                if (fromUser) {
                    updateAlarmVolume(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // no-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // no-op
            }
        })
        dayViews.forEach { dayView ->
            dayView.setOnClickListener(::onDayClicked)
        }
        // This button is only visible while the alarm is off (see setControlsEnabled), and it only
        // switches the alarm on.
        binding.enableButton.setOnClickListener { updateAlarmEnable(true) }
        binding.stationsSpinner.onItemSelectedListener = stationsSpinnerListener

        // trigger asynchronous a data load
        AlarmLoadTask(rfAlarmManager) { nextAlarm, alarms -> syncView(nextAlarm, alarms) }
            .execute()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val arr: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MonoAlarmView)

        // The font is loaded only when the attribute is present, so a missing attribute keeps the
        // layout's own font.
        if (arr.hasValue(R.styleable.MonoAlarmView_alarm_font_family)) {
            val fontId =
                arr.getResourceId(R.styleable.MonoAlarmView_alarm_font_family, -1)
            typeface = ResourcesCompat.getFont(context, fontId)
        }

        if (arr.hasValue(R.styleable.MonoAlarmView_alarm_default_lock_screen_theme)) {
            // Theme.fromId turns the integer into a Theme; Theme.DEFAULT.themeId is used if the
            // value can't be read as an integer.
            lockScreenTheme =
                Theme.fromId(
                    arr.getInt(
                        R.styleable.MonoAlarmView_alarm_default_lock_screen_theme,
                        Theme.DEFAULT.themeId
                    )
                )
        }

        // A TypedArray must be recycled after use and must not be read afterwards.
        arr.recycle()
    }

    private fun syncView(
        nextAlarm: NextAlarm?,
        alarms: Array<Alarm>
    ) {
        // The container becomes visible on the first sync, whether the data came from the load
        // task or from the listener.
        binding.alarmContainer.isVisible = true

        // With no stored alarms, a default alarm is shown; it is not saved here.
        val alarm = selectAlarm(alarms)
        setControlsEnabled(alarm.enabled)
        showNextAlarm(nextAlarm)
        showTime(alarm.hour, alarm.minute)
        // A disabled alarm is shown with no days activated, whatever days it has stored.
        showDays(if (alarm.enabled) alarm.days else emptyList())
        setVolume(alarm.volume)
        // The station is recorded in the spinner tag even if the station list has not arrived yet.
        selectStation(alarm.customValue)
    }

    private fun onTimeClicked(hour: Int, minute: Int) {
        val dialog = TimePickerDialog(
            context,
            { _, hourOfDay, minuteOfHour ->
                updateAlarmTime(hourOfDay, minuteOfHour)
                // The label is updated at once rather than waiting for the save done in the
                // background.
                showTime(hourOfDay, minuteOfHour)
            },
            hour,
            minute,
            DateFormat.is24HourFormat(context)
        )
        // Together with the empty custom title set below, this shows the dialog without a title
        // bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCustomTitle(LinearLayout(dialog.context))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun setControlsEnabled(isEnabled: Boolean) {
        binding.alarmTitle.setText(
            if (isEnabled) R.string.alarm_title_enable else R.string.alarm_title_disable
        )
        binding.alarmTitle.isEnabled = isEnabled
        binding.nextAlarmLabel.isEnabled = isEnabled
        binding.timeText.isEnabled = isEnabled
        dayViews.forEach { dayView ->
            dayView.isEnabled = isEnabled
        }
        binding.volumeLabel.isEnabled = isEnabled
        binding.volumeSeekBar.isEnabled = isEnabled
        binding.stationsLabel.isEnabled = isEnabled
        binding.stationsSpinner.isEnabled = isEnabled
        // selectedView is null when the spinner has no adapter or no selection; otherwise a
        // disabled alarm dims it to 0.4 alpha.
        binding.stationsSpinner.selectedView?.alpha = if (isEnabled) 1f else 0.4f

        // The listener is removed before the switch is set from code and added back afterwards, so
        // syncing does not call updateAlarmEnable and save the same value again.
        binding.enableSwitch.setOnCheckedChangeListener(null)
        binding.enableSwitch.isChecked = isEnabled
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked -> updateAlarmEnable(isChecked) }

        binding.enableButton.isGone = isEnabled
    }

    private fun showTime(hour: Int, minute: Int) {
        binding.timeText.text = AlarmUtils.formatTime(context, hour, minute)
        // The listener is replaced on every call so that it captures the time shown, and the
        // picker opens at that time.
        binding.timeText.setOnClickListener { onTimeClicked(hour, minute) }
    }

    private fun onDayClicked(view: View) {
        // The day list is rebuilt from all seven views in Monday-to-Sunday order; with Monday and
        // Friday activated, the result is [Calendar.MONDAY, Calendar.FRIDAY].
        view.isActivated = !view.isActivated
        val daysList = ArrayList<Int>()
        dayViews.forEachIndexed { index, day ->
            if (day.isActivated) {
                daysList.add(dayValues[index])
            } else {
                daysList.remove(dayValues[index])
            }
        }
        updateAlarmDays(daysList)
    }

    private fun setVolume(volume: Int) {
        // Setting progress from code reports fromUser as false, so no save happens; values above
        // the maximum of 10 are clamped by the SeekBar.
        binding.volumeSeekBar.progress = volume
    }

    private fun showDays(days: List<Int>) {
        dayValues.forEachIndexed { index, day ->
            dayViews[index].let {
                // Each day view is activated only when the list contains its Calendar constant.
                it.isActivated = days.contains(day)
            }
        }
    }

    private fun showNextAlarm(nextAlarm: NextAlarm?) {
        if (nextAlarm == null) {
            binding.nextAlarmLabel.setText(R.string.alarm_next_alarm_empty_label)
        } else {
            // Gives relative text for the next alarm time measured from now, with a resolution of
            // at least one second; that text is then placed in the label's format string.
            val formatedDate = DateUtils.getRelativeTimeSpanString(
                nextAlarm.timeMillis,
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS
            )
            binding.nextAlarmLabel.text = resources.getString(R.string.alarm_next_alarm_label, formatedDate)
        }
    }

    private fun updateAlarmCustomValueAndTheme(customValue: String, theme: Theme) {
        // The UI Theme is stored in its alarmTheme form.
        updateAlarmAsync { m -> m.copy(customValue = customValue, theme = theme.alarmTheme) }
    }

    private fun updateAlarmVolume(volume: Int) {
        updateAlarmAsync { m -> m.copy(volume = volume) }
    }

    private fun updateAlarmDays(days: List<Int>) {
        updateAlarmAsync { m -> m.copy(days = days) }
    }

    private fun updateAlarmEnable(enable: Boolean) {
        updateAlarmAsync { m -> m.copy(enabled = enable) }
    }

    private fun updateAlarmTime(hour: Int, minute: Int) {
        updateAlarmAsync { m -> m.copy(hour = hour, minute = minute) }
    }

    @Suppress("DEPRECATION")
    private fun updateAlarmAsync(transformation: (Alarm) -> Alarm) {
        // AsyncTask.execute runs the block on AsyncTask's serial executor, so edits are saved one
        // at a time, in order. Each edit is applied to the stored first alarm, or to a new default
        // alarm when none exist, and not to what the view shows.
        AsyncTask.execute {
            val alarm = selectAlarm(rfAlarmManager.all)
            rfAlarmManager.updateAlarm(transformation(alarm))
        }
    }

    private fun applyTypeface(typeface: Typeface?) {
        // A null typeface leaves the fonts from the layout unchanged.
        typeface?.let {
            textViews.forEach { textView -> textView.typeface = it }
        }
    }

    private fun selectAlarm(alarms: Array<Alarm>): Alarm =
        if (alarms.isEmpty()) createDefaultAlarm() else alarms.first()

    private fun selectStation(tag: String) {
        // Stored first, so setStationItemsList can apply the selection later if the list is still
        // empty.
        binding.stationsSpinner.tag = tag
        if (stations.isEmpty()) {
            return
        }
        val resultIndex = StationIndexFinder.find(stations, tag, 0)
        stationsSpinnerListener.select(resultIndex)
        // setSelection is called only when the spinner is not already at that position.
        if (binding.stationsSpinner.selectedItemPosition != resultIndex) {
            binding.stationsSpinner.setSelection(resultIndex)
        }
    }

    private fun createDefaultAlarm(): Alarm {
        // Every field except theme comes from Alarm's default arguments.
        return Alarm(theme = this.lockScreenTheme.alarmTheme)
    }
}
