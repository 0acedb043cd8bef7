/*
 * Supplies a Ktor serialization extension only for Json formats by delegating to Ktor's own JSON
 * extension provider. Any other SerialFormat gets null, so this provider adds nothing for it.
 */
package serialization

import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.json.Json
import io.ktor.serialization.kotlinx.json.KotlinxSerializationJsonExtensionProvider

internal class JsonContentConverterFactory : KotlinxSerializationExtensionProvider {
    override fun extension(format: SerialFormat): KotlinxSerializationExtension? {
        if (format !is Json) return null
        return KotlinxSerializationJsonExtensionProvider().extension(format)
    }
}
