/*
 * Three thin factories, one for each client library: authentication, analytics and API. Only the
 * analytics factory translates anything, mapping the app's Environment onto the library's
 * EnvironmentTarget. The other two forward their arguments by position.
 */
package appconfig

import analytics.core.Environment
import analytics4.ClientConfig
import analytics4.EnvironmentTarget
import authentication.AuthenticationEnvironment
import authentication.ClientConfiguration
import zenreto.ApiConfiguration
import zenreto.ApiEnvironment

// The three client configurations AppConfigurationBuilder.build hands out.

internal fun createClientConfiguration(
    environment: AuthenticationEnvironment,
    cacheDirectory: String,
    storageDirectory: String,
    debugMode: Boolean,
): ClientConfiguration = ClientConfiguration(environment, cacheDirectory, storageDirectory, debugMode)

/**
 * The trackingSourceId becomes the config's source, and debugMode becomes debugEnabled.
 */
internal fun createClientConfig(
    trackingSourceId: String,
    environment: Environment,
    debugMode: Boolean,
): ClientConfig = ClientConfig(
    source = trackingSourceId,
    environmentTarget = when (environment) {
        // The when has no else, so adding an Environment case breaks compilation until the case is
        // mapped here. A custom environment keeps its url.
        Environment.ProductionEnvironment -> EnvironmentTarget.ProductionEnvironment
        Environment.PreprodEnvironment -> EnvironmentTarget.PreprodEnvironment
        Environment.StagingEnvironment -> EnvironmentTarget.StagingEnvironment
        is Environment.CustomEnvironment -> EnvironmentTarget.CustomEnvironment(environment.url)
    },
    debugEnabled = debugMode,
)

/**
 * Arguments go by position, so their order must match ApiConfiguration's constructor: cache
 * directory, environment, branch, then debug flag.
 */
internal fun createApiConfiguration(
    cacheDirectory: String,
    environment: ApiEnvironment,
    environmentBranch: String,
    debugMode: Boolean,
): ApiConfiguration = ApiConfiguration(cacheDirectory, environment, environmentBranch, debugMode)
