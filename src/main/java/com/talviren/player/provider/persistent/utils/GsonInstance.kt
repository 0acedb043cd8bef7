package com.talviren.player.provider.persistent.utils

import com.google.gson.Gson

/** Shared Gson used by the Room type converters of the persistent provider. */
internal val gsonInstance: Gson = Gson()
