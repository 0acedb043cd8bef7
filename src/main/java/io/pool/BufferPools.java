package io.pool;

import org.jetbrains.annotations.NotNull;

public abstract class BufferPools {
    /**
     * One shared pool for the whole process; every buffer it creates is 4096 bytes.
     */
    @NotNull
    private static final Poolable POOL = new AuxiliaryActionResponse(128) {
        @Override
        @NotNull
        protected byte[] createBuffer() {
            return new byte[4096];
        }
    };

    @NotNull
    public static final Poolable getPool() {
        return POOL;
    }
}
