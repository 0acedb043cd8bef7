/*
 * Declares the one member-injection call for ActionsSheetFragment: a component implementing it
 * would fill in the fragment's injected fields.
 */
package com.talviren.radio.talviren.android.screen.actionssheet;

/**
 * The injector Hilt's processor would generate for ActionsSheetFragment: Hilt_ActionsSheetFragment
 * casts its component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface ActionsSheetFragmentInjector {
    void injectActionsSheetFragment(ActionsSheetFragment fragment);
}
