package ads

import Uf.K_2
import Uf.a0_2
import Uf.f_2
import advertising.AdEnvironmentId
import advertising.AdIdSource

internal class AdUrlBuilder(
    private val adApiKeyMapper: AdEnvironmentId,
    private val configuration: AdConfiguration,
    private val adIdProvider: AdIdSource
) {
    /**
     * Every value goes through f_2.m before it is added, so all parameters are treated the same
     * way.
     */
    private fun addParam(adUrlBuilder: K_2, name: String, value: String) =
        adUrlBuilder.h(name, f_2.m(value))

    private fun addUserAgent(controller: K_2) {
        configuration.userAgent?.run {
            addParam(controller, "useragent", this)
        }
    }

    private fun addRequestParams(controller: K_2) {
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
        controller.b("format")
    }

    fun buildUrl(preformattedUrl: String): String {
        val urlMapper = a0_2.c(preformattedUrl)
        // The parameters are applied to the builder from e() and written back with t() before the
        // URL is produced.
        urlMapper.e().run {
            addRequestParams(this)
            urlMapper.t(this)
        }

        return urlMapper.c()
    }
}
