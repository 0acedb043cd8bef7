package app.layout.nodes;

import Eg.d_2;

public interface Resolver {
    /**
     * Resolves the given path and returns the result as an untyped Object.
     */
    Object resolve(String path, d_2 continuation);
}
