/*
 * Collects per-service environment choices in mutable fields, each starting at a production-style
 * default, and turns them into an AppConfiguration when build is called. Callers override fields
 * one at a time through the setters, or several at once through setBuildType. Order matters:
 * setBuildType overwrites fields that earlier setters may have set, while setters called after it
 * win. build only reads the current state, so it can be called more than once. Each call gets a
 * fresh authentication, Kirby and zenreto configuration.
 */
package appconfig

import app.environment.AdjustEnvironment
import app.environment.AdsEnvironment
import authentication.AuthenticationEnvironment
import consent.AnalyticsEnvironment
import app.image.api.ConsentEnvironment
import analytics.core.Environment as KirbyEnvironment
import navigation.NavigationEnvironment
import app.enums.DeployStage
import unnamed.BuildType
import push.BatchEnvironment
import zenreto.ApiEnvironment

class AppConfigurationBuilder {

    // Region Private Properties
    private var enabledStandByShortTimings = false
    /**
     * Only applyDebugBuildType turns this on and nothing turns it off. build passes it to all
     * three configuration factories, and the InHouse preset leaves it false.
     */
    private var debugMode = false
    private var consentEnvironment: AnalyticsEnvironment = AnalyticsEnvironment.Production
    private var authenticationEnvironment: AuthenticationEnvironment = AuthenticationEnvironment.Production
    private var adsEnvironment: AdsEnvironment = AdsEnvironment.Production
    private var playerEnvironment: DeployStage = DeployStage.Production
    private var pushNotificationEnvironment: BatchEnvironment = BatchEnvironment.Release
    private var cyviVexEnvironment: ConsentEnvironment = ConsentEnvironment.Production
    private var zenretoEnvironment: ApiEnvironment = ApiEnvironment.ProductionEnvironment
    /**
     * Sent to the zenreto configuration as is; stays empty unless setZenretoEnvironment supplies a
     * branch.
     */
    private var zenretoEnvironmentBranch: String = ""
    private var kirbyEnvironment: KirbyEnvironment = KirbyEnvironment.ProductionEnvironment
    private var navigationEnvironment: NavigationEnvironment = NavigationEnvironment.Remote
    private var adjustEnvironment: AdjustEnvironment = AdjustEnvironment.Production
    // EndRegion Private Properties

    private fun enableDebugMode() {
        debugMode = true
    }

    /**
     * Apart from debug mode, only the push environment changes. Every other field keeps its
     * default or any value set earlier.
     */
    private fun applyDebugBuildType() {
        enableDebugMode()
        pushNotificationEnvironment = BatchEnvironment.Debug
    }

    /**
     * Moves most services to staging or debug variants but leaves debugMode, navigation, Adjust
     * and the zenreto branch untouched. Calling a matching setter before setBuildType(InHouse) has
     * no effect on those fields.
     */
    private fun applyInHouseBuildType() {
        consentEnvironment = AnalyticsEnvironment.Debug
        adsEnvironment = AdsEnvironment.Debug
        playerEnvironment = DeployStage.Staging
        cyviVexEnvironment = ConsentEnvironment.Staging
        zenretoEnvironment = ApiEnvironment.StagingEnvironment
        kirbyEnvironment = KirbyEnvironment.StagingEnvironment
        authenticationEnvironment = AuthenticationEnvironment.Staging
        pushNotificationEnvironment = BatchEnvironment.InHouse
    }

    /**
     * cacheDirectory goes to both the authentication and zenreto factories, and storageDirectory
     * only to authentication. trackingId is used twice: once to build the Kirby configuration and
     * once as trackingSourceId, so the two always match.
     */
    fun build(
        trackingId: String,
        cacheDirectory: String,
        storageDirectory: String
    ): AppConfiguration {

        return AppConfiguration(
            adsEnvironment = adsEnvironment,
            authenticationConfiguration = createClientConfiguration(
                environment = authenticationEnvironment,
                cacheDirectory = cacheDirectory,
                storageDirectory = storageDirectory,
                debugMode = debugMode
            ),
            consentEnvironment = consentEnvironment,
            cyviVexEnvironment = cyviVexEnvironment,
            kirbyConfiguration = createClientConfig(
                trackingSourceId = trackingId,
                environment = kirbyEnvironment,
                debugMode = debugMode
            ),
            navigationEnvironment = navigationEnvironment,
            playerEnvironment = playerEnvironment,
            pushNotificationEnvironment = pushNotificationEnvironment,
            zenretoConfiguration = createApiConfiguration(
                cacheDirectory = cacheDirectory,
                environment = zenretoEnvironment,
                environmentBranch = zenretoEnvironmentBranch,
                debugMode = debugMode
            ),
            enabledStandByShortTimings = enabledStandByShortTimings,
            trackingSourceId = trackingId,
            adjustEnvironment = adjustEnvironment
        )
    }

    fun enableStandByShortTimings() {
        this.enabledStandByShortTimings = true
    }

    fun setAdjustEnvironment(adjustEnvironment: AdjustEnvironment) {
        this.adjustEnvironment = adjustEnvironment
    }

    fun setAdsEnvironment(adsEnvironment: AdsEnvironment) {
        this.adsEnvironment = adsEnvironment
    }

    /**
     * A null argument is ignored and the previous environment stays in place, unlike the non-null
     * setters, which always overwrite.
     */
    fun setAuthenticationEnvironment(environment: AuthenticationEnvironment?) {
        if (environment != null) {
            this.authenticationEnvironment = environment
        }
    }

    fun setConsentEnvironment(consentEnvironment: AnalyticsEnvironment) {
        this.consentEnvironment = consentEnvironment
    }

    /**
     * Production does nothing, so it does not undo a preset or setters applied earlier. Calling
     * Debug and then InHouse combines both presets, because neither one resets the other's fields.
     */
    fun setBuildType(buildType: BuildType) {
        when (buildType) {
            BuildType.Debug -> applyDebugBuildType()
            BuildType.InHouse -> applyInHouseBuildType()
            BuildType.Production -> Unit
        }
    }

    fun setCyviVexEnvironment(cyviVexEnvironment: ConsentEnvironment) {
        this.cyviVexEnvironment = cyviVexEnvironment
    }

    fun setKirbyEnvironment(kirbyEnvironment: KirbyEnvironment) {
        this.kirbyEnvironment = kirbyEnvironment
    }

    /**
     * A non-null host replaces kirbyEnvironment with a custom http URL on port 8080 with a
     * trailing slash. This and setKirbyEnvironment write the same field, so whichever runs last
     * decides. A null host leaves it unchanged.
     */
    fun setKirbyHost(host: String?) {
        if (host != null) {
            kirbyEnvironment = KirbyEnvironment.CustomEnvironment("http://$host:8080/")
        }
    }

    fun setPlayerEnvironment(playerEnvironment: DeployStage) {
        this.playerEnvironment = playerEnvironment
    }

    fun setPushNotificationEnvironment(pushNotificationEnvironment: BatchEnvironment) {
        this.pushNotificationEnvironment = pushNotificationEnvironment
    }

    /**
     * The branch is always replaced, so passing an empty string clears a branch set earlier.
     */
    fun setZenretoEnvironment(zenretoEnvironment: ApiEnvironment, environmentBranch: String) {
        this.zenretoEnvironment = zenretoEnvironment
        this.zenretoEnvironmentBranch = environmentBranch
    }

}
