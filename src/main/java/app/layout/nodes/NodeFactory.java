package app.layout.nodes;

import V.l_2;

public interface NodeFactory {
    /**
     * The int is passed through unchanged together with the composer.
     */
    Node create(l_2 composer, int source);
}
