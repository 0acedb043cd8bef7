/*
 * Lets code build a JsonClassDiscriminator annotation value at runtime that holds a chosen key.
 * The key passed to the constructor is stored once and returned by discriminator(). It is also the
 * only input to equals, hashCode and toString, so two instances with the same key behave as the
 * same annotation.
 */
package zenreto.models;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonClassDiscriminator;

/**
 * Runtime instance of {@link JsonClassDiscriminator} carrying the given discriminator key.
 */
public final class JsonDiscriminatorImpl implements JsonClassDiscriminator {
    private final String discriminator;

    public JsonDiscriminatorImpl(String discriminator) {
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
        // Any JsonClassDiscriminator implementation is accepted here, not just this class, and
        // equality rests only on a matching key.
        if (!(o instanceof JsonClassDiscriminator)) {
            return false;
        }
        JsonClassDiscriminator other = (JsonClassDiscriminator) o;
        if (!Intrinsics.areEqual(discriminator(), other.discriminator())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from the key, so equal keys give equal hashes, which keeps it
        // consistent with equals.
        return discriminator.hashCode() ^ 0x2a300764;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=" + discriminator + ")";
    }
}
