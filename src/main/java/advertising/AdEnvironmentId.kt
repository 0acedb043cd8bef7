/*
 * Maps an ad configuration environment to its identifier string, with only production receiving a
 * distinct value.
 */
package advertising

import ads.AdConfiguration

class AdEnvironmentId {

    /**
     * The when has no else branch, so a new Environment value will not compile until it is mapped
     * here.
     */
    fun getEnvironmentId(adEnvironment: AdConfiguration.Environment) = when (adEnvironment) {
        AdConfiguration.Environment.PreProduction -> TEST_ENVIRONMENT_ID
        AdConfiguration.Environment.Production -> PRODUCTION_ENVIRONMENT_ID
        AdConfiguration.Environment.Staging -> TEST_ENVIRONMENT_ID
    }

    private companion object {
        const val PRODUCTION_ENVIRONMENT_ID = "YOUR_PRODUCTION_ENVIRONMENT_ID"

        // Shared by the pre-production and staging environments
        const val TEST_ENVIRONMENT_ID = "YOUR_TEST_ENVIRONMENT_ID"
    }
}
