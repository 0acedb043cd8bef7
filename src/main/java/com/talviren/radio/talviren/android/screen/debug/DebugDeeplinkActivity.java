/*
 * A debug screen that fires alarm-related intents at this same app so its handlers can be
 * exercised. One button opens the alarms deep link. Two others share a dialog that collects a time
 * and weekdays and then hands them to a listener. One listener encodes the values as a deep-link
 * query, and the other sends them as AlarmClock set-alarm extras. The scheme is read in onCreate,
 * so the click handlers depend on onCreate having run first.
 */
package com.talviren.radio.talviren.android.screen.debug;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talviren.radio.talviren.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DebugDeeplinkActivity extends AppCompatActivity {

    /**
     * These three keys are the query parameter names in the set-alarm deep link built below.
     */
    private final String hoursKey = "hours";

    private final String minutesKey = "minutes";

    private final String daysKey = "days";

    /**
     * Stays null until onCreate runs. Every deep link starts with this string followed by "://".
     */
    private String deepLinkScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug_deeplink);
        deepLinkScheme = getString(R.string.deep_link_scheme);
    }

    public void onShowAlarmsListClick(View view) {
        String deepLink = deepLinkScheme + "://" + getString(R.string.deep_link_alarms);

        // setPackage limits resolution of the intent to this app, so another app that handles the
        // same scheme is never chosen.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                .setPackage(getApplicationContext().getPackageName()));
    }

    public void setAnAlarm(View view) {
        showSetAlarmDialog(new AlarmSetListener() {
            @Override
            public void onAlarmSet(int hours, int minutes, ArrayList<Integer> days) {
                // For example, hours 7, minutes 5, and Monday plus Wednesday checked give the
                // query hours=7&minutes=5&days=2,4, using Calendar's day constants. With no days
                // checked, the query ends in "days=".
                String deepLink = deepLinkScheme + "://"
                        + getString(R.string.deep_link_set_alarm) + "?"
                        + hoursKey + "=" + hours + "&"
                        + minutesKey + "=" + minutes + "&"
                        + daysKey + "=" + TextUtils.join(",", days);

                // Like the alarms link, this intent is limited to this app's package.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                        .setPackage(getApplicationContext().getPackageName());

                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void setAnAlarmWithOkGoogle(View view) {
        showSetAlarmDialog(new AlarmSetListener() {

            @Override
            public void onAlarmSet(int hours, int minutes, ArrayList<Integer> days) {

                // Sends the standard set-alarm action, but setPackage means this app must handle
                // it rather than a system clock app.
                Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                        .setPackage(getApplicationContext().getPackageName())
                        .putExtra(AlarmClock.EXTRA_HOUR, hours)
                        .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                        .putIntegerArrayListExtra(AlarmClock.EXTRA_DAYS, days);

                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showSetAlarmDialog(final AlarmSetListener listener) {
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with no parent because the builder below attaches the view to the dialog.
        View customView = inflater.inflate(R.layout.activity_debug_deeplink_set_alarm_dialog, null);

        final CheckBox mondayCheckBox = customView.findViewById(R.id.monday);
        final CheckBox tuesdayCheckBox = customView.findViewById(R.id.tuesday);
        final CheckBox wednesdayCheckBox = customView.findViewById(R.id.wednesday);
        final CheckBox thursdayCheckBox = customView.findViewById(R.id.thursday);
        final CheckBox fridayCheckBox = customView.findViewById(R.id.friday);
        final CheckBox saturdayCheckBox = customView.findViewById(R.id.saturday);
        final CheckBox sundayCheckBox = customView.findViewById(R.id.sunday);
        final EditText hoursInput = customView.findViewById(R.id.hours);
        final EditText minutesInput = customView.findViewById(R.id.minutes);

        // Pre-fill the inputs with the time one minute from now
        Calendar calendar = Calendar.getInstance();
        // Adding a minute rolls over the hour and day. At 23:59 the fields show 00 and 00.
        calendar.add(Calendar.MINUTE, 1);
        // %02d pads to two digits, so 9 becomes "09". Integer.parseInt later reads it back as 9.
        hoursInput.setText(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)));
        minutesInput.setText(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customView);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Days are collected from Monday to Sunday. Sunday is added last even though
                // Calendar.SUNDAY has the smallest value, 1.
                ArrayList<Integer> days = new ArrayList<>();
                if (mondayCheckBox.isChecked()) {
                    days.add(Calendar.MONDAY);
                }
                if (tuesdayCheckBox.isChecked()) {
                    days.add(Calendar.TUESDAY);
                }
                if (wednesdayCheckBox.isChecked()) {
                    days.add(Calendar.WEDNESDAY);
                }
                if (thursdayCheckBox.isChecked()) {
                    days.add(Calendar.THURSDAY);
                }
                if (fridayCheckBox.isChecked()) {
                    days.add(Calendar.FRIDAY);
                }
                if (saturdayCheckBox.isChecked()) {
                    days.add(Calendar.SATURDAY);
                }
                if (sundayCheckBox.isChecked()) {
                    days.add(Calendar.SUNDAY);
                }

                // Empty or non-numeric text makes parseInt throw NumberFormatException, and the
                // listener is never called.
                int hours = Integer.parseInt(hoursInput.getText().toString());
                int minutes = Integer.parseInt(minutesInput.getText().toString());

                listener.onAlarmSet(hours, minutes, days);
            }
        });
        // onCancel runs only from this button.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
        Dialog dialog = builder.create();
        // Dismissing with back or an outside touch closes the dialog without calling either
        // listener method, because no cancel listener is registered.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The callback for the dialog. onAlarmSet receives the typed time and the checked days as
     * Calendar day constants.
     */
    private interface AlarmSetListener {
        void onAlarmSet(int hours, int minutes, ArrayList<Integer> days);

        void onCancel();
    }
}
