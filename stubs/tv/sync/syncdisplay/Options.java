// Stand-in for the sync-display SDK's start options (no registry serves the SDK): keeps the two
// flags the ad adapter sets.
package tv.sync.syncdisplay;

import android.content.Context;

public class Options {

    private final boolean acr;
    private final boolean bufferInjection;

    private Options(boolean acr, boolean bufferInjection) {
        this.acr = acr;
        this.bufferInjection = bufferInjection;
    }

    public static class Builder {
        private boolean acr;
        private boolean bufferInjection;

        public Builder(Context context) {
        }

        public Builder setAcr(boolean acr) {
            this.acr = acr;
            return this;
        }

        public Builder setBufferInjection(boolean bufferInjection) {
            this.bufferInjection = bufferInjection;
            return this;
        }

        public Options build() {
            return new Options(acr, bufferInjection);
        }
    }
}
