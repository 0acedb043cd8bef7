/*
 * Supplies the fallback value for each environment setting, used when no choice has been stored.
 * Every setting is fixed to a production value except batchEnvironment, which BuildTypeMapper
 * derives from the build type.
 */
package app.environment2

import analytics.core.Environment as KirbyEnvironment
import app.environment.AdjustEnvironment
import app.environment.AdsEnvironment
import authentication.AuthenticationEnvironment
import push.BatchEnvironment
import unnamed.BuildType
import consent.AnalyticsEnvironment
import app.image.api.ConsentEnvironment
import app.enums.DeployStage
import zenreto.ApiEnvironment

/**
 * As a data class, only buildType is compared by equals and hashCode; the body properties are left
 * out.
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
     * Computed once, when the instance is built.
     */
    val batchEnvironment: BatchEnvironment =
        BuildTypeMapper.toReleaseType(buildType)
    val adjustEnvironment: AdjustEnvironment = AdjustEnvironment.Production
}
