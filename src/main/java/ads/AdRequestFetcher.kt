package ads

import Qf.d_2
import Qf.f_2
import Rf.g_2
import fetch.AdFetcher
import zf.l_2

/**
 * Reports success only when the response body from the ad SDK host has a positive length; an empty
 * body counts as failure.
 */
class AdRequestFetcher : AdFetcher {
    override suspend fun fetch(): Boolean {
        val client = l_2.c()
        val request = d_2()
        f_2.e(request, "https://imasdk.googleapis.com")
        val api = g_2(request, client)

        val response = api.b()
        return response.e().i0() > 0
    }
}
