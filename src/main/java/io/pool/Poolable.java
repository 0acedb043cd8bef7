/*
 * Pool contract with put, take and reset; the helper's closeResource calls only reset.
 */
package io.pool;

public interface Poolable extends AutoCloseable {
    void put(Object instance);

    void reset();

    Object take();

    abstract class PoolableHelper {
        public static void closeResource(Poolable poolable) {
            poolable.reset();
        }
    }
}
