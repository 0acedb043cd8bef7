/*
 * Holds the Bundle keys and gender codes that MediationConfigurationFactory writes into mediation
 * extras; LAT and LON are keys inside the location JSON string.
 */
package com.soltebex.mediation

class MediationExtras {
    companion object {
        const val AGE = "age"
        const val LANGUAGE = "language"
        const val KEYWORD = "keyword"
        const val GENDER_MALE = "M"
        const val GENDER_FEMALE = "F"
        const val GENDER_UNKONOWN = "U"
        const val GENDER = "gender"
        const val LOCATION = "location"
        const val LAT = "lat"
        const val LON = "lon"
        const val CONTENT_URL = "contentUrl"
    }
}
