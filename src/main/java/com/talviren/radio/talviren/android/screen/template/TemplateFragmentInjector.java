/*
 * Declares the one method a component uses to inject the template fragment's members.
 */
package com.talviren.radio.talviren.android.screen.template;

/**
 * The injector Hilt's processor generates for {@link TemplateFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface TemplateFragmentInjector {
  void inject(TemplateFragment fragment);
}
