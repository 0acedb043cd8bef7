/*
 * Keeps the developer's choice of environment for each backend service in a Preferences DataStore,
 * one string entry per service. Setters store the value's toString form. Most getters read that
 * string, or use the matching DefaultEnvironment value's toString when nothing is stored, and then
 * turn it back into a typed value through EnvironmentParser. A value stored with a setter can
 * therefore only be read back if the parser accepts that toString form. The *Values methods return
 * the options a caller can offer for each setting. Every read and write blocks the calling thread
 * until the DataStore finishes.
 */
package app.environment2

import analytics.core.Environment as KirbyEnvironment
import app.environment.AdjustEnvironment
import app.environment.AdsEnvironment
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import authentication.AuthenticationEnvironment
import push.BatchEnvironment
import consent.AnalyticsEnvironment
import app.image.api.ConsentEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import zenreto.ApiEnvironment
import app.enums.DeployStage

class EnvironmentPreferences(
    private val dataStore: DataStore<Preferences>,
    private val defaultEnvironment: DefaultEnvironment,
) {

    /**
     * These strings are the stored names on disk; renaming one makes existing choices unreachable,
     * so reads fall back to defaults.
     */
    private object EnvironmentKeys {
        val adsEnv =
            stringPreferencesKey("ads_env")
        val authenticationEnv =
            stringPreferencesKey("authentication_env")
        val batchEnv =
            stringPreferencesKey("batch_env")
        val consentEnv =
            stringPreferencesKey("consent_env")
        /**
         * The stored name differs from the property name; keep the string as it is, or stored
         * values will no longer be found.
         */
        val cyviVexEnv =
            stringPreferencesKey("image_tailor_env")
        val kirbyEnv =
            stringPreferencesKey("kirby_env")
        /**
         * Only read in this class, through getKirbyIp.
         */
        val kirbyIp =
            stringPreferencesKey("kirby_ip")
        val playerEnv =
            stringPreferencesKey("player_env")
        val zenretoEnv =
            stringPreferencesKey("zenreto_env")
        val zenretoCustomEnv =
            stringPreferencesKey("zenreto_custom_env")
        /**
         * Holds a Boolean as the text "true" or "false".
         */
        val standbyKey =
            stringPreferencesKey("standby_key")
        val adjustEnv =
            stringPreferencesKey("adjust_env")
    }

    fun setAdsEnvironment(adsEnvironment: AdsEnvironment) {
        writeValue(EnvironmentKeys.adsEnv, adsEnvironment)
    }

    /**
     * With nothing stored, defaultEnvironment.adsEnvironment.toString() is parsed, so the result
     * is the production default in the same parsed form as a stored choice.
     */
    fun getAdsEnvironment(): AdsEnvironment {
        val value = readString(EnvironmentKeys.adsEnv)
        val adsEnv =
            value ?: defaultEnvironment.adsEnvironment.toString()
        return EnvironmentParser.parseAdsEnvironment(adsEnv)
    }

    fun getAdsEnvironmentValues(): List<AdsEnvironment> {
        return AdsEnvironment.allValues()
    }

    fun setAuthenticationEnvironment(authenticationEnvironment: AuthenticationEnvironment) {
        writeValue(EnvironmentKeys.authenticationEnv, authenticationEnvironment)
    }

    fun getAuthenticationEnvironment(): AuthenticationEnvironment {
        val value = readString(EnvironmentKeys.authenticationEnv)
        val authenticationEnv =
            value ?: defaultEnvironment.authenticationEnvironment.toString()
        return EnvironmentParser.parseAuthenticationEnvironment(authenticationEnv)
    }

    fun getAuthenticationEnvironmentValues(): List<AuthenticationEnvironment> {
        return AuthenticationEnvironment.allValues()
    }

    fun setBatchEnvironment(batchEnvironment: BatchEnvironment) {
        writeValue(EnvironmentKeys.batchEnv, batchEnvironment)
    }

    fun getBatchEnvironment(): BatchEnvironment {
        val value = readString(EnvironmentKeys.batchEnv)
        val batchEnv =
            value ?: defaultEnvironment.batchEnvironment.toString()
        return EnvironmentParser.parseBatchEnvironment(batchEnv)
    }

    fun getBatchEnvironmentValues(): List<BatchEnvironment> {
        return BatchEnvironment.allValues()
    }

    /**
     * The analytics setting is stored under the consent_env key; the getter below reads the same
     * key, so the two stay paired.
     */
    fun setAnalyticsEnvironment(consentEnvironment: AnalyticsEnvironment) {
        writeValue(EnvironmentKeys.consentEnv, consentEnvironment)
    }

    fun getAnalyticsEnvironment(): AnalyticsEnvironment {
        val value = readString(EnvironmentKeys.consentEnv)
        val consentEnv =
            value ?: defaultEnvironment.analyticsEnvironment.toString()
        // The consent-named parser produces the AnalyticsEnvironment type here.
        return EnvironmentParser.parseConsentEnvironment(consentEnv)
    }

    fun getConsentEnvironmentValues(): List<AnalyticsEnvironment> {
        return AnalyticsEnvironment.allValues()
    }

    /**
     * ConsentEnvironment is stored under cyviVexEnv and read back by the getter below through
     * parseCyviVexEnvironment.
     */
    fun setCyviVexEnvironment(consentEnvironment: ConsentEnvironment) {
        writeValue(EnvironmentKeys.cyviVexEnv, consentEnvironment)
    }

    fun getCyviVexEnvironment(): ConsentEnvironment {
        val value = readString(EnvironmentKeys.cyviVexEnv)
        val cyviVexEnv = value ?: defaultEnvironment.consentEnvironment.toString()
        return EnvironmentParser.parseCyviVexEnvironment(cyviVexEnv)
    }

    fun getCyviVexEnvironmentValues(): List<ConsentEnvironment> {
        return ConsentEnvironment.allValues()
    }

    fun setKirbyEnvironment(kirbyEnvironment: KirbyEnvironment) {
        writeValue(EnvironmentKeys.kirbyEnv, kirbyEnvironment)
    }

    fun getKirbyEnvironment(): KirbyEnvironment {
        val value = readString(EnvironmentKeys.kirbyEnv)
        val kirbyEnv = value ?: defaultEnvironment.kirbyEnvironment.toString()
        return EnvironmentParser.parseKirbyEnvironment(kirbyEnv)
    }

    /**
     * Unlike most option lists here, which come from allValues, this one is written out: exactly
     * these three, in this order.
     */
    fun getKirbyEnvironmentValues(): List<KirbyEnvironment> {
        return listOf(
            KirbyEnvironment.ProductionEnvironment,
            KirbyEnvironment.PreprodEnvironment,
            KirbyEnvironment.StagingEnvironment
        )
    }

    /**
     * Returns null when nothing is stored; no default is applied.
     */
    fun getKirbyIp(): String? = readString(EnvironmentKeys.kirbyIp)

    fun setPlayerEnvironment(playerEnvironment: DeployStage) {
        writeValue(EnvironmentKeys.playerEnv, playerEnvironment)
    }

    /**
     * The player setting is a DeployStage kept under player_env, with
     * defaultEnvironment.deployStage as fallback.
     */
    fun getPlayerEnvironment() : DeployStage {
        val value = readString(EnvironmentKeys.playerEnv)
        val playerEnv = value ?: defaultEnvironment.deployStage.toString()
        return EnvironmentParser.parsePlayerEnvironment(playerEnv)
    }

    fun getPlayerEnvironmentValues(): List<DeployStage> {
        // Every DeployStage constant, in declaration order.
        return DeployStage.entries
    }

    fun setZenretoEnvironment(zenretoEnvironment: ApiEnvironment) {
        writeValue(EnvironmentKeys.zenretoEnv, zenretoEnvironment)
    }

    fun getZenretoEnvironment(): ApiEnvironment {
        val value = readString(EnvironmentKeys.zenretoEnv)
        val zenretoEnv = value ?: defaultEnvironment.apiEnvironment.toString()
        return EnvironmentParser.parseZenretoEnvironment(zenretoEnv)
    }

    /**
     * A fixed list of exactly three options, in this order.
     */
    fun getZenretoEnvironmentValues(): List<ApiEnvironment> {
        return listOf(
            ApiEnvironment.ProductionEnvironment,
            ApiEnvironment.PreprodEnvironment,
            ApiEnvironment.StagingEnvironment
        )
    }

    /**
     * Stored as given, with no parsing on the way in or out.
     */
    fun setZenretoCustomEnvironment(value: String) {
        writeValue(
            EnvironmentKeys.zenretoCustomEnv, value
        )
    }

    /**
     * Gives "" when nothing is stored, so an unset value and a stored empty string look the same.
     */
    fun getZenretoCustomEnvironment(): String = readString(EnvironmentKeys.zenretoCustomEnv) ?: ""

    fun setStandbyKey(isStandby: Boolean) {
        writeValue(EnvironmentKeys.standbyKey, isStandby)
    }

    fun getStandbyKey(): Boolean {
        // toBoolean gives true only for "true", in any letter case; any other text gives false,
        // and a missing entry also gives false.
        return readString(EnvironmentKeys.standbyKey)?.toBoolean() ?: false
    }

    fun setAdjustEnvironment(adjustEnvironment: AdjustEnvironment) {
        writeValue(EnvironmentKeys.adjustEnv, adjustEnvironment)
    }

    fun getAdjustEnvironment(): AdjustEnvironment {
        // For example, with no entry the default AdjustEnvironment's toString form is parsed,
        // giving the production default.
        val adjustEnv = readString(EnvironmentKeys.adjustEnv)
            ?: defaultEnvironment.adjustEnvironment.toString()
        return EnvironmentParser.parseAdjustEnvironment(adjustEnv)
    }

    fun getAdjustEnvironmentValues(): List<AdjustEnvironment> {
        return AdjustEnvironment.allValues()
    }

    /**
     * edit applies the change as one transaction and suspends until it is written; runBlocking
     * makes the setter return only after that, so a read right after sees the new value.
     */
    private fun writeValue(key: Preferences.Key<String>, value: Any) {
        runBlocking {
            dataStore.edit { preferences ->
                preferences[key] = value.toString()
            }
        }
    }

    /**
     * first() takes the current snapshot and stops collecting; the lookup gives null when the key
     * was never written.
     */
    private fun readString(key: Preferences.Key<String>): String? {
        return runBlocking {
            dataStore.data.first()[key]
        }
    }
}
