/*
 * Implements the JsonClassDiscriminator annotation interface as an ordinary object. Its one
 * immutable field is the discriminator key passed to the constructor. annotationType reports
 * JsonClassDiscriminator, and equals, hashCode and toString depend only on that key.
 */
package app.zenreto.models;

import java.lang.annotation.Annotation;
import java.util.Objects;

import kotlinx.serialization.json.JsonClassDiscriminator;

/**
 * Runtime instance of {@link JsonClassDiscriminator} carrying a fixed discriminator key.
 */
public final class ClassDiscriminatorAnnotation implements JsonClassDiscriminator {
    private final String discriminator;

    public ClassDiscriminatorAnnotation(String discriminator) {
        this.discriminator = discriminator;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return JsonClassDiscriminator.class;
    }

    @Override
    public final String discriminator() {
        return discriminator;
    }

    @Override
    public final boolean equals(Object o) {
        // Any JsonClassDiscriminator, including a real annotation instance, matches when its
        // discriminator string is equal, and Objects.equals also lets two null keys match.
        if (!(o instanceof JsonClassDiscriminator)) {
            return false;
        }
        JsonClassDiscriminator other = (JsonClassDiscriminator) o;
        if (!Objects.equals(discriminator(), other.discriminator())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the key, so instances that compare equal also hash alike.
        return discriminator.hashCode() ^ 0x2a300764;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=" + discriminator + ")";
    }
}
