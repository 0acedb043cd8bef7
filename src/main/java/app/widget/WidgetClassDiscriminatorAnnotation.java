/*
 * Implements the JsonClassDiscriminator annotation as an ordinary object, so the discriminator
 * property name can be supplied at runtime without annotating a class. Its equals, hashCode and
 * toString follow the rules for annotation instances, so it behaves like a real
 * @JsonClassDiscriminator with the same value.
 */
package app.widget;

import java.lang.annotation.Annotation;
import java.util.Objects;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class WidgetClassDiscriminatorAnnotation implements JsonClassDiscriminator {
    private final String discriminator;

    public WidgetClassDiscriminatorAnnotation(String discriminator) {
        this.discriminator = discriminator;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        // Reports the annotation interface, not this class, so type checks treat it as a
        // JsonClassDiscriminator.
        return JsonClassDiscriminator.class;
    }

    @Override
    public final String discriminator() {
        return discriminator;
    }

    @Override
    public final boolean equals(Object o) {
        // Any JsonClassDiscriminator with the same discriminator is equal, including real
        // annotation instances.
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
        // Value hash combined with a fixed part for the member name
        return discriminator.hashCode() ^ 0x2a300764;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=" + discriminator + ")";
    }
}
