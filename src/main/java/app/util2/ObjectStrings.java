/*
 * Appends a short identity tag for an object to a builder: its class name, '{' and the hex
 * identity hash, or "null" for null.
 */
package app.util2;

public abstract class ObjectStrings {

    public static void appendIdentity(Object object, StringBuilder out) {
        if (object == null) {
            out.append("null");
        } else {
            String name = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the binary name after the last dot
            // is used instead, e.g. "Outer$1".
            if (name.length() <= 0) {
                name = object.getClass().getName();
                int dotIndex = name.lastIndexOf('.');
                if (dotIndex > 0) {
                    name = name.substring(dotIndex + 1);
                }
            }
            out.append(name);
            out.append('{');
            out.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }
}
