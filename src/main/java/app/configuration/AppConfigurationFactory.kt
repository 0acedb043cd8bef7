/*
 * Assembles an AppConfiguration: the build type is set first, stored overrides are applied, the
 * caller's block runs, and then build receives the tracking id and directories.
 */
package app.configuration

import appconfig.AppConfiguration
import appconfig.AppConfigurationBuilder
import unnamed.BuildType

class AppConfigurationFactory(
    private val applyConfigurationUseCase: ApplyConfigurationUseCase,
) {
    fun create(buildType: BuildType, trackingId: String, cacheDirectory: String, storageDirectory: String, block: AppConfigurationBuilder.() -> Unit): AppConfiguration {
        val appConfigurationBuilder = AppConfigurationBuilder()
        appConfigurationBuilder.setBuildType(buildType)
        applyConfigurationUseCase.apply(appConfigurationBuilder, buildType)
        // Production ignores block, so caller customisation never reaches a production
        // configuration.
        if (buildType != BuildType.Production) {
            block.invoke(appConfigurationBuilder)
        }
        return appConfigurationBuilder.build(trackingId, cacheDirectory, storageDirectory)
    }
}
