/*
 * Declares the single method a dependency component offers to fill a ScheduleDayFragment's
 * injected fields.
 */
package com.talviren.radio.talviren.android.screen.schedule.day;

/**
 * The injector Hilt's processor would generate for ScheduleDayFragment: Hilt_ScheduleDayFragment
 * casts its component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface ScheduleDayFragment_GeneratedInjector {
    void inject(ScheduleDayFragment fragment);
}
