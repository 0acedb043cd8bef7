/*
 * Lets the user pick hours and minutes on two wheel pickers, start or cancel a countdown through
 * StandbyViewModel, and shows the time left. The view model's countDownLiveData drives the screen.
 * A null value resets the pickers and applies the edit constraint set. A non-null value fills
 * three two-digit text views and applies the countdown constraint set. A nested listener enables
 * or disables the start button as the wheels scroll, and the picked values are kept across
 * recreation in the saved instance state.
 */
package com.talviren.radio.talviren.android.screen.standby

import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.utils.extension.inject
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject

class StandbyActivity : BaseActivity() {

    companion object {
        /**
         * Pads every number shown on this screen to two digits, so 5 becomes "05" and 23 stays
         * "23".
         */
        private const val DIGIT_FORMAT: String = "%02d"
        private val LOG_TAG: String =
            StandbyActivity::class.java.simpleName
        /**
         * The hours wheel gets 24 entries, 0 to 23, and the minutes wheel below gets 60 entries, 0
         * to 59.
         */
        private const val NUMBER_PICKER_HOURS_COUNT: Int = 24
        private const val NUMBER_PICKER_HOURS_DEFAULT: Int = 0
        private const val NUMBER_PICKER_MINUTES_COUNT: Int = 60
        /**
         * With 0 hours and 10 minutes as the defaults, a fresh screen starts on a nonzero
         * duration.
         */
        private const val NUMBER_PICKER_MINUTES_DEFAULT: Int = 10
        /**
         * These are the bundle keys for the picker values; a missing key is read back as -1 in
         * onCreate.
         */
        private const val STATE_HOURS: String = "STATE_HOURS"
        private const val STATE_MINUTES: String = "STATE_MINUTES"

        fun getStartIntent(context: Context): Intent =
            Intent(context, StandbyActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // This screen reads its views without null checks: each one is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById(id)!!

    /**
     * This is lazy so it is built only after inject() in onCreate has set viewModelFactory.
     */
    private val viewModel: StandbyViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[StandbyViewModel::class.java]
    }

    /**
     * It clones the layout as inflated from activity_standby. It is first read at the end of
     * onCreate, before any countdown set can be applied, so it captures the edit arrangement.
     */
    private val editModeConstraintSet: ConstraintSet by lazy {
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.standby_constraintlayout))
        }
    }

    /**
     * It is cloned from a separate layout resource, which is used only for its constraints and is
     * not inflated into the screen.
     */
    private val countDownModeConstraintSet: ConstraintSet by lazy {
        ConstraintSet().apply {
            clone(
                this@StandbyActivity,
                R.layout.activity_standby_constraintlayout_countdown
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before anything can
        // reach viewModel.
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standby)

        // Set the toolbar

        setSupportActionBar(findViewById<Toolbar>(R.id.standby_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each countdown update, including null, switches the layout between the two modes through
        // bindCountDown.
        viewModel.countDownLiveData.observe(this) { bindCountDown(it) }

        // Set the button click listener

        findViewById<Button>(R.id.standby_start_button).setOnClickListener {
            // The picker values are indices, but with minValue 0 and labels built from the index
            // they equal the shown numbers, so index 7 labelled "07" sends 7.
            viewModel.startCountDown(
                findViewById<NumberPickerView>(R.id.standby_hours_picker).value,
                findViewById<NumberPickerView>(R.id.standby_minutes_picker).value
            )
        }
        findViewById<Button>(R.id.standby_cancel_button).setOnClickListener { viewModel.cancelCountDown() }

        // Set the font

        Typeface.create("sans-serif-light", Typeface.NORMAL)?.let { typeface ->
            findViewById<NumberPickerView>(R.id.standby_hours_picker).setContentTextTypeface(typeface)
            findViewById<NumberPickerView>(R.id.standby_minutes_picker).setContentTextTypeface(typeface)
        }

        with(findViewById<NumberPickerView>(R.id.standby_hours_picker))
        {
            // The labels are built per index with Locale.ROOT, so they stay ASCII digits whatever
            // the device locale.
            displayedValues =
                    Array(NUMBER_PICKER_HOURS_COUNT) { index -> String.format(Locale.ROOT, DIGIT_FORMAT, index) }
            minValue = 0
            maxValue = NUMBER_PICKER_HOURS_COUNT - 1
        }

        with(findViewById<NumberPickerView>(R.id.standby_minutes_picker))
        {
            displayedValues =
                    Array(NUMBER_PICKER_MINUTES_COUNT) { index -> String.format(Locale.ROOT, DIGIT_FORMAT, index) }
            minValue = 0
            maxValue = NUMBER_PICKER_MINUTES_COUNT - 1
        }

        // Set the listeners on values changes

        val onValueChangeListener =
            OnNumberPickerValueChangeListener(
                applicationContext,
                findViewById<NumberPickerView>(R.id.standby_hours_picker),
                findViewById<NumberPickerView>(R.id.standby_minutes_picker),
                findViewById<Button>(R.id.standby_start_button)
            )
        // Both wheels share one listener, which reads both values on every change, so moving
        // either wheel re-checks the zero duration.
        findViewById<NumberPickerView>(R.id.standby_hours_picker).setOnValueChangeListenerInScrolling(onValueChangeListener)
        findViewById<NumberPickerView>(R.id.standby_minutes_picker).setOnValueChangeListenerInScrolling(onValueChangeListener)

        // Restore previous global state

        if (savedInstanceState != null) {
            // A missing key yields -1, which setPickersValues maps back to the default for that
            // wheel.
            val hours = savedInstanceState.getInt(STATE_HOURS, -1)
            val minutes = savedInstanceState.getInt(STATE_MINUTES, -1)
            setPickersValues(hours, minutes)
        } else {
            setPickersValues()
        }
        // The screen always opens in edit mode. A running countdown switches it once the observer
        // receives a value.
        editModeConstraintSet.applyTo(findViewById<ConstraintLayout>(R.id.standby_constraintlayout))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState)
        {
            // Only the wheel positions are saved; the countdown itself is read from the view
            // model.
            putInt(STATE_HOURS, findViewById<NumberPickerView>(R.id.standby_hours_picker).value)
            putInt(STATE_MINUTES, findViewById<NumberPickerView>(R.id.standby_minutes_picker).value)
        }
    }

    private fun bindCountDown(countDownValue: StandbyViewModel.CountDownValue?) {
        Log.v(LOG_TAG, "bindCountDown($countDownValue)")

        if (countDownValue == null) {
            // Null puts the wheels back on 0 h 10 min, whatever was picked before.
            setPickersValues()
            showEditMode()
        } else {
            // Only the three text views are filled here, and a value such as 1 h 5 min 9 s shows
            // as "01", "05", "09".
            findViewById<TextView>(R.id.standby_hours_countdown_textview).text =
                    String.format(Locale.ROOT, DIGIT_FORMAT, countDownValue.hours)
            findViewById<TextView>(R.id.standby_minutes_countdown_textview).text =
                    String.format(Locale.ROOT, DIGIT_FORMAT, countDownValue.minutes)
            findViewById<TextView>(R.id.standby_seconds_countdown_textview).text =
                    String.format(Locale.ROOT, DIGIT_FORMAT, countDownValue.seconds)
            showCountDownMode()
        }
    }

    private fun setPickersValues(
        hours: Int = NUMBER_PICKER_HOURS_DEFAULT,
        minutes: Int = NUMBER_PICKER_MINUTES_DEFAULT
    ) {
        Log.v(LOG_TAG, "setPickersValues($hours, $minutes)")

        // Any value above -1 is used as given; -1 or lower falls back to the default, so
        // setPickersValues(-1, 30) gives 0 h 30 min.
        findViewById<NumberPickerView>(R.id.standby_hours_picker).value = if (hours > -1) hours else NUMBER_PICKER_HOURS_DEFAULT
        findViewById<NumberPickerView>(R.id.standby_minutes_picker).value = if (minutes > -1) minutes else NUMBER_PICKER_MINUTES_DEFAULT
    }

    private fun showEditMode() {
        Log.v(LOG_TAG, "showEditMode()")

        // The change is animated only when the scroll view is already visible; otherwise it is
        // just made visible and the constraints apply at once.
        if (findViewById<NestedScrollView>(R.id.standby_nestedScrollView).visibility == View.VISIBLE)
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.standby_constraintlayout))
        else
            findViewById<NestedScrollView>(R.id.standby_nestedScrollView).visibility = View.VISIBLE

        // When a transition was begun above, this constraint change is animated.
        editModeConstraintSet.applyTo(findViewById<ConstraintLayout>(R.id.standby_constraintlayout))
    }

    private fun showCountDownMode() {
        Log.v(LOG_TAG, "showCountDownMode()")

        if (findViewById<NestedScrollView>(R.id.standby_nestedScrollView).visibility == View.VISIBLE)
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.standby_constraintlayout))
        else
            findViewById<NestedScrollView>(R.id.standby_nestedScrollView).visibility = View.VISIBLE

        // This mirrors showEditMode but applies the set cloned from the countdown layout.
        countDownModeConstraintSet.applyTo(findViewById<ConstraintLayout>(R.id.standby_constraintlayout))
    }

    /**
     * A private nested class holds no reference to the activity, and the views are held through
     * weak references only. The colours are resolved once, when it is built from the application
     * context.
     */
    private class OnNumberPickerValueChangeListener(
        context: Context,
        hoursPicker: NumberPickerView,
        minutesPicker: NumberPickerView,
        startButton: Button
    ) : NumberPickerView.OnValueChangeListenerInScrolling {

        private val hoursPickerRef: WeakReference<NumberPickerView> = WeakReference(hoursPicker)
        private val minutesPickerRef: WeakReference<NumberPickerView> = WeakReference(minutesPicker)
        private val startButtonRef: WeakReference<Button> = WeakReference(startButton)

        private val startButtonEnabledBackgroundColor: ColorStateList = ContextCompat.getColor(
            context,
            R.color.talviren_accent
        ).let { ColorStateList.valueOf(it) }

        private val startButtonDisabledBackgroundColor: ColorStateList = ContextCompat.getColor(
            context,
            R.color.grey_300
        ).let { ColorStateList.valueOf(it) }

        private val startButtonEnabledTextColor: Int =
            ContextCompat.getColor(context, R.color.white)

        private val startButtonDisabledTextColor: Int =
            ContextCompat.getColor(context, R.color.grey_500)

        override fun onValueChangeInScrolling(
            picker: NumberPickerView?,
            oldVal: Int,
            newVal: Int
        ) {
            // If any of the three views has been collected, the event is ignored.
            val hoursPicker = hoursPickerRef.get() ?: return
            val minutesPicker = minutesPickerRef.get() ?: return
            val startButton = startButtonRef.get() ?: return

            // Enable or disable the Start Button

            if (minutesPicker.value <= 0 && hoursPicker.value <= 0 && startButton.isEnabled) {
                // This branch runs only when both wheels are at zero and the button is still
                // enabled, so repeated scroll events at 0 h 0 min change nothing. MULTIPLY
                // combines the grey tint with the button background.
                ViewCompat.setBackgroundTintMode(startButton, PorterDuff.Mode.MULTIPLY)
                ViewCompat.setBackgroundTintList(startButton, startButtonDisabledBackgroundColor)
                startButton.isEnabled = false
                startButton.setTextColor(startButtonDisabledTextColor)
            } else {
                // The button is re-enabled only when it is disabled, so moving from 0 h 0 min to 0
                // h 1 min restores it once, and later moves skip the restyling.
                if (startButton.isEnabled.not()) {
                    ViewCompat.setBackgroundTintMode(startButton, PorterDuff.Mode.MULTIPLY)
                    ViewCompat.setBackgroundTintList(startButton, startButtonEnabledBackgroundColor)
                    startButton.isEnabled = true
                    startButton.setTextColor(startButtonEnabledTextColor)
                }
            }
        }
    }

}
