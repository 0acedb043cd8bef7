package serialization

import Uf.g_2

import gg.b_2

import kotlinx.serialization.json.Json

/**
 * Built once and shared by every install that omits json.
 */
private val defaultJson: Json = Json {
    e(true)
    h(true)
    c(true)
    d(true)
    i(false)
    k(false)
}

fun b_2.installJson(
    json: Json = defaultJson,
    contentType: g_2 = g_2.a_2.a()
) {
    hg.d_2.a(this, contentType, json)
}
