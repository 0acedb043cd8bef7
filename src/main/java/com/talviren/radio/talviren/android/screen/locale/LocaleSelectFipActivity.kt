/*
 * Locale selection screen inheriting all behaviour from LocaleSelectActivity.
 */
package com.talviren.radio.talviren.android.screen.locale

class LocaleSelectFipActivity : LocaleSelectActivity()
