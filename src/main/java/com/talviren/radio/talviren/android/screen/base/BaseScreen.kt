package com.talviren.radio.talviren.android.screen.base

/** Marks a fragment that is one of the app's main screens. */
interface BaseScreen
