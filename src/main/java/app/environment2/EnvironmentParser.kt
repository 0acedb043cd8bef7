/*
 * Turns stored environment text back into the enum or object values for each SDK the app
 * configures. Every enum parser compares against the exact, case-sensitive constant name, so
 * surrounding spaces, other casing or an empty string fall back to the default. Kirby text is cut
 * before the first '@' and then after the last '$'. A default toString such as
 * Environment$StagingEnvironment@hash and a bare StagingEnvironment both select staging, and
 * anything else gives production.
 */
package app.environment2

import analytics.core.Environment as KirbyEnvironment
import app.enums.DeployStage
import app.environment.AdjustEnvironment
import app.environment.AdsEnvironment
import app.image.api.ConsentEnvironment
import authentication.AuthenticationEnvironment
import consent.AnalyticsEnvironment
import push.BatchEnvironment
import zenreto.ApiEnvironment

/**
 * Reads back the toString() text EnvironmentPreferences stores; text naming no known value gives
 * the production value.
 */
object EnvironmentParser {
    fun parseAdsEnvironment(value: String): AdsEnvironment =
        AdsEnvironment.entries.firstOrNull { it.name == value } ?: AdsEnvironment.Production

    fun parseAuthenticationEnvironment(value: String): AuthenticationEnvironment =
        AuthenticationEnvironment.entries.firstOrNull { it.name == value } ?: AuthenticationEnvironment.Production

    /**
     * Unlike the others, the Batch parser falls back to a value named Release.
     */
    fun parseBatchEnvironment(value: String): BatchEnvironment =
        BatchEnvironment.entries.firstOrNull { it.name == value } ?: BatchEnvironment.Release

    /**
     * parseConsentEnvironment returns an AnalyticsEnvironment, while parseCyviVexEnvironment below
     * returns a ConsentEnvironment, so the function names do not match their result types.
     */
    fun parseConsentEnvironment(value: String): AnalyticsEnvironment =
        AnalyticsEnvironment.entries.firstOrNull { it.name == value } ?: AnalyticsEnvironment.Production

    fun parseCyviVexEnvironment(value: String): ConsentEnvironment =
        ConsentEnvironment.entries.firstOrNull { it.name == value } ?: ConsentEnvironment.Production

    // The Kirby values are objects without their own toString(): "analytics.core.Environment$StagingEnvironment@1b2c".
    fun parseKirbyEnvironment(value: String): KirbyEnvironment =
        when (value.substringBefore('@').substringAfterLast('$')) {
            "StagingEnvironment" -> KirbyEnvironment.StagingEnvironment
            "PreprodEnvironment" -> KirbyEnvironment.PreprodEnvironment
            else -> KirbyEnvironment.ProductionEnvironment
        }

    fun parsePlayerEnvironment(value: String): DeployStage =
        DeployStage.entries.firstOrNull { it.name == value } ?: DeployStage.Production

    /**
     * Zenreto's fallback constant is ProductionEnvironment.
     */
    fun parseZenretoEnvironment(value: String): ApiEnvironment =
        ApiEnvironment.entries.firstOrNull { it.name == value } ?: ApiEnvironment.ProductionEnvironment

    fun parseAdjustEnvironment(value: String): AdjustEnvironment =
        AdjustEnvironment.entries.firstOrNull { it.name == value } ?: AdjustEnvironment.Production
}
