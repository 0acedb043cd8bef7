package com.talviren.radio.talviren.android.screen.station.subactivity;

/**
 * Talk stations that also play music: the screen lists their programs, as other talk stations do.
 */
public abstract class StationTalkWithTrackActivity extends StationTalkActivity {
}
