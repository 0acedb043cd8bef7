package com.talviren.echoes.core.domain.library.model

import android.os.Parcelable

/**
 * Represents an item displayed in library for UI stage.
 */
interface LibraryDto : Parcelable
