/*
 * A custom ConstraintLayout that shows a list of alarms in an expandable RecyclerView adapter, a
 * next-alarm label or an empty-state group, and an add button that opens a time picker. On
 * construction it inflates the binding, reads the styled XML attributes, applies fonts, connects
 * the adapter and loads alarms once through LoadFromLibraryTask. Edits from the adapter arrive
 * through weakly held listener objects, are applied as copies of the alarm and saved with
 * RfAlarmManager on AsyncTask threads. While the view is attached, syncView is registered with the
 * manager's update listeners, and empty-state checks run off the main thread and post their result
 * back.
 */
package fr.talviren.alarm.ui

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.os.AsyncTask
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm
import fr.talviren.alarm.ui.async.LoadFromLibraryTask
import fr.talviren.alarm.ui.databinding.AlarmViewBinding
import fr.talviren.alarm.ui.adapter.AlarmsExpendableAdapter
import fr.talviren.alarm.ui.model.SelectStationType
import fr.talviren.alarm.ui.model.StationItemDto
import fr.talviren.alarm.ui.model.Theme
import java.lang.ref.WeakReference

class MultiAlarmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned first thing in initViews; readStyledAttributes and the textViews array both touch
     * it, so they must run after the inflate.
     */
    private lateinit var binding: AlarmViewBinding
    /**
     * Stays null unless the alarm_font_family attribute is set; a null font leaves the views' own
     * typeface in place.
     */
    private var regularTypeface: Typeface? = null
    private var boldTypeface: Typeface? = null

    private val rfAlarmManagerLazy = lazy { RfAlarmManager.newInstance(context) }
    /**
     * Captures regularTypeface when first read, which happens in initViews after
     * readStyledAttributes, so the adapter gets the font from XML; reading it earlier would lock
     * in null.
     */
    private val alarmsAdapterLazy = lazy {
        AlarmsExpendableAdapter(
            context,
            AlarmsAdapterListener(this@MultiAlarmView),
            regularTypeface,
        )
    }

    private val textViewsLazy = lazy {
        arrayOf(
            binding.nextAlarmLabel,
        )
    }

    private val rfAlarmManager
            by rfAlarmManagerLazy

    private val alarmsAdapter
            by alarmsAdapterLazy

    private val textViews
            by textViewsLazy

    /**
     * Fallback theme and station options from XML, used for new alarms and passed to the adapter
     * by setStationItemsList.
     */
    private var defaultTheme = Theme.DEFAULT
    private var defaultSelectStationType: SelectStationType =
        SelectStationType.SPINNER
    private var defaultStationImageVisible = true

    /**
     * Receives user-action callbacks; onAlarmCreated, onAlarmDeleted and onAlarmEnabledChanged are
     * called from AsyncTask threads, not the main thread.
     */
    var trackAlarmManagementUserActionListener: AlarmManagementListener? = null

    /**
     * Declared after all properties, so the defaults above are set before readStyledAttributes
     * overwrites them; moving this block higher would let the defaults overwrite the XML values.
     */
    init {
        initViews(attrs)
    }

    /**
     * Sets the regular font on the textViews array and on regularLabel, and the bold font only on
     * boldLabel; a null font skips its group.
     */
    private fun applyTypefaces(
        regularTypeface: Typeface?,
        boldTypeface: Typeface?,
    ) {

        val regularRedactions = listOf(
            { tf: Typeface -> binding.regularLabel.typeface = tf },
        )

        val boldRedactions = listOf(
            { tf: Typeface -> binding.boldLabel.typeface = tf },
        )
        regularTypeface?.let {
            textViews.forEach { textView ->
                textView.typeface = it
            }
        }

        boldTypeface?.let {
            boldRedactions.forEach { redaction -> redaction(it) }
        }

        regularTypeface?.let {
            regularRedactions.forEach { redaction -> redaction(it) }
        }
    }

    /**
     * Positions outside the adapter range are ignored; with 3 items, position 3 does nothing.
     */
    private fun focusOnAlarm(position: Int) {
        if (position in 0 until alarmsAdapter.itemCount) {
            // Scroll to item and open it
            binding.alarmsRecyclerview.smoothScrollToPosition(position)
            alarmsAdapter.setExpandedPosition(binding.alarmsRecyclerview, position, false)
        }
    }

    /**
     * Order matters: inflate, read attributes, apply fonts, then create the adapter through the
     * lazy property and start the initial load.
     */
    private fun initViews(attrs: AttributeSet?) {
        binding = AlarmViewBinding.inflate(LayoutInflater.from(context), this)
        readStyledAttributes(attrs)
        applyTypefaces(regularTypeface, boldTypeface)

        alarmsAdapter.setPositionListener(::focusOnAlarm)
        binding.alarmsRecyclerview.adapter = alarmsAdapter

        binding.addAlarmButton.setOnClickListener(AddAlarmClickListener(this))

        LoadFromLibraryTask(rfAlarmManager) { nextAlarm, alarms ->
            refreshEmptyState()
            syncView(nextAlarm, alarms)
        }.execute()
    }

    /**
     * Fallback used when an edited alarm is not found in the adapter; hour, minute and days come
     * from Alarm's own defaults.
     */
    private fun createDefaultAlarm() = Alarm(
        enabled = true,
        customValue = resolveDefaultCustomValue(),
        theme = resolveDefaultTheme().alarmTheme,
    )

    /**
     * Runs on an AsyncTask thread. The emptiness check happens before the save, so only the first
     * alarm added to an empty list is expanded, and that is posted because it touches the
     * RecyclerView.
     */
    private fun createAlarmInBackground(hour: Int, minute: Int) {
        val isEmptyBefore = rfAlarmManager.all.isEmpty()
        val alarm = Alarm(
            hour = hour,
            minute = minute,
            enabled = true,
            customValue = resolveDefaultCustomValue(),
            theme = resolveDefaultTheme().alarmTheme,
        )
        rfAlarmManager.createOrUpdate(alarm)
        trackAlarmManagementUserActionListener?.onAlarmCreated(
            alarm.customValue,
            alarm.hour,
            alarm.minute,
            alarm.days,
        )
        if (isEmptyBefore) {
            post { focusOnFirstAlarm() }
        }
        refreshEmptyState()
    }

    /**
     * A null id skips both tracking and deletion but still refreshes the empty state; tracking
     * needs the alarm to be found, while delete is called for any non-null id.
     */
    private fun deleteAlarmInBackground(alarmId: Long?) {
        alarmId?.let {
            val alarmToDelete = rfAlarmManager.getAlarmById(it)
            alarmToDelete?.let {
                trackAlarmManagementUserActionListener?.onAlarmDeleted(
                    alarmToDelete.customValue,
                    alarmToDelete.hour,
                    alarmToDelete.minute,
                    alarmToDelete.days,
                )
            }
            rfAlarmManager.delete(it)
        }
        refreshEmptyState()
    }

    /**
     * The empty group and the next-alarm label are shown in turn, never together.
     */
    private fun applyEmptyState(isEmpty: Boolean) {
        binding.emptyStateGroup.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.nextAlarmLabel.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Reads the alarm list on the calling thread and posts only the resulting flag to the main
     * thread.
     */
    private fun computeEmptyState() {
        val isEmpty = rfAlarmManager.all.isEmpty()
        post { applyEmptyState(isEmpty) }
    }

    // Checks the alarm list off the main thread, then updates the views
    private fun refreshEmptyState() {
        AsyncTask.execute { computeEmptyState() }
    }

    private fun deleteAlarm(alarmId: Long?) {
        AsyncTask.execute { deleteAlarmInBackground(alarmId) }
    }

    /**
     * Opens at 08:00 and follows the device's 12- or 24-hour setting; the chosen time is saved as
     * a new alarm on an AsyncTask thread.
     */
    fun showTimePickerDialog() {
        val timeSetListener =
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                AsyncTask.execute { createAlarmInBackground(hour, minute) }
            }

        with(
            TimePickerDialog(
                context,
                timeSetListener,
                8,
                0,
                DateFormat.is24HourFormat(context),
            ),
        ) {
            // No title bar, and an empty LinearLayout as custom title, so the dialog shows only
            // the picker.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCustomTitle(LinearLayout(context))
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the view is attached.
        rfAlarmManager.addOnUpdateListener(::syncView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rfAlarmManager.removeOnUpdateListener(::syncView)
    }

    /**
     * Each attribute is applied only if present in XML; missing ones keep the defaults set in the
     * property declarations.
     */
    private fun readStyledAttributes(attributeSet: AttributeSet?) {
        context.obtainStyledAttributes(attributeSet, R.styleable.MultiAlarmView).apply {
            if (hasValue(R.styleable.MultiAlarmView_alarm_font_family)) {
                val res = getResourceId(R.styleable.MultiAlarmView_alarm_font_family, -1)
                regularTypeface =
                    ResourcesCompat.getFont(context, res)
            }
            if (hasValue(R.styleable.MultiAlarmView_alarm_bold_font_family)) {
                val res = getResourceId(R.styleable.MultiAlarmView_alarm_bold_font_family, -1)
                boldTypeface = ResourcesCompat.getFont(context, res)
            }
            if (hasValue(R.styleable.MultiAlarmView_alarm_place_holder_drawable)) {
                val resId =
                    getResourceId(R.styleable.MultiAlarmView_alarm_place_holder_drawable, -1)
                binding.placeholderImage.setImageResource(resId)
            }
            if (hasValue(R.styleable.MultiAlarmView_alarm_default_lock_screen_theme)) {
                // An integer theme id is mapped through Theme.fromThemeId, falling back to the
                // default theme's id when no value can be read.
                val lockScreenTheme = Theme.fromThemeId(
                    getInt(
                        R.styleable.MultiAlarmView_alarm_default_lock_screen_theme,
                        Theme.DEFAULT.themeId,
                    ),
                )
                defaultTheme = lockScreenTheme
            }
            if (hasValue(R.styleable.MultiAlarmView_alarm_default_select_station_type)) {
                val defaultSelectStationTypeOrdinal = getInt(R.styleable.MultiAlarmView_alarm_default_select_station_type, SelectStationType.SPINNER.ordinal)
                // The XML integer is treated as an ordinal of SelectStationType.
                defaultSelectStationType = SelectStationType.fromOrdinal(defaultSelectStationTypeOrdinal)
            }
            if (hasValue(R.styleable.MultiAlarmView_alarm_default_selected_station_image_visible)) {
                val defaultStationImageVisible = getBoolean(R.styleable.MultiAlarmView_alarm_default_selected_station_image_visible, true)
                // The local value shadows the property, so the qualified this is needed to assign
                // the field.
                this@MultiAlarmView.defaultStationImageVisible = defaultStationImageVisible
            }
            // Frees the TypedArray; it must not be read after this call.
            recycle()
        }
    }

    // Set next alarm label
    private fun updateNextAlarmLabel(
        nextAlarm: NextAlarm?,
    ) {
        if (nextAlarm == null) {
            binding.nextAlarmLabel.setText(R.string.alarm_next_alarm_empty_label)
            binding.nextAlarmLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alarm_off, 0, 0, 0)
        } else {
            // Formats the alarm time relative to now, for example an alarm two hours ahead gives a
            // string like "In 2 hours" inside alarm_next_alarm_label.
            binding.nextAlarmLabel.text =
                resources.getString(
                    R.string.alarm_next_alarm_label,
                    DateUtils.getRelativeTimeSpanString(
                        nextAlarm.timeInMillis,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS,
                    ),
                )
            binding.nextAlarmLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alarm_on, 0, 0, 0)
        }
    }

    /**
     * New alarms reuse the adapter's last station, or an empty custom value when there is none.
     */
    private fun resolveDefaultCustomValue(): String =
        alarmsAdapter.lastStation?.customValue
            ?: ""

    /**
     * Same fallback as above for the theme, ending at defaultTheme from XML.
     */
    private fun resolveDefaultTheme(): Theme = alarmsAdapter.lastStation?.theme ?: defaultTheme

    /**
     * Shared by the initial load and the manager's update listener: it replaces the adapter's data
     * and refreshes the label.
     */
    private fun syncView(
        nextAlarm: NextAlarm?,
        alarms: Array<Alarm>,
    ) {
        alarmsAdapter.setAlarms(alarms)
        updateNextAlarmLabel(nextAlarm)
    }

    private fun focusOnFirstAlarm() {
        alarmsAdapter.setExpandedPosition(binding.alarmsRecyclerview, 0, false)
    }

    /**
     * Both the lookup and the updater run on an AsyncTask thread. An id that is null or not in the
     * adapter yields a fresh default alarm, so the edit is saved as a new alarm.
     */
    private fun updateAlarmInBackground(
        alarmId: Long?,
        updater: (alarm: Alarm) -> Alarm,
    ) {
        AsyncTask.execute {
            val alarm = alarmsAdapter.findAlarm(alarmId) ?: createDefaultAlarm()
            val updatedAlarm = updater(alarm)
            rfAlarmManager.createOrUpdate(updatedAlarm)
        }
    }

    private fun updateAlarmEnable(
        alarmId: Long?,
        isEnabled: Boolean,
    ) {
        updateAlarmInBackground(alarmId) {
            // Reports the values from before the change, since the copy with the new enabled flag
            // is made afterwards.
            trackAlarmManagementUserActionListener?.onAlarmEnabledChanged(
                isEnabled,
                it.customValue,
                it.hour,
                it.minute,
                it.days,
            )
            it.copy(enabled = isEnabled)
        }
    }

    private fun updateAlarmTime(alarmId: Long?, hour: Int, minute: Int) {
        updateAlarmInBackground(alarmId) {
            it.copy(
                hour = hour,
                minute = minute,
            )
        }
    }

    private fun updateAlarmVolume(alarmId: Long?, volume: Int) {
        updateAlarmInBackground(alarmId) { it.copy(volume = volume) }
    }

    private fun updateAlarmDays(alarmId: Long?, days: List<Int>) {
        updateAlarmInBackground(alarmId) {
            it.copy(
                days = days,
            )
        }
    }

    private fun updateAlarmCustomValueAndTheme(
        alarmId: Long?,
        customValue: String,
        theme: Theme,
    ) {
        updateAlarmInBackground(alarmId) {
            it.copy(
                customValue = customValue,
                theme = theme.alarmTheme,
            )
        }
    }

    /**
     * Hands the stations to the adapter together with the selection type and image visibility read
     * from XML.
     */
    fun setStationItemsList(stations: List<StationItemDto>) =
        alarmsAdapter.setStations(stations, defaultSelectStationType, defaultStationImageVisible)

    /**
     * Callbacks for user actions on alarms; the view only calls them and never depends on their
     * result.
     */
    interface AlarmManagementListener {
        fun onAlarmDeleted(customValue: String, hour: Int, minute: Int, days: List<Int>)
        fun onAlarmCreated(customValue: String, hour: Int, minute: Int, days: List<Int>)
        fun onAddAlarmClicked()
        fun onStationSelected(station: StationItemDto, position: Int?, size: Int?)
        fun onAlarmEnabledChanged(isEnabled: Boolean, customValue: String, hour: Int, minute: Int, days: List<Int>)
    }

    /**
     * Holds the view weakly so the click listener does not keep it alive; each get() may return
     * null on its own, so either call can be skipped.
     */
    private class AddAlarmClickListener(alarmView: MultiAlarmView) : OnClickListener {

        private val viewRef = WeakReference(alarmView)
        override fun onClick(view: View) {
            viewRef.get()?.trackAlarmManagementUserActionListener?.onAddAlarmClicked()
            viewRef.get()?.showTimePickerDialog()
        }
    }

    /**
     * Forwards adapter edits to the view's update methods through a weak reference, so a view that
     * has been collected gets no updates.
     */
    private class AlarmsAdapterListener(alarmView: MultiAlarmView) : AlarmsExpendableAdapter.AlarmListener {

        private val viewRef = WeakReference(alarmView)
        override fun onTimeChanged(alarmId: Long?, hour: Int, minute: Int) {
            viewRef.get()?.updateAlarmTime(alarmId, hour, minute)
        }

        override fun onDaysChanged(alarmId: Long?, days: List<Int>) {
            viewRef.get()?.updateAlarmDays(alarmId, days)
        }

        override fun onAlarmRemoveRequested(alarmId: Long?) {
            viewRef.get()?.deleteAlarm(alarmId)
        }

        override fun onVolumeChanged(alarmId: Long?, volume: Int) {
            viewRef.get()?.updateAlarmVolume(alarmId, volume)
        }

        /**
         * The station choice is reported first, and then its custom value and theme are saved onto
         * the alarm.
         */
        override fun onStationChanged(alarmId: Long?, station: StationItemDto, pos: Int?, size: Int?) {
            viewRef.get()?.trackAlarmManagementUserActionListener?.onStationSelected(station, pos, size)
            viewRef.get()?.updateAlarmCustomValueAndTheme(alarmId, station.customValue, station.theme)
        }

        override fun onActivationChanged(alarmId: Long?, isEnabled: Boolean) {
            viewRef.get()?.updateAlarmEnable(alarmId, isEnabled)
        }
    }
}
