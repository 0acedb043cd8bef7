/*
 * Declares an empty abstract base class with no fields or methods.
 */
package io.pool;

public abstract class PoolBase {}
