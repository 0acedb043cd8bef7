/*
 * Common parcelable type, so recent and show search items can share one list.
 */
package com.talviren.radio.talviren.android.screen.search.data.dto

import android.os.Parcelable

interface SearchResultScreenDto: Parcelable
