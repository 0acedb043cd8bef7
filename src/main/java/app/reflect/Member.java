package app.reflect;

/**
 * Member
 *
 * Represents a member.
 */
public interface Member extends Invocable {
}
