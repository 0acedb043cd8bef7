/*
 * Declares the single entry point that fills a LibraryFragment's injected fields.
 */
package com.talviren.radio.talviren.android.screen.library;

/**
 * The injector Hilt's processor generates for {@link LibraryFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface LibraryFragment_GeneratedInjector {
  void inject(LibraryFragment fragment);
}
