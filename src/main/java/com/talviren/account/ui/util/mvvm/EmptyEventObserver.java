/*
 * Callback run when an event with no payload fires.
 */
package com.talviren.account.ui.util.mvvm;

public interface EmptyEventObserver {
   void onFired();
}
