/*
 * Converts a request into a d_2 builder, filling in values from the request and copying its
 * headers one by one, and builds a p response from a c_2 plus the request that produced it.
 * Headers are copied entry by entry in both directions.
 */
package app.http

import Qf.d_2
import Rf.c_2
import Uf.C_2
import Uf.W_2
import Uf.q_2
import Uf.r_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import v4.m_2
import v4.n_2
import v4.p

@OptIn(ExperimentalStdlibApi::class)
suspend fun n_2.encodeRequest(): d_2 {
    val builder = d_2()

    W_2.l(builder.j(), d())

    builder.p(C_2.b.i(c()))

    copyHeaders(builder.a(), b())

    // Raw bytes are sent together with their type info
    val body = a()
    // Without a body, the builder gets neither content nor type info.
    if (body != null) {
        builder.k(body)
        builder.l(sg.b_2.b(typeOf<ByteArray>().javaType, ByteArray::class, typeOf<ByteArray>()))
    }

    return builder
}

suspend fun c_2.decodeResponse(
    request: n_2,
): p {
    return p(
        request,
        e().i0(),
        c().d(),
        d().d(),
        a().toHeaders(),
        ChannelResponseBody(Rf.e_2.a(this)),
        this)
}

private fun copyHeaders(builder: r_2, headers: m_2) {
    for (entry in headers.b().entries) {
        builder.f(entry.key, entry.value)
    }
}

private fun q_2.toHeaders(): m_2 {
    return m_2.a_2().apply {
        for (entry in this@toHeaders.a()) {
            d(entry.key, entry.value)
        }
    }.b()
}
