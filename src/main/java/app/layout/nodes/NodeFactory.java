/*
 * A single-method contract for creating a Node during composition from the current Composer and a
 * source int.
 */
package app.layout.nodes;

import androidx.compose.runtime.Composer;

public interface NodeFactory {
    Node create(Composer composer, int source);
}
