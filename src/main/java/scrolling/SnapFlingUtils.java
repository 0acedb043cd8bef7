/*
 * Builds the SnapLayoutInfo a snap fling uses for a lazy list. approachOffset scans the visible
 * items for the nearest snap distance on each side of the current position, and the fling
 * direction picks one. snapOffset turns a decay distance into whole average item sizes. Both read
 * the list's current layout on every call, so results follow scrolling. snapDirection and
 * viewportSize supply the direction choice and the main-axis viewport length.
 */
package scrolling;

import animation.ContentListType;
import gestures.Client;
import lazylist.LazyListItemInfo;
import lazylist.LazyListState;
import lazylist.SectionView;
import ranges.MathUtils;
import scroll.Router;
import units.AuxiliaryActionResponse;
import units.SlotCountKt;

import java.util.List;

public abstract class SnapFlingUtils {
    /**
     * Creates a [SnapLayoutInfo] backed by the layout info of a lazy list.
     *
     * @param lazyListState list state whose layout info is used to calculate the snapping offset.
     * @param snapPosition the position that defines how to place the snap offset
     * of the list relative to the available space.
     */
    public static final SnapLayoutInfo rememberSnapLayoutInfo(LazyListState lazyListState, SnapAlignment snapPosition) {
        return new SnapLayoutInfo() {
            @Override
            public float approachOffset(float velocity) {
                // Each distance is the item offset minus the alignment's target offset, so a
                // negative value means the item sits before its snap point.
                List visibleItems = this.sectionView().visibleItemsInfo();
                int size = visibleItems.size();
                float min = Float.NEGATIVE_INFINITY;
                float max = Float.POSITIVE_INFINITY;

                // min ends as the largest non-positive distance and max as the smallest
                // non-negative one, and a distance of 0 sets both. Example: distances −120, −30,
                // 90 and 250 give min −30 and max 90.
                for (int index = 0; index < size; index++) {
                    LazyListItemInfo item = (LazyListItemInfo) visibleItems.get(index);
                    float distance = SnapMath.distanceToSnap(
                            viewportSize(sectionView()),
                            sectionView().beforeContentPadding(),
                            sectionView().afterContentPadding(),
                            item.size(),
                            item.offset(),
                            item.getIndex(),
                            snapPosition);
                    if (distance <= 0.0F && distance > min) {
                        min = distance;
                    }

                    if (distance >= 0.0F && distance < max) {
                        max = distance;
                    }
                }

                // With no visible items, min stays negative infinity and max positive infinity
                // when passed to selectOffset.
                return ActionResultMessagePusher.selectOffset(snapDirection(lazyListState.density(), velocity), min, max);
            }

            @Override
            public float snapOffset(float velocity) {
                // Magnitude of the spline decay's travel from 0 at this velocity. Example: average
                // 200 and decay 950 give floor(4.75)·200 − 200 = 600, signed by velocity; a decay
                // of 350 gives 0.
                float decayOffset = Math.abs(ContentListType.targetValue(Client.splineDecay(lazyListState.density()), 0.0F, velocity));
                // Whole average item sizes covered by the decay, minus one item, never below zero
                float offset = MathUtils.coerceAtLeast((float) Math.floor(decayOffset / averageSize()) * averageSize() - averageSize(), 0.0F);
                // A zero offset skips the multiply, so it stays +0.0 rather than −0.0 for a
                // negative velocity.
                if (offset != 0.0F) {
                    return offset * Math.signum(velocity);
                } else {
                    return offset;
                }
            }

            // Reads layoutInfo afresh on every call instead of caching it.
            private final SectionView sectionView() {
                return lazyListState.layoutInfo();
            }

            // Mean visible item size in pixels, or 0 when nothing is visible; sizes 100, 120 and
            // 140 give 360 / 3 = 120.
            public final float averageSize() {
                SectionView layoutInfo = this.sectionView();
                float average;
                if (layoutInfo.visibleItemsInfo().isEmpty()) {
                    average = 0.0F;
                } else {
                    List visibleItems = layoutInfo.visibleItemsInfo();
                    int size = visibleItems.size();
                    int sum = 0;
                    for (int index = 0; index < size; index++) {
                        sum += ((LazyListItemInfo) visibleItems.get(index)).size();
                    }

                    average = (float) sum / layoutInfo.visibleItemsInfo().size();
                }

                return average;
            }
        };
    }

    /**
     * Only bit value 2 of mask matters: when it is set, snapPosition is replaced by the center
     * alignment, so masks 2 or 3 center and masks 0 or 1 keep the argument.
     */
    public static SnapLayoutInfo rememberSnapLayoutInfo(LazyListState lazyListState, SnapAlignment snapPosition, int mask, Object marker) {
        if ((mask & 2) != 0) {
            snapPosition = SnapAlignment.CENTER.getAlignment();
        }

        return rememberSnapLayoutInfo(lazyListState, snapPosition);
    }

    /**
     * A speed below the minimum fling velocity, converted to pixels with the density, picks
     * closest. Otherwise a positive velocity picks next and a negative or zero one picks previous.
     */
    public static final int snapDirection(AuxiliaryActionResponse $this$snapDirection, float velocity) {
        if (Math.abs(velocity) < $this$snapDirection.toPx(ActionResultMessagePusher.minFlingVelocity())) {
            return ButtonColorTokens.Companion.closest();
        } else {
            return velocity > 0.0F ? ButtonColorTokens.Companion.next() : ButtonColorTokens.Companion.previous();
        }
    }

    /**
     * Main-axis viewport length: height for Router.Vertical, width otherwise.
     */
    public static final int viewportSize(SectionView layout) {
        return layout.orientation() == Router.Vertical
                ? SlotCountKt.height(layout.viewportSize())
                : SlotCountKt.width(layout.viewportSize());
    }
}
