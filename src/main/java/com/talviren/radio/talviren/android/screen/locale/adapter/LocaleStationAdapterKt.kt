package com.talviren.radio.talviren.android.screen.locale.adapter
