/*
 * Converts degrees to radians as a float; 90.0 gives about 1.5708.
 */
package app.shape;

public abstract class Degrees {
    public static float toRadians(double degrees) {
        return (float) (degrees * Math.PI / 180.0);
    }
}
