/*
 * Reads and writes the schedule grid's one required argument, stationId, through a Bundle under
 * the same key, so toBundle and fromBundle round-trip the value.
 */
package com.talviren.radio.talviren.android.screen.schedule.grid

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The schedule grid's navigation arguments, as Safe Args would generate them from the bundle the
 * radio, podcasts and template actions fill ("stationId").
 */
data class ScheduleGridFragmentArgs(val stationId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("stationId" to stationId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleGridFragmentArgs {
            // The class loader is set before any read, so unparcelling uses this class's loader.
            bundle.classLoader = ScheduleGridFragmentArgs::class.java.classLoader
            // getString returns null both for a missing key and for a stored null, and either case
            // throws, so the grid never gets a null station id.
            val stationId = bundle.getString("stationId")
                ?: throw IllegalArgumentException("Argument \"stationId\" is missing and does not have an android:defaultValue")
            return ScheduleGridFragmentArgs(stationId)
        }
    }
}
