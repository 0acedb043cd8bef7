/*
 * Shows a list of alarms in a RecyclerView, where at most one row is expanded for editing, and
 * passes every edit out through AlarmListener. The adapter owns the alarm and station lists, the
 * expanded position and the station-picker settings. Every setter replaces its state and calls
 * notifyDataSetChanged, so each row is rebound. Each AlarmViewHolder builds its listeners once in
 * init. On each bind it stores the alarm's id, hour, minute and enabled flag as tags on its item
 * view, and the listeners read these tags when the user acts. Row clicks and deletes flow back to
 * the adapter through a weakly held AdapterCallback, which toggles or clears the expanded row.
 */
package fr.talviren.alarm.ui.adapter

import android.app.TimePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.R
import fr.talviren.alarm.ui.model.SelectStationType
import fr.talviren.alarm.ui.model.StationItemDto
import fr.talviren.alarm.ui.util.AlarmUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import fr.talviren.alarm.ui.listener.StationSpinnerListener
import fr.talviren.alarm.ui.util.StationImageBinder
import fr.talviren.alarm.ui.util.findStationIndex

/**
 * Takes the context used for strings and time formatting at bind time, the listener that receives
 * all edits, and an optional typeface. The typeface is applied to each row's text views when the
 * row is created; a null typeface leaves the layout's fonts as they are.
 */
class AlarmsExpendableAdapter(
    private val context: Context,
    private val listener: AlarmListener,
    private val typeface: Typeface?
) :
    RecyclerView.Adapter<AlarmsExpendableAdapter.AlarmViewHolder>() {

    /**
     * Created on first use and reused for every animated expand or collapse; AutoTransition fades
     * and moves the views that change.
     */
    private val notifyAnimation: Transition by lazy { AutoTransition() }

    /**
     * Null until setPositionListener is called; while it is null, setAlarms reports no positions.
     */
    private var positionListener: ((Int) -> Unit)? = null

    /**
     * A single callback shared by all view holders, which holds this adapter only through a weak
     * reference.
     */
    private val viewHolderCallback = AdapterCallback(this)

    private val alarms: ArrayList<Alarm> = arrayListOf()
    /**
     * The last station of the current list, or null when no stations are set.
     */
    val lastStation: StationItemDto? get() = stations.lastOrNull()
    private val stations: ArrayList<StationItemDto> = arrayListOf()
    /**
     * Index of the one expanded row, or -1 when every row is collapsed. It is an adapter position,
     * not an alarm id, so setAlarms does not move it when the list is reordered.
     */
    private var expandedPosition = -1
    /**
     * Default picker style until setStations supplies one.
     */
    private var selectStationType = SelectStationType.SPINNER
    private var stationPickerEnabled: Boolean = true
    override fun getItemCount(): Int = alarms.size

    /**
     * Linear search by id that returns the first match or null. A null alarmId matches an alarm
     * whose id is null.
     */
    fun findAlarm(alarmId: Long?) = alarms.find {
        it.alarmId == alarmId
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        // Reads the holder's current adapter position instead of the passed one. That position can
        // be -1 (no position) or past the end after the list changed, and the guard below skips
        // the bind in those cases.
        val adapterPosition: Int = holder.adapterPosition
        if (alarms.isEmpty() || adapterPosition < 0 || adapterPosition >= alarms.size) {
            // do nothing
            return
        }
        // The row is drawn expanded only when its position equals expandedPosition; every row gets
        // the same shared station list and picker settings.
        holder.bindAlarm(
            context,
            alarms[adapterPosition],
            adapterPosition == expandedPosition,
            stations,
            selectStationType,
            stationPickerEnabled
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        return AlarmViewHolder(parent, listener, viewHolderCallback, typeface)
    }

    /**
     * Replaces the whole list and rebinds every row, then reports the positions of alarms that
     * survived the update.
     */
    fun setAlarms(alarms: Array<Alarm>) {
        // The old list is copied before it is cleared, because the id matching below needs it.
        val currentAlarms = this.alarms.toList()
        this.alarms.clear()
        this.alarms.addAll(alarms)
        notifyDataSetChanged()

        // On the first load there is nothing to compare against, so no positions are reported.
        if (currentAlarms.isEmpty()) return

        val positionListener = positionListener ?: return
        // Report the new position of every alarm that was already present before the update
        alarms.forEachIndexed { index, alarm ->
            val oldPosition = currentAlarms.indexOfFirst { alarm.alarmId == it.alarmId }
            // Example: old list [A, B], new list [C, A]. C is not found (-1) and is skipped; A was
            // at 0 and is reported with its new index 1. Only the new index reaches the listener.
            if (oldPosition != -1) {
                positionListener(index)
            }
        }
    }

    fun setPositionListener(listener: (Int) -> Unit) {
        this.positionListener = listener
    }

    /**
     * Replaces the stations and the picker style for all rows at once. Rows read these values on
     * their next bind, which notifyDataSetChanged triggers.
     */
    fun setStations(
        stations: List<StationItemDto>,
        selectStationType: SelectStationType,
        stationPickerEnabled: Boolean
    ) {
        this.stations.clear()
        this.stations.addAll(stations)
        this.selectStationType = selectStationType
        this.stationPickerEnabled = stationPickerEnabled
        notifyDataSetChanged()
    }

    /**
     * Sets which row is expanded (-1 for none). With animate true, beginDelayedTransition is
     * started on parent before the rebind, so the layout changes caused by the rebind are animated
     * inside parent.
     */
    fun setExpandedPosition(
        parent: ViewGroup,
        position: Int,
        animate: Boolean = true
    ) {
        expandedPosition = position
        if (animate) {
            TransitionManager.beginDelayedTransition(parent, notifyAnimation)
        }
        notifyDataSetChanged()
    }

    private fun toggleExpanded(
        parent: ViewGroup,
        position: Int
    ) {
        // Clicking the expanded row collapses it; clicking any other row expands it and collapses
        // the previous one. Example: with row 2 expanded, clicking 2 gives -1 and clicking 5 gives
        // 5.
        val newExpandedPosition = if (position == expandedPosition) -1 else position
        setExpandedPosition(parent, newExpandedPosition)
    }

    private fun collapseExpanded(
        parent: ViewGroup,
        position: Int
    ) {
        // Deleting a row that is not the expanded one leaves the expansion unchanged.
        if (expandedPosition != position) return
        // When the deleted alarm is the only one, the collapse is not animated.
        val animate = alarms.size != 1
        setExpandedPosition(parent, -1, animate)
    }

    /**
     * Receives every edit made in a row. Each call passes the row's alarm id from its item view
     * tag, which is null when the tag is missing or is not a Long.
     */
    interface AlarmListener {
        fun onTimeChanged(alarmId: Long?, hour: Int, minute: Int)
        fun onDaysChanged(alarmId: Long?, days: List<Int>)
        fun onAlarmRemoveRequested(alarmId: Long?)
        fun onVolumeChanged(alarmId: Long?, volume: Int)
        /**
         * hour and minute also come from the row's tags and are null under the same conditions;
         * they are sent together with the chosen station.
         */
        fun onStationChanged(
            alarmId: Long?,
            selectedStation: StationItemDto,
            hour: Int?,
            minute: Int?
        )

        fun onActivationChanged(alarmId: Long?, value: Boolean)
    }

    /**
     * Bridges view holder events to the adapter's private expand methods. Because the adapter is
     * held weakly, these calls do nothing once the adapter has been garbage collected.
     */
    private class AdapterCallback(adapter: AlarmsExpendableAdapter) :
        AlarmViewHolder.ViewHolderListener {
        private val adapterWeakReference = WeakReference(adapter)

        override fun onItemClicked(parent: ViewGroup, position: Int) {
            adapterWeakReference.get()?.toggleExpanded(parent, position)
        }

        override fun onDeleteClicked(parent: ViewGroup, position: Int) {
            adapterWeakReference.get()?.collapseExpanded(parent, position)
        }
    }

    /**
     * One alarm row, inflated from item_view_alarm_rf. The click listeners keep parent and pass it
     * to the adapter as the root of the expand animations.
     */
    class AlarmViewHolder(
        parent: ViewGroup,
        private val adapterListener: AlarmListener,
        private val viewHolderListener: ViewHolderListener,
        private val typeface: Typeface?
    ) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_alarm_rf, parent, false)
        ) {
        private val stationImageContainer: ConstraintLayout =
            itemView.findViewById<ConstraintLayout>(R.id.alarm_selected_station_image_container)!!
        private val stationImage: ImageView =
            itemView.findViewById<ImageView>(R.id.alarm_selected_station_imageview)!!
        private val stationTint: View = itemView.findViewById<View>(R.id.alarm_selected_station_tint)!!
        private val timeText: TextView = itemView.findViewById<TextView>(R.id.alarm_time)!!
        private val daysText: TextView = itemView.findViewById<TextView>(R.id.alarm_days)!!
        private val stationText: TextView = itemView.findViewById<TextView>(R.id.alarm_station)!!
        private val expandButton: ImageView = itemView.findViewById<ImageView>(R.id.alarm_expand_button)!!
        private val activateSwitch: SwitchCompat = itemView.findViewById<SwitchCompat>(R.id.alarm_activate)!!
        private val stationGroup: View = itemView.findViewById<View>(R.id.alarm_station_group)!!
        private val stationSpinner: AppCompatSpinner =
            itemView.findViewById<AppCompatSpinner>(R.id.alarm_station_spinner)!!
        private val radioGroup: RadioGroup =
            itemView.findViewById<RadioGroup>(R.id.alarm_station_radio_buttons)!!
        private val volumeSeekBar: AppCompatSeekBar =
            itemView.findViewById<AppCompatSeekBar>(R.id.alarm_volume_seekbar)!!
        private val deleteButton: ImageView = itemView.findViewById<ImageView>(R.id.alarm_delete)!!
        private val expandedContent: View =
            itemView.findViewById<View>(R.id.alarm_content_expanded)!!
        private val mondayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_monday)!!
        private val tuesdayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_tuesday)!!
        private val wednesdayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_wednesday)!!
        private val thursdayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_thursday)!!
        private val fridayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_friday)!!
        private val saturdayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_saturday)!!
        private val sundayView: TextView = itemView.findViewById<TextView>(R.id.alarm_days_sunday)!!
        private val volumeLabel: TextView = itemView.findViewById<TextView>(R.id.alarm_volume_label)!!
        private val stationLabel: TextView =
            itemView.findViewById<TextView>(R.id.alarm_station_label_textview)!!

        /**
         * Monday-to-Sunday order; DayClickListener reports the selected days in this order.
         */
        private val dayViews: Array<TextView> by lazy {
            arrayOf(
                mondayView,
                tuesdayView,
                wednesdayView,
                thursdayView,
                fridayView,
                saturdayView,
                sundayView
            )
        }

        /**
         * The five labels plus the seven day views, twelve views in all, that receive the
         * typeface.
         */
        private val textViews: Array<TextView> by lazy {
            arrayOf(
                timeText,
                daysText,
                stationText,
                volumeLabel,
                stationLabel
            ).plus(dayViews)
        }

        /**
         * Shared listener for the spinner. It reads the alarm id, hour and minute from the item
         * view tags at selection time, so it reports for whichever alarm is bound at that moment.
         * A null item is ignored.
         */
        private val stationsSpinnerListener =
            StationSpinnerListener { adapter: StationSpinnerAdapter, position: Int ->
                val station = adapter.getItem(position) as StationItemDto?
                if (station != null) {
                    val alarmId: Long? = itemView.getTag(R.id.tag_alarm_id) as? Long
                    val hour: Int? = itemView.getTag(R.id.tag_alarm_hour) as? Int
                    val minute: Int? = itemView.getTag(R.id.tag_alarm_minute) as? Int
                    adapterListener.onStationChanged(alarmId, station, hour, minute)
                }
            }

        init {
            // The typeface is applied once at creation; bindAlarm never changes fonts.
            typeface?.let { tf ->
                textViews.forEach { textView: TextView ->
                    textView.typeface = tf
                }
            }
            // Each day view carries its Calendar day constant, so Monday is tagged 2 and Sunday 1.
            // bindAlarm and DayClickListener compare alarm days against these tags.
            mondayView.setTag(R.id.tag_alarm_day_value, Calendar.MONDAY)
            tuesdayView.setTag(R.id.tag_alarm_day_value, Calendar.TUESDAY)
            wednesdayView.setTag(R.id.tag_alarm_day_value, Calendar.WEDNESDAY)
            thursdayView.setTag(R.id.tag_alarm_day_value, Calendar.THURSDAY)
            fridayView.setTag(R.id.tag_alarm_day_value, Calendar.FRIDAY)
            saturdayView.setTag(R.id.tag_alarm_day_value, Calendar.SATURDAY)
            sundayView.setTag(R.id.tag_alarm_day_value, Calendar.SUNDAY)
            stationImage.setBackgroundResource(R.color.alarm_imageview_station_background_color)
            // On the seek bar, volume runs from 0 to 10.
            volumeSeekBar.max = 10

            // adapterPosition is read at click time, so it matches the row's current place even
            // after the holder is recycled.
            itemView.setOnClickListener {
                viewHolderListener.onItemClicked(parent, adapterPosition)
            }

            // Listeners are created once per holder. They hold the item view and the listener
            // weakly and read the bound alarm from tags, so they never need rebinding.
            timeText.setOnClickListener(TimeClickListener(itemView, adapterListener))
            activateSwitch.setOnCheckedChangeListener(CheckedChangeListener(itemView, adapterListener))
            dayViews.forEach { textView ->
                textView.setOnClickListener(DayClickListener(itemView, dayViews, adapterListener))
            }
            volumeSeekBar.setOnSeekBarChangeListener(SeekBarListener(itemView, adapterListener))

            val removeListener = RemoveClickListener(itemView, adapterListener)
            // Removal is reported to the listener first; then the adapter collapses the row if it
            // was the expanded one.
            deleteButton.setOnClickListener {
                removeListener.onClick(it)
                viewHolderListener.onDeleteClicked(parent, adapterPosition)
            }
            stationSpinner.onItemSelectedListener = stationsSpinnerListener
        }

        /**
         * Hides the whole picker, label included, when there are no stations. Otherwise it shows
         * either the spinner or the radio buttons; any other picker type leaves visibility as it
         * is.
         */
        private fun showStationPicker(
            stations: List<StationItemDto>,
            position: Int,
            selectStationType: SelectStationType
        ) {
            if (stations.isEmpty()) {
                stationLabel.visibility = View.GONE
                stationGroup.visibility = View.GONE
                radioGroup.visibility = View.GONE
                return
            }
            when (selectStationType) {
                SelectStationType.SPINNER -> showSpinner(stations, position)
                SelectStationType.RADIO_BUTTON -> showRadioButtons(stations, position)
                else -> Unit
            }
        }

        /**
         * The buttons are rebuilt on every bind, so the group always matches the current list.
         */
        private fun showRadioButtons(stations: List<StationItemDto>, position: Int) {
            stationLabel.visibility = View.VISIBLE
            stationGroup.visibility = View.GONE
            radioGroup.visibility = View.VISIBLE
            radioGroup.removeAllViews()
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
            )
            val padding = itemView.context.resources
                .getDimension(R.dimen.alarm_screen_radio_button_padding).toInt()
            stations.forEachIndexed { index, stationItem ->
                val radioButton = RadioButton(itemView.context).apply {
                    // The button id equals the station index, which is how notifyStationSelected
                    // maps the checked id back to a station.
                    id = index
                    isChecked = index == position
                    this.layoutParams = layoutParams
                    text = stationItem.description
                    setPadding(0, padding, 0, padding)
                    // This runs after the click has checked this button, so checkedRadioButtonId
                    // holds its index.
                    setOnClickListener {
                        val checkedId: Int = radioGroup.checkedRadioButtonId
                        notifyStationSelected(stations, checkedId)
                    }
                }
                radioGroup.addView(radioButton)
            }
        }

        /**
         * The spinner adapter is created only on the first show, from the stations passed at that
         * time, and is reused on later binds.
         */
        private fun showSpinner(stations: List<StationItemDto>, position: Int) {
            stationLabel.visibility = View.VISIBLE
            stationGroup.visibility = View.VISIBLE
            radioGroup.visibility = View.GONE
            val adapter = stationSpinner.adapter
            if (adapter == null) {
                stationSpinner.adapter = StationSpinnerAdapter(itemView.context, stations, typeface)
            }
            // The position is handed to the listener right before the spinner is set to it;
            // setSelection with false selects without animating.
            stationsSpinnerListener.muteOnPositionSelected(position)
            stationSpinner.setSelection(position, false)
        }

        private fun notifyStationSelected(
            stations: List<StationItemDto>,
            checkedId: Int
        ) {
            // checkedId is used directly as a list index, so it must be within the bounds of
            // stations.
            val station = stations[checkedId]
            val alarmId: Long? = itemView.getTag(R.id.tag_alarm_id) as? Long
            val hour: Int? = itemView.getTag(R.id.tag_alarm_hour) as? Int
            val minute: Int? = itemView.getTag(R.id.tag_alarm_minute) as? Int
            adapterListener.onStationChanged(alarmId, station, hour, minute)
        }

        /**
         * Draws one alarm. The tags must be set first, because every listener and the station
         * callbacks read them to know which alarm the row holds.
         */
        fun bindAlarm(
            context: Context,
            alarm: Alarm,
            selected: Boolean,
            stations: List<StationItemDto>,
            selectStationType: SelectStationType,
            stationPickerEnabled: Boolean
        ) {
            itemView.setTag(R.id.tag_alarm_id, alarm.alarmId)
            itemView.setTag(R.id.tag_alarm_hour, alarm.hour)
            itemView.setTag(R.id.tag_alarm_minute, alarm.minute)
            itemView.setTag(R.id.tag_alarm_enable, alarm.enabled)

            val alarmEnabled = alarm.enabled

            // Expanded rows show the editing area and hide the compact station image, station text
            // and days label.
            expandedContent.visibility = if (selected) View.VISIBLE else View.GONE
            expandedContent.isSelected = selected
            itemView.isSelected = selected

            // Index into stations chosen by findStationIndex from the alarm's customValue, with 0
            // as the second argument. Both the image and the text use it.
            val stationIndex = stations.findStationIndex(alarm.customValue, 0)

            // The image appears only for collapsed rows that have stations and the picker enabled;
            // the tint overlay shows when the alarm is off.
            if (stations.isNotEmpty() && !selected && stationPickerEnabled) {
                stationImageContainer.visibility = View.VISIBLE
                stationTint.visibility = if (alarmEnabled) View.GONE else View.VISIBLE
                val station = stations[stationIndex]
                StationImageBinder.bind(stationImage, station)
                stationImage.contentDescription = station.description
                val tint = ColorStateList.valueOf(station.iconBackgroundColor)
                ViewCompat.setBackgroundTintList(stationImage, tint)
            } else {
                stationImageContainer.visibility = View.GONE
            }

            if (stations.isEmpty() || selected) {
                stationText.visibility = View.GONE
            } else {
                val station = stations[stationIndex]
                val stationDescription = station.description
                stationText.visibility = if (selected) View.INVISIBLE else View.VISIBLE
                stationText.isEnabled = alarmEnabled
                // The description is lowercased in the device locale and inserted into a string
                // resource.
                stationText.text = context.getString(
                    R.string.alarm_station_selected_label,
                    stationDescription.toString().lowercase(Locale.getDefault())
                )
            }
            timeText.isEnabled = alarmEnabled
            timeText.text = AlarmUtils.formatTime(context, alarm.hour, alarm.minute)

            activateSwitch.isChecked = alarmEnabled
            // The arrow is turned 180 degrees while the row is expanded.
            expandButton.rotation = if (selected) 180f else 0f

            daysText.visibility = if (selected) View.INVISIBLE else View.VISIBLE
            daysText.isEnabled = alarmEnabled
            daysText.text = AlarmUtils.getDaysLabel(context, alarm.days.toMutableList(), alarm.hour, alarm.minute)

            // A day view is activated when its Calendar day is found in alarm.days; views without
            // an Int tag are left untouched.
            dayViews.forEach { textView ->
                val tag: Any? = textView.getTag(R.id.tag_alarm_day_value)
                if (tag is Int) {
                    textView.isActivated = alarm.days.contains(tag)
                }
            }

            // Setting progress here calls onProgressChanged, which does nothing, so binding sends
            // no volume event.
            volumeSeekBar.progress = alarm.volume
            // This runs for collapsed rows too, so the picker views are ready before the row is
            // expanded.
            showStationPicker(stations, stationIndex, selectStationType)
        }

        /**
         * Keeps the item view and the listener weakly, so a click after either has been collected
         * does nothing. The itemView and listener properties return the references, not the
         * objects, so subclasses must call get().
         */
        private abstract class BaseClickListener(itemView: View, listener: AlarmListener) :
            View.OnClickListener {

            private val itemViewRef: WeakReference<View> = WeakReference(itemView)
            private val listenerRef: WeakReference<AlarmListener> = WeakReference(listener)

            protected val itemView get() = itemViewRef
            protected val listener get() = listenerRef
        }

        private class TimeClickListener(itemView: View, listener: AlarmListener) :
            BaseClickListener(itemView, listener) {
            override fun onClick(view: View) {
                itemView.get()?.run {
                    val context: Context = context
                    val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, h, m ->
                        val alarmId: Long? = getTag(R.id.tag_alarm_id) as? Long
                        listener.get()?.onTimeChanged(alarmId, h, m)
                    }
                    // Non-null casts: these throw if bindAlarm has not set the tags yet.
                    val hour: Int = getTag(R.id.tag_alarm_hour) as Int
                    val minute: Int = getTag(R.id.tag_alarm_minute) as Int
                    // The dialog uses 24-hour mode when the device setting asks for it.
                    val is24Hour: Boolean = DateFormat.is24HourFormat(context)
                    TimePickerDialog(
                        context,
                        onTimeSetListener,
                        hour,
                        minute,
                        is24Hour
                    ).apply {
                        // Remove title
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // The no-title feature plus an empty LinearLayout as the custom title keep
                        // a title from being shown.
                        setCustomTitle(LinearLayout(this.context))
                        setCancelable(true)
                        // The dialog closes on back or on a touch outside; only a time the user
                        // sets reaches onTimeChanged.
                        setCanceledOnTouchOutside(true)
                    }.also { dialog ->
                        dialog.show()
                    }
                }
            }
        }

        private class DayClickListener(
            itemView: View,
            private val dayViews: Array<TextView>,
            listener: AlarmListener
        ) : BaseClickListener(itemView, listener) {
            override fun onClick(view: View) {
                // The view is toggled before the days are read, so the list below already includes
                // this change.
                view.isActivated = !view.isActivated
                itemView.get()?.run view@{
                    listener.get()?.run {
                        val alarmId: Long? =
                            this@view.getTag(R.id.tag_alarm_id) as? Long
                        // Collects all activated days, not just the clicked one. Example: with
                        // Monday and Wednesday on, it sends [Calendar.MONDAY, Calendar.WEDNESDAY],
                        // that is [2, 4]; turning every day off sends an empty list.
                        dayViews.filter {
                            it.isActivated
                        }.map {
                            it.getTag(R.id.tag_alarm_day_value) as Int
                        }.run {
                            onDaysChanged(alarmId, this)
                        }
                    }
                }
            }
        }

        private class RemoveClickListener(itemView: View, listener: AlarmListener) :
            BaseClickListener(itemView, listener) {
            override fun onClick(view: View) {
                itemView.get()?.run {
                    val alarmId: Long? = getTag(R.id.tag_alarm_id) as? Long
                    listener.get()?.onAlarmRemoveRequested(alarmId)
                }
            }
        }

        /**
         * Holds its references weakly, like BaseClickListener, but implements the switch callback
         * instead of a click callback.
         */
        private class CheckedChangeListener(itemView: View, listener: AlarmListener) :
            CompoundButton.OnCheckedChangeListener {
            private val itemView: WeakReference<View> = WeakReference(itemView)
            private val listener: WeakReference<AlarmListener> = WeakReference(listener)

            override fun onCheckedChanged(buttonView: CompoundButton, value: Boolean) {
                // Changes are ignored while the switch is not shown on screen, for example when an
                // ancestor is hidden.
                if (!buttonView.isShown) return
                itemView.get()?.run {
                    val alarmId: Long? = getTag(R.id.tag_alarm_id) as? Long
                    listener.get()?.onActivationChanged(alarmId, value)
                }
            }
        }

        private class SeekBarListener(itemView: View, listener: AlarmListener) :
            SeekBar.OnSeekBarChangeListener {
            private val itemView: WeakReference<View> = WeakReference(itemView)
            private val listener: WeakReference<AlarmListener> = WeakReference(listener)

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // nothing
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // nothing
            }

            /**
             * Volume is reported once, when the user releases the thumb, with the final progress
             * from 0 to 10.
             */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                itemView.get()?.run {
                    val alarmId: Long? = getTag(R.id.tag_alarm_id) as? Long
                    listener.get()?.onVolumeChanged(alarmId, seekBar.progress)
                }
            }
        }

        /**
         * Implemented by AdapterCallback. The positions are adapter positions read at click time
         * and can be -1.
         */
        interface ViewHolderListener {
            fun onItemClicked(parent: ViewGroup, position: Int)
            fun onDeleteClicked(parent: ViewGroup, position: Int)
        }
    }

    companion object
}
