package app.environment2

import adjust.AdjustEnvironment
import ads.AdsEnvironment
import api.ApiEnvironment
import authentication.AuthenticationEnvironment
import batch.BatchEnvironment
import build.BuildType
import consent.AnalyticsEnvironment
import cyvivex.ConsentEnvironment
import kirby.KirbyEnvironment
import app.enums.DeployStage

/**
 * Production defaults for every environment; only the batch environment depends on the build type.
 */
data class DefaultEnvironment(
    private val buildType: BuildType,
) {
    val apiEnvironment: ApiEnvironment = ApiEnvironment.ProductionEnvironment
    val deployStage: DeployStage = DeployStage.Production
    val analyticsEnvironment: AnalyticsEnvironment = AnalyticsEnvironment.Production
    val adsEnvironment: AdsEnvironment = AdsEnvironment.Production
    val consentEnvironment: ConsentEnvironment = ConsentEnvironment.Production
    val authenticationEnvironment: AuthenticationEnvironment = AuthenticationEnvironment.Production
    val kirbyEnvironment: KirbyEnvironment = KirbyEnvironment.ProductionEnvironment
    /**
     * Resolved once at construction, so a changed build type needs a new instance.
     */
    val batchEnvironment: BatchEnvironment =
        BatchEnvironmentDefaults.forBuildType(buildType)
    val adjustEnvironment: AdjustEnvironment = AdjustEnvironment.Production
}
