/*
 * Collects vector path commands in call order. Each method appends one PathNode and returns the
 * builder for chaining.
 */
package ui.graphics;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;
import java.util.List;

public final

class PathBuilder {

    private
    final
    ArrayList commands;

    public PathBuilder() {
        // 32 only presizes the list; it grows past that without limit.
        this.commands = new ArrayList(32);
    }

    public final PathBuilder moveTo(float x, float y) {
        this.commands.add(new PathNode.MoveTo(x, y));

        return this;
    }

    public final PathBuilder lineTo(float x, float y) {
        this.commands.add(new PathNode.LineTo(x, y));
        return this;
    }

    public final PathBuilder relativeLineTo(float dx, float dy) {
        this.commands.add(new PathNode.RelativeLineTo(dx, dy));
        return this;
    }

    public final PathBuilder horizontalTo(float x) {
        this.commands.add(new PathNode.HorizontalTo(x));
        return this;
    }

    public final PathBuilder relativeHorizontalTo(float dx) {
        this.commands.add(new PathNode.RelativeHorizontalTo(dx));
        return this;
    }

    public final PathBuilder verticalTo(float y) {
        this.commands.add(new PathNode.VerticalTo(y));
        return this;
    }

    public final PathBuilder relativeVerticalTo(float dy) {
        this.commands.add(new PathNode.RelativeVerticalTo(dy));
        return this;
    }

    public final PathBuilder curveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        this.commands.add(new PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3));

        return this;
    }

    public final PathBuilder close() {
        this.commands.add(PathNode.Close.INSTANCE);
        return this;
    }

    /**
     * Returns the builder's own list, not a copy, so calls made after this still change a list
     * already handed out.
     */
    public final List getCommands() {
        return this.commands;
    }
}
