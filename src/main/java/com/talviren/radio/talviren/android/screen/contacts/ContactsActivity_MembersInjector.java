/*
 * Dagger member injector for ContactsActivity: each injectMembers call pulls one ScreenTracker
 * from the stored provider and hands it to the base activity's injector, which sets the tracker
 * field declared there; nothing else is injected by this class.
 */
package com.talviren.radio.talviren.android.screen.contacts;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  public ContactsActivity_MembersInjector(Provider<ScreenTracker> trackNavigationUseCaseProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
  }

  /**
   * Static factory equal to the constructor; it adds no behaviour of its own.
   */
  public static MembersInjector<ContactsActivity> create(Provider<ScreenTracker> trackNavigationUseCaseProvider) {
    return new ContactsActivity_MembersInjector(trackNavigationUseCaseProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // get() runs on every injection, so whether activities share one tracker depends on how the
    // provider is bound.
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
  }
}
