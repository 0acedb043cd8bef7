// Stand-in for the Didomi SDK's locale change receiver (io.didomi.sdk.receivers.LanguageReceiver):
// the in-tree code only builds it (ContextModule); on a locale change it drops nothing, since the
// stand-in SDK keeps no texts per language.
package io.didomi.sdk.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LanguageReceiver(private val context: Context) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
