/*
 * Turns server parameters and optional user preferences into a NativeAdMediationConfiguration.
 * Server pairs become one Bundle, and preferences become an extras Bundle of strings keyed by
 * MediationExtras. The ad choice position and the image-URL flag become a NativeAdPreference.
 */
package com.soltebex.mediation

import android.os.Bundle
import com.soltebex.nativead.NativeAdPreference
import com.soltebex.util.MNGGender
import com.soltebex.util.MNGPreference
import org.json.JSONObject

object MediationConfigurationFactory {

    fun nativeAdMediationConfiguration(
        parameters: HashMap<String, String>, mngPreference: MNGPreference?,
        shouldReturnUrlsForImageAsset: Boolean = true): NativeAdMediationConfiguration {

        val nativeAdPreference =
            NativeAdPreference(getAdChoicePosition(mngPreference), shouldReturnUrlsForImageAsset)

        return NativeAdMediationConfiguration(
            serverParameters(parameters),
            mediationExtras(mngPreference),
            nativeAdPreference
        )
    }

    /**
     * Positions 1, 2 and 3 pass through unchanged; anything else becomes 4, including a null
     * preference, so 0 or 7 gives 4.
     */
    private fun getAdChoicePosition(mngPreference: MNGPreference?): Int {
        val mngAdChoicePosition = mngPreference?.adChoicePosition

        return when (mngAdChoicePosition) {
            1 -> 1
            3 -> 3
            2 -> 2
            else -> 4
        }
    }

    private fun mediationExtras(mngPreference: MNGPreference?): Bundle {
        val mediationExtras = Bundle()

        // A null preference yields an empty Bundle rather than null, so callers always get extras.
        if (mngPreference == null) {
            return mediationExtras
        }

        // AGE
        if (mngPreference.age.compareTo(-1) != 0) {
            mediationExtras.putString(MediationExtras.AGE, "${mngPreference.age}")
        }

        // LANGUAGE
        mediationExtras.putString(MediationExtras.LANGUAGE, mngPreference.language)

        // KEYWORD
        mediationExtras.putString(MediationExtras.KEYWORD, mngPreference.keyword)

        // Any gender other than MALE or FEMALE is written as the unknown code "U", so the gender
        // key is always present.
        when (mngPreference.gender) {
            MNGGender.MALE -> mediationExtras.putString(
                MediationExtras.GENDER,
                MediationExtras.GENDER_MALE
            )
            MNGGender.FEMALE -> mediationExtras.putString(
                MediationExtras.GENDER,
                MediationExtras.GENDER_FEMALE
            )
            else -> mediationExtras.putString(
                MediationExtras.GENDER,
                MediationExtras.GENDER_UNKONOWN
            )
        }

        // LOCATION
        val location = JSONObject()

        // The location key is written even with no location, as the empty JSON object "{}";
        // otherwise it holds lat and lon entries.
        if (mngPreference.location != null) {
            location.put(MediationExtras.LAT, mngPreference.location.latitude)
            location.put(MediationExtras.LON, mngPreference.location.longitude)
        }
        mediationExtras.putString(MediationExtras.LOCATION, location.toString())

        // CONTENT URL
        mediationExtras.putString(MediationExtras.CONTENT_URL, mngPreference.contentUrl)

        return mediationExtras
    }

    private fun serverParameters(serverExtras: HashMap<String, String>): Bundle {
        val serverParameters = Bundle()

        // Each pair is copied as a string; an empty map gives an empty Bundle.
        for ((key, value) in serverExtras) {
            serverParameters.putString(key, value)
        }

        return serverParameters
    }
}
