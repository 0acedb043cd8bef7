/*
 * Declares the single method a component uses to inject the stand-by fragment's members.
 */
package com.talviren.radio.talviren.android.screen.standby;

/**
 * The injector Hilt's processor would generate for StandByFragment: Hilt_StandByFragment casts its
 * component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface StandByFragmentInjector {
    void inject(StandByFragment fragment);
}
