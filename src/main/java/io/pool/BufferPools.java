/*
 * Shares one ktor object pool of 4096-byte arrays, which are made on demand, and keeps up to 128
 * returned arrays for reuse.
 */
package io.pool;

import io.ktor.utils.io.pool.DefaultPool;
import io.ktor.utils.io.pool.ObjectPool;

import org.jetbrains.annotations.NotNull;

public abstract class BufferPools {
    @NotNull
    private static final ObjectPool<byte[]> POOL = new DefaultPool<byte[]>(128) {
        @Override
        @NotNull
        protected byte[] produceInstance() {
            return new byte[4096];
        }
    };

    @NotNull
    public static final ObjectPool<byte[]> getPool() {
        return POOL;
    }
}
