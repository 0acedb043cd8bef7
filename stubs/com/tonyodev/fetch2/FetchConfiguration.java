// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served): the settings of a Fetch instance.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {

    final Context appContext;
    final int concurrentLimit;
    final boolean loggingEnabled;

    private FetchConfiguration(Context appContext, int concurrentLimit, boolean loggingEnabled) {
        this.appContext = appContext;
        this.concurrentLimit = concurrentLimit;
        this.loggingEnabled = loggingEnabled;
    }

    public static class Builder {

        private final Context appContext;
        private int concurrentLimit = 1;
        private boolean loggingEnabled;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        /**
         * Keeps any limit, even a negative one; Fetch2's builder throws a FetchException below
         * zero.
         */
        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(appContext, concurrentLimit, loggingEnabled);
        }
    }
}
