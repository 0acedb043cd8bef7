package app.diskcache;

import D4.j_2;

import Ug.n_2;

import Zh.U_2;
import Zh.l_2;

import ah.L_2;

public interface DiskCache {
    Snapshot get(String key);

    Editor edit(String key);

    boolean remove(String key);

    l_2 fileSystem();

    interface Snapshot extends AutoCloseable {
        U_2 getData();
        U_2 getMetadata();

        Editor edit();
    }

    interface Editor {
        U_2 getData();
        U_2 getMetadata();

        void abort();

        Snapshot getSnapshot();
    }

    final class Builder {
        private U_2 directory;
        private l_2 fileSystem = D4.l_2.a();
        /**
         * A value above 0 sizes the cache from available space. Otherwise fixedSize is used as-is.
         */
        private double maxSizePercent = 0.02;
        private long minSize = 10 * 1024 * 1024; // 10 MB
        private long maxSize = 250 * 1024 * 1024; // 250 MB
        private long fixedSize;
        private L_2 dispatcher = D4.e_2.a();

        public Builder setDirectory(U_2 directory) {
            this.directory = directory;
            return this;
        }

        public DiskCache build() {
            U_2 dir = directory;
            if (dir == null) {
                throw new IllegalStateException("directory == null");
            }
            long size;
            if (maxSizePercent > 0) {
                try {
                    long available = j_2.a(fileSystem, dir);
                    // The cast truncates. 1,000,000,000 bytes available × 0.02 gives 20,000,000.
                    long target = (long) (available * maxSizePercent);
                    size = n_2.q(target, minSize, maxSize);
                } catch (Exception ignored) {
                    // Any failure while sizing from available space falls back to minSize.
                    size = minSize;
                }
            } else {
                size = fixedSize;
            }
            return new RealDiskCache(size, dir, fileSystem, dispatcher);
        }
    }
}
