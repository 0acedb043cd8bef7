/*
 * Declares the single method a dependency component offers to fill a ScheduleGridFragment's
 * injected fields.
 */
package com.talviren.radio.talviren.android.screen.schedule.grid;

/**
 * The injector Hilt's processor would generate for ScheduleGridFragment: Hilt_ScheduleGridFragment
 * casts its component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface ScheduleGridComponent {
    void injectScheduleGridFragment(ScheduleGridFragment fragment);
}
