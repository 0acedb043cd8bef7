/*
 * Turns the device's last known network location into a postal Address for callers that need the
 * country. getLastKnownAddress checks location permissions, reads the cached fix from
 * LocationManager, then reverse-geocodes it to at most one result. Each step logs and returns null
 * when it fails, so callers only ever receive an Address or null.
 */
package io.didomi.sdk.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import io.didomi.sdk.Log
import javax.inject.Inject

internal class LocationHelper @Inject constructor(private val context: Context) {

    @SuppressLint("MissingPermission") // Permission check is done using [hasLocationPermission] method
    private fun getLastKnownLocation(): Location? {
        // The nullable cast makes a missing service yield null instead of throwing, and only the
        // network provider's cached fix is read.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        return locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    private fun hasLocationPermission(): Boolean {
        // True when neither ACCESS_COARSE_LOCATION nor ACCESS_FINE_LOCATION is granted
        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
    }

    fun getAddressFromLocation(location: Location): Address? {
        return try {
            val geocoder = geocoder
            val adresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            // firstOrNull turns a null or empty result list into null.
            return adresses?.firstOrNull()
        } catch (ex: Exception) {
            // Unable to get the user country code from the device
            Log.i("Unable to get the user country code from the device", ex)
            // Any exception from the lookup is logged and becomes null, so callers never see it.
            null
        }
    }

    /**
     * A new Geocoder is created on every access.
     */
    val geocoder: Geocoder
        get() = Geocoder(context)

    fun getLastKnownAddress(): Address? {
        // hasLocationPermission is true when neither permission is granted, so this is the denied
        // branch; either permission alone is enough to continue.
        return if (hasLocationPermission()) {
            Log.i("Location permissions are not granted: Manifest.permission.ACCESS_COARSE_LOCATION or Manifest.permission.ACCESS_FINE_LOCATION")
            null
        } else {
            val location = getLastKnownLocation()
            if (location == null) {
                Log.i("Unable to get the user last location")
                null
            } else {
                getAddressFromLocation(location)
            }
        }
    }
}
