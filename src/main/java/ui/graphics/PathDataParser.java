/*
 * Turns one SVG path command letter and its numeric arguments into Compose PathNode objects
 * appended to the caller's list. Lowercase letters give relative nodes and uppercase letters
 * absolute ones. The letter fixes how many numbers each node takes, and the data is cut into
 * consecutive groups of that size. z and Z add one close node, and a letter not handled throws
 * IllegalArgumentException before anything is appended.
 */
package ui.graphics;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

public abstract class PathDataParser {

    /**
     * Only data[0] through data[endIndex - 1] are read, so data must hold at least endIndex
     * values, and nodes is appended to, never cleared. Each branch loops from 0 to endIndex - n in
     * steps of n, giving endIndex / n nodes and dropping leftovers. For L with endIndex 5, last is
     * 3 and i takes 0 and 2: two LineTo nodes, with the fifth value ignored. An endIndex below n
     * gives no nodes.
     */
    public static final void appendSegments(char command, ArrayList nodes, float[] data, int endIndex) {
        if (command != 'z' && command != 'Z') {
            // With endIndex 6 this yields RelativeMoveTo(d0,d1), RelativeLineTo(d2,d3),
            // RelativeLineTo(d4,d5).
            if (command == 'm') {
                int last = endIndex - 2;
                for (int i = 0; i <= last; i += 2) {
                    PathNode node = new PathNode.RelativeMoveTo(data[i], data[i + 1]);
                    // Coordinate pairs after the first one are implicit line commands.
                    if (i > 0) {
                        node = new PathNode.RelativeLineTo(data[i], data[i + 1]);
                    }

                    nodes.add(node);
                }
            } else if (command == 'M') {
                int last = endIndex - 2;
                for (int i = 0; i <= last; i += 2) {
                    PathNode node = new PathNode.MoveTo(data[i], data[i + 1]);
                    if (i > 0) {
                        node = new PathNode.LineTo(data[i], data[i + 1]);
                    }

                    nodes.add(node);
                }
            } else if (command == 'l') {
                int last = endIndex - 2;
                for (int i = 0; i <= last; i += 2) {
                    nodes.add(new PathNode.RelativeLineTo(data[i], data[i + 1]));
                }
            } else if (command == 'L') {
                int last = endIndex - 2;
                for (int i = 0; i <= last; i += 2) {
                    nodes.add(new PathNode.LineTo(data[i], data[i + 1]));
                }
            } else if (command == 'h') {
                int last = endIndex - 1;
                for (int i = 0; i <= last; i++) {
                    nodes.add(new PathNode.RelativeHorizontalTo(data[i]));
                }
            } else if (command == 'H') {
                int last = endIndex - 1;
                for (int i = 0; i <= last; i++) {
                    nodes.add(new PathNode.HorizontalTo(data[i]));
                }
            } else if (command == 'v') {
                int last = endIndex - 1;
                for (int i = 0; i <= last; i++) {
                    nodes.add(new PathNode.RelativeVerticalTo(data[i]));
                }
            } else if (command == 'V') {
                int last = endIndex - 1;
                for (int i = 0; i <= last; i++) {
                    nodes.add(new PathNode.VerticalTo(data[i]));
                }
            } else if (command == 'c') {
                int last = endIndex - 6;
                for (int i = 0; i <= last; i += 6) {
                    nodes.add(
                            new PathNode.RelativeCurveTo(
                                    data[i],
                                    data[i + 1],
                                    data[i + 2],
                                    data[i + 3],
                                    data[i + 4],
                                    data[i + 5]
                            )
                    );
                }
            } else if (command == 'C') {
                int last = endIndex - 6;
                for (int i = 0; i <= last; i += 6) {
                    nodes.add(
                            new PathNode.CurveTo(
                                    data[i],
                                    data[i + 1],
                                    data[i + 2],
                                    data[i + 3],
                                    data[i + 4],
                                    data[i + 5]
                            )
                    );
                }
            } else if (command == 's') {
                int last = endIndex - 4;
                for (int i = 0; i <= last; i += 4) {
                    nodes.add(
                            new PathNode.RelativeReflectiveCurveTo(
                                    data[i],
                                    data[i + 1],
                                    data[i + 2],
                                    data[i + 3]
                            )
                    );
                }
            } else if (command == 'S') {
                int last = endIndex - 4;
                for (int i = 0; i <= last; i += 4) {
                    nodes.add(new PathNode.ReflectiveCurveTo(
                                              data[i],
                                              data[i + 1],
                                              data[i + 2],
                                              data[i + 3]
                            )
                    );
                }
            } else if (command == 'q') {
                int last = endIndex - 4;
                for (int i = 0; i <= last; i += 4) {
                    nodes.add(new PathNode.RelativeQuadTo(
                                              data[i],
                                              data[i + 1],
                                              data[i + 2],
                                              data[i + 3]));
                }
            } else if (command == 'Q') {
                int last = endIndex - 4;

                for (int i = 0; i <= last; i += 4) {
                    nodes.add(new PathNode.QuadTo(
                                              data[i],
                                              data[i + 1],
                                              data[i + 2],
                                              data[i + 3]
                            )
                    );
                }
            } else if (command == 't') {
                int last = endIndex - 2;
                for (int i = 0; i <= last; i += 2) {
                    nodes.add(new PathNode.RelativeReflectiveQuadTo(
                                              data[i],
                                              data[i + 1]
                            )
                    );
                }
            } else if (command == 'T') {
                int last = endIndex - 2;
                for (int i = 0; i <= last; i += 2) {
                    nodes.add(
                            new PathNode.ReflectiveQuadTo(
                                    data[i],
                                    data[i + 1]
                            )
                    );
                }
            } else if (command == 'a') {
                int last = endIndex - 7;
                for (int i = 0; i <= last; i += 7) {
                    float a = data[i];
                    float b = data[i + 1];
                    float c = data[i + 2];
                    // A flag is true for any value that Float.compare does not rank equal to 0.0.
                    // So 1.0, 0.5, -0.0 and NaN all give true, and only 0.0 gives false.
                    boolean largeArcFlag = (Float.compare(data[i + 3], 0.0F) != 0);
                    boolean sweepFlag = (Float.compare(data[i + 4], 0.0F) != 0);

                    PathNode.RelativeArcTo arc = new PathNode.RelativeArcTo(
                            a,
                            b,
                            c,
                            largeArcFlag,
                            sweepFlag,
                            data[i + 5],
                            data[i + 6]
                    );

                    nodes.add(arc);
                }
            } else {
                // Reached by every letter not handled above; the thrown message includes the
                // letter.
                if (command != 'A') {
                    throw new IllegalArgumentException("Unknown command for: " + command);
                }

                int last = endIndex - 7;
                for (int i = 0; i <= last; i += 7) {
                    float a = data[i];
                    float b = data[i + 1];
                    float c = data[i + 2];
                    boolean largeArcFlag = (Float.compare(data[i + 3], 0.0F) != 0);
                    boolean sweepFlag = (Float.compare(data[i + 4], 0.0F) != 0);
                    PathNode.ArcTo arc = new PathNode.ArcTo(
                            a,
                            b,
                            c,
                            largeArcFlag,
                            sweepFlag,
                            data[i + 5],
                            data[i + 6]
                    );
                    nodes.add(arc);
                }
            }

        } else {
            // z and Z ignore data and endIndex and add the shared Close instance once.
            nodes.add(PathNode.Close.INSTANCE);
        }
    }

}
