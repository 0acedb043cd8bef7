/*
 * Models what is playing as one of two segment kinds: an ad that may or may not be skippable, and
 * a single shared content marker. Callers tell them apart by type. Ads compare by their skip flag,
 * while every content value equals the singleton.
 */
package app.player;

public interface PlaybackSegment {
    public static final class Ad implements PlaybackSegment {
        private final boolean canSkip;

        public Ad(boolean canSkip) {
            this.canSkip = canSkip;
        }

        public final boolean getCanSkip() {
            return this.canSkip;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Ad)) {
                return false;
            }
            Ad ad = (Ad) obj;
            // Two ads are equal exactly when they share the same skip flag.
            return this.canSkip == ad.canSkip;
        }

        public int hashCode() {
            return Boolean.hashCode(this.canSkip);
        }

        public String toString() {
            return "Ad(canSkip=" + this.canSkip + ")";
        }
    }

    public static final class ContentSegment implements PlaybackSegment {
        /**
         * Only instance, since the private constructor blocks creation outside this class.
         */
        public static final ContentSegment INSTANCE = new ContentSegment();

        private ContentSegment() {
        }

        /**
         * Any ContentSegment equals any other because there are no fields to compare.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContentSegment)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Fixed hash, so equal instances always hash alike. No field data goes into it.
            return 539662887;
        }

        public String toString() {
            return "Content";
        }
    }
}
