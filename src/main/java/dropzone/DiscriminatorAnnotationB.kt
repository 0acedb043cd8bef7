/*
 * A plain class implementing JsonClassDiscriminator, so a discriminator annotation with a name
 * chosen at runtime can be created.
 */
package dropzone

import kotlinx.serialization.json.JsonClassDiscriminator

class DiscriminatorAnnotationB(private val discriminatorName: String) : JsonClassDiscriminator {

    override fun annotationType(): Class<out Annotation> = JsonClassDiscriminator::class.java

    override val discriminator: String
        get() = discriminatorName

    /**
     * Equality checks only the discriminator name and accepts any implementation of the interface.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JsonClassDiscriminator) return false

        if (discriminator != other.discriminator) return false

        return true
    }

    /**
     * The hash comes only from the name, so objects that are equal have equal hashes.
     */
    override fun hashCode(): Int = discriminatorName.hashCode() xor 0x2a300764

    override fun toString(): String = "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=${discriminatorName})"

}
