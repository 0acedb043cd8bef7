/*
 * Subclasses LocaleSelectActivity without adding or overriding any member.
 */
package com.talviren.radio.talviren.android.screen.locale

class LocaleSelectBleuActivity : LocaleSelectActivity()
