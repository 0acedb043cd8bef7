package ads

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter
import advertising.AdEnvironmentId
import advertising.AdIdSource

internal class AdUrlBuilder(
    private val adApiKeyMapper: AdEnvironmentId,
    private val configuration: AdConfiguration,
    private val adIdProvider: AdIdSource
) {
    /**
     * Every value goes through encodeURLParameter before it is added, so all parameters are treated the same
     * way.
     */
    private fun addParam(adUrlBuilder: ParametersBuilder, name: String, value: String) =
        adUrlBuilder.append(name, value.encodeURLParameter())

    private fun addUserAgent(controller: ParametersBuilder) {
        configuration.userAgent?.run {
            addParam(controller, "useragent", this)
        }
    }

    private fun addRequestParams(controller: ParametersBuilder) {
        addParam(controller, "audioformat", "mp3")
        addParam(controller, "deviceid", adIdProvider.getAdId())
        addParam(controller, "apikey", adApiKeyMapper.getEnvironmentId(configuration.environment))

        // The gdpr flag is always sent, while gdpr_consent is added only when the provider returns
        // a non-null string.
        addParam(controller, "gdpr", "1")
        configuration.consentStringProvider()?.let {
            addParam(controller, "gdpr_consent", it)
        }

        addUserAgent(controller)
        // The format parameter is removed after the others are added, so it never reaches the
        // built URL.
        controller.remove("format")
    }

    fun buildUrl(preformattedUrl: String): String {
        val urlMapper = URLBuilder(preformattedUrl)
        // The parameters are applied to the encoded parameters and written back before the URL is
        // produced.
        urlMapper.encodedParameters.run {
            addRequestParams(this)
            urlMapper.encodedParameters = this
        }

        return urlMapper.buildString()
    }
}
