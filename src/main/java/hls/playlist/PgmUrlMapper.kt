/*
 * Maps each environment to its stream host base URL; Staging and Production share one host.
 */
package hls.playlist

import di.module.PgmEnvironment

public class PgmUrlMapper {
    public fun toBaseUrl(pgmEnvironment: PgmEnvironment): String =
        when (pgmEnvironment) {
            PgmEnvironment.Staging, PgmEnvironment.Production -> "https://stream.broadcaster.example/"
            PgmEnvironment.PreProduction -> "https://streampreprod.broadcaster.example/"
        }

}
