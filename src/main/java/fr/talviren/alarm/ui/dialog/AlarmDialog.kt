package fr.talviren.alarm.ui.dialog

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.support.annotation.StyleRes
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.CheckBox

import fr.talviren.alarm.ui.R
import fr.talviren.alarm.ui.dialog.data.AlarmDialogDatastore
import fr.talviren.alarm.ui.dialog.utils.BatteryOptimizationDetector
import fr.talviren.alarm.ui.dialog.utils.RecoveryDetector

class AlarmDialog private constructor() {

    class BatteryOptimizationWarning private constructor() {
        class Builder(private val context: Context, @StyleRes private val themeResId: Int = 0) {
            private val dialogBuilder: AlertDialog.Builder by lazy {
                AlertDialog.Builder(context, themeResId)
            }
            private val datastore: AlarmDialogDatastore by lazy {
                AlarmDialogDatastore(context.applicationContext)
            }
            private val batteryOptimizationDetector: BatteryOptimizationDetector by lazy {
                BatteryOptimizationDetector(context.applicationContext)
            }
            /**
             * The default listener opens the battery optimization settings screen, which only
             * exists from API 23 on.
             */
            @field:TargetApi(Build.VERSION_CODES.M)
            private var onGoToSettingsScreenClickListener: DialogInterface.OnClickListener? =
                    DialogInterface.OnClickListener { _, _ ->
                        context.startActivity(Intent().setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                    }

            /**
             * Sets a Listener that will be called on positive Button click.
             * @param listener the listener to set
             * @return the Builder object to chain calls
             */
            fun setOnGoToSettingsScreenClickListener(listener: DialogInterface.OnClickListener): Builder {
                this.onGoToSettingsScreenClickListener = listener
                return this
            }

            /**
             * Builds the AlertDialog and shows it immediately.
             * It will never show the dialog once the "not show again" box has been checked, and
             * will ensure the device needs to show that dialog unless you specify
             * différently.
             * @param onlyIfNeeded if true, only show the dialog if it's needed
             * @param onlyOnce if true, only show the dialog once
             */
            fun show(onlyIfNeeded: Boolean = true,
                     onlyOnce: Boolean = false) {
                //above all, if the user decided to never show the dialog again, we never show it whatever the case is
                if (datastore.dialogBatteryOptimizationWarningNeverShowAgain) {
                    // The "never show again" choice overrides every argument, including
                    // onlyIfNeeded = false.
                    return
                }
                //if set, the dialog is shown only once
                if (onlyOnce && datastore.dialogBatteryOptimizationWarningHasBeenShown) {
                    // By default this dialog may be shown repeatedly; only onlyOnce = true checks
                    // the shown flag.
                    return
                }
                //if set, the dialog is not shown if not "needed"
                if (onlyIfNeeded && !isNeeded()) {
                    // The detector is created lazily, so it is only built when this check actually
                    // runs.
                    return
                }

                // Inflated with a null parent because the AlertDialog hosts the view, not an
                // existing layout.
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_battery_optimization_warning, null)
                (view.findViewById<CheckBox>(R.id.dialog_battery_no_more_checkbox) as CheckBox).setOnCheckedChangeListener { _, isChecked ->
                    datastore.storeDialogBatteryOptimizationWarningNeverShowAgain(isChecked)
                }
                // Passing null for the negative button just dismisses the dialog with no further
                // action.
                dialogBuilder.setView(view)
                        .setPositiveButton(R.string.alarm_dialog_battery_optim_warning_positive_button,
                                onGoToSettingsScreenClickListener)
                        .setNegativeButton(R.string.alarm_dialog_battery_optim_warning_negative_button, null)
                        .show()

                // Recorded right after show() is called, before the user interacts, so a dialog
                // dismissed at once still counts as shown.
                datastore.storeDialogBatteryOptimizationWarningHasBeenShown()
            }

            //region Flag checks
            /**
             * Is this dialog needed?
             * @return true if the battery optimization detector says the user should be warned
             */
            private fun isNeeded(): Boolean =
                    batteryOptimizationDetector.shouldBeWarn()
            //endregion
        }
    }

    /**
     * Unlike the battery warning, this dialog has no "never show again" box; onlyOnce defaults to
     * true instead.
     */
    class Recovery private constructor() {
        class Builder(private val context: Context, @StyleRes private val themeResId: Int = 0) {
            private val dialogBuilder: AlertDialog.Builder by lazy {
                AlertDialog.Builder(context, themeResId)
            }
            private val datastore: AlarmDialogDatastore by lazy {
                AlarmDialogDatastore(context.applicationContext)
            }
            private val recoveryDetector: RecoveryDetector by lazy {
                RecoveryDetector(context.applicationContext)
            }
            /**
             * Null by default, so the positive button only dismisses the dialog unless a listener
             * is set.
             */
            private var onGoToAlarmScreenClickListener: DialogInterface.OnClickListener? = null

            /**
             * Sets a Listener that will be called on positive Button click.
             * @param listener the listener to set
             * @return the Builder object to chain calls
             */
            fun setOnGoToAlarmScreenClickListener(listener: DialogInterface.OnClickListener): Builder {
                this.onGoToAlarmScreenClickListener = listener
                return this
            }

            /**
             * Builds the AlertDialog and shows it immediately.
             * It will ensure the device needs to show that dialog unless you specify
             * différently.
             * @param onlyIfNeeded if true, only show the dialog if it's needed
             * @param onlyOnce if true, only show the dialog once
             */
            fun show(onlyIfNeeded: Boolean = true, onlyOnce: Boolean = true) {
                //if set, the dialog is shown only once
                if (onlyOnce && datastore.dialogRecoveryHasBeenShown) {
                    // With onlyOnce = false this check is skipped, and the dialog can show again
                    // even after it has been recorded.
                    return
                }

                //if set, the dialog is not shown if not "needed"
                if (onlyIfNeeded && !isNeeded()) {
                    return
                }

                // Uses the layout resource directly, since this dialog needs no reference to its
                // views.
                dialogBuilder.setView(R.layout.dialog_recovery_warning)
                        .setPositiveButton(R.string.alarm_dialog_recovery_positive_button,
                                onGoToAlarmScreenClickListener)
                        .setNegativeButton(R.string.alarm_dialog_recovery_negative_button, null)
                        .show()

                //prevent from being shown again
                datastore.storeDialogRecoveryHasBeenShown()
            }

            //region Flag checks
            /**
             * Is this dialog needed?
             * @return true if the device has alarms from a previous version of the library
             */
            private fun isNeeded(): Boolean =
                recoveryDetector.hasRecoverableAlarms()
            //endregion
        }
    }
}
