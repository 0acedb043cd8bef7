/*
 * Flattens a tree of form nodes into the field definitions held by its Leaf nodes, in depth-first,
 * left-to-right order. flatten passes the root to collectLeaves. collectLeaves fills a Kotlin list
 * builder through the recursive visit and builds the list only after the whole walk is done.
 */
package app.forms;

import java.util.Iterator;
import java.util.List;

public abstract class NodeCollector {

    public static final List flatten(final Node $this$flatten) {
        return collectLeaves($this$flatten);
    }

    private static final List collectLeaves(final Node node) {
        final List result = kotlin.collections.CollectionsKt.createListBuilder();
        visit(result, node);
        return kotlin.collections.CollectionsKt.build(result);
    }

    /**
     * Group children are visited in order, and a Choice's head comes before its items. Wrapper and
     * Toggle descend into their single child. Empty and any other node type add nothing. Recursion
     * depth equals tree depth.
     */
    private static final void visit(final List out, final Node n) {
        if (n instanceof Leaf) {
            out.add(((Leaf) n).getDefinition());
        } else if (n instanceof Group) {
            Iterable children = (Iterable) ((Group) n).getChildren();
            Iterator childIterator = children.iterator();

            while (childIterator.hasNext()) {
                Element child = (Element) childIterator.next();
                visit(out, child);
            }
        } else if (!(n instanceof Empty)) {
            if (n instanceof Wrapper) {
                visit(out, ((Wrapper) n).getNode());
            } else if (n instanceof Choice) {
                Choice c = (Choice) n;
                visit(out, c.getHead());
                Iterable items = (Iterable) c.getItems();
                Iterator itemIterator = items.iterator();

                while (itemIterator.hasNext()) {
                    Node it = (Node) itemIterator.next();
                    visit(out, it);
                }
            } else if (n instanceof Toggle) {
                visit(out, ((Toggle) n).getChild());
            }

        }
    }
}
