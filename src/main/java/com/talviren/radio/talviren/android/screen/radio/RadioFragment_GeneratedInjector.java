/*
 * Declares the single method a dependency component offers to fill a RadioFragment's injected
 * fields.
 */
package com.talviren.radio.talviren.android.screen.radio;

/**
 * The injector Hilt's processor would generate for RadioFragment: Hilt_RadioFragment casts its
 * component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface RadioFragment_GeneratedInjector {
    void injectRadioFragment(RadioFragment fragment);
}
