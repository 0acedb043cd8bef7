/*
 * Groups a sequence of ints into runs of consecutive values, such as 3, 4, 5, 9 giving 3..5 and
 * 9..9. takeRanges closes any open run and returns the same list each time, which keeps growing
 * across calls.
 */
package util.ranges;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public final class RangeBuilder {

    private final ArrayList ranges = new ArrayList();
    // -239 marks that no range is currently open.
    private int start = -239;
    private int end = -239;

    public final List takeRanges() {
        if (this.start != -239) {
            this.ranges.add(new IntRange(this.start, this.end));
        }

        this.start = -239;
        this.end = -239;
        return this.ranges;
    }

    public final void addValue(int value) {
        // A value one past the open run's end extends it. Anything else, including a repeat,
        // closes the run and opens a new one, so 4, 4 gives two 4..4 ranges.
        if (this.end + 1 == value) {
            this.end = value;
        } else {
            if (this.start != -239) {
                this.ranges.add(new IntRange(this.start, this.end));
            }

            this.start = value;
            this.end = value;
        }

    }
}
