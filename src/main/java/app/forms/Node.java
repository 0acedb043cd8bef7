/*
 * Root form node type, exposing a Kind and an Options value.
 */
package app.forms;

import format.Kind;
import parsing.Options;

public interface Node {

    Kind getKind();

    Options getOptions();
}
