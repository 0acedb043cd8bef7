package serialization

import kotlinx.serialization.json.Json

import zh.o_2

internal class JsonContentConverterFactory : hg.f_2 {
    override fun a(format: o_2): hg.e_2? {
        // Only Json formats get a converter; others return null.
        if (format !is Json) return null
        return JsonSerializationExtension(format)
    }
}
