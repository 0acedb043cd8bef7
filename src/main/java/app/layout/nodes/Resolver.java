/*
 * A contract that resolves a string path in the Kotlin suspend style: it takes a Continuation and
 * returns an Object.
 */
package app.layout.nodes;

import kotlin.coroutines.Continuation;

public interface Resolver {
    Object resolve(String path, Continuation continuation);
}
