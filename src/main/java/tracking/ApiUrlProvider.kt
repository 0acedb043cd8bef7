/*
 * Maps each analytics environment to the base URL that hits are sent to.
 */
package tracking

import analytics.core.Environment

class ApiUrlProvider {

    /**
     * The when has no else, so it only compiles while it covers every Environment case. A custom
     * environment supplies its own URL.
     */
    fun resolveUrl(environment: Environment): String = when (environment) {
        Environment.ProductionEnvironment -> Url.Production
        Environment.StagingEnvironment -> Url.Staging
        Environment.PreprodEnvironment -> Url.PreProd
        is Environment.CustomEnvironment -> environment.url
    }

    companion object {

        private object Url {
            const val Production = "https://api.hits.example/"
            const val Staging = "https://api-staging.hits.example/"
            const val PreProd = "https://api-preprod.hits.example/"
        }
    }
}
