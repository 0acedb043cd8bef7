/*
 * Declares the one member-injection call that fills the injected members of a
 * StorageMigrationDialogFragment instance.
 */
package com.talviren.radio.talviren.android.screen.settings.dialog;

/**
 * The injector Hilt's processor generates for {@link StorageMigrationDialogFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface StorageMigrationComponent {
  void injectStorageMigrationDialogFragment(StorageMigrationDialogFragment fragment);
}
