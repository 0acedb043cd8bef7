package app.reflect;

/**
 * PropertyMember
 *
 * Represents a property.
 */
public interface PropertyMember extends PropertyGetter, Member {
}
