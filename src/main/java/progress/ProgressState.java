/*
 * Describes a progress indicator's state as either the single shared Undetermined value or a
 * Determined value carrying a float progress. Both types compare by value, so they can be used as
 * state keys.
 */
package progress;

public interface ProgressState {

    public static final class Undetermined implements ProgressState {
        public static final Undetermined instance;

        private Undetermined() {

        }

        @Override
        public boolean equals(Object object) {
            // Any Undetermined equals any other; the private constructor leaves instance as the
            // only one, and the fixed hashCode agrees with this.
            return this == object || object instanceof Undetermined;
        }

        @Override
        public int hashCode() {
            return -844510160;
        }

        @Override
        public String toString() {
            return "Undetermined";
        }

        static {
            instance = new Undetermined();
        }
    }

    public static final class Determined implements ProgressState {
        private final float progress;

        /**
         * There is no range check, so any float, including a negative one or one above 1, is
         * stored.
         */
        public Determined(float progress) {
            this.progress = progress;
        }

        public final float getProgress() {
            return this.progress;
        }

        @Override
        public boolean equals(Object object) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, and Float.hashCode matches that; for example, two Determined(0.5f) values are
            // equal.
            return this == object || object instanceof Determined && Float.compare(this.progress, ((Determined) object).progress) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.progress);
        }

        @Override
        public String toString() {
            return "Determined(progress=" + this.progress + ")";
        }
    }
}
