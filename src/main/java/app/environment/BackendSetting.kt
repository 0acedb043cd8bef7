/*
 * Optional redirect of app requests, fixed once when the object is first initialised.
 */
package app.environment

/**
 * The setting that points the app's hosts at another machine, such as the stand-in backend of
 * stubs/backend: the system property "backend", an address read once and unset by default. With
 * it, a request for one of the app's hosts goes to that address, the host becoming the first
 * segment of the path (https://host/path -> address/host/path).
 */
object BackendSetting {
    /**
     * Blank values count as unset, and trailing slashes are trimmed so the rewrite inserts exactly
     * one before the host.
     */
    private val address: String? = System.getProperty("backend")?.takeIf { it.isNotBlank() }?.trimEnd('/')

    /**
     * Only a leading http or https scheme is replaced, and any other URL is returned as is.
     */
    fun url(url: String): String = address?.let { url.replaceFirst(Regex("^https?://"), "$it/") } ?: url
}
