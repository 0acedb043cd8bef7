package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A read-only {@link Iterator} which uses {@link #computeNext()} to
 * produce each element.
 */
public abstract class BufferedIterator implements Iterator, KMappedMarker {
    /**
     * The element that the iterator returns next while {@link #state} is
     * {@link #STATE_READY}.
     */
    private Object nextValue;

    /**
     * The current internal iteration state, one of the {@code STATE_XXX} constants.
     */
    private int state = STATE_NOT_READY;

    /**
     * Internal state: {@link #nextValue} holds the next element.
     */
    private static final int STATE_READY = 1;

    /**
     * Internal state: the entire {@link #computeNext()} function hit the ends of
     * the sequence it is building. Only {@link #markDone()} is expected to be
     * able to indicate this.
     */
    private static final int STATE_DONE = 2;

    /**
     * Internal state: we need to calculate the value for {@link #nextValue}
     */
    private static final int STATE_NOT_READY = 0;

    /**
     * Internal state: {@link #computeNext()} is running, or returned without
     * setting a value or marking the end.
     */
    private static final int STATE_FAILED = 3;

    /**
     * Computes the next element and passes it to {@link #setNext(Object)},
     * or calls {@link #markDone()} at the end of the sequence.
     */
    protected abstract void computeNext();

    /**
     * Marks the end of the sequence.
     */
    protected final void markDone() {
        // Once set, DONE is never left, so hasNext keeps returning false.
        state = STATE_DONE;
    }

    /**
     * Set the next value, and change {@link #state} to {@link #STATE_READY}
     *
     * @param value The next value in the iteration
     */
    protected final void setNext(Object value) {
        // The value stays buffered until next hands it out, so each element is computed only once.
        nextValue = value;
        state = STATE_READY;
    }

    /**
     * Runs {@link #computeNext()} and reports whether it produced an element.
     *
     * @return true if a next element was set, false otherwise
     */
    private final boolean tryComputeNext() {
        // FAILED is set before computeNext runs. If computeNext throws, or returns without calling
        // setNext or markDone, the iterator stays failed. A hasNext call made from inside
        // computeNext also throws.
        state = STATE_FAILED;
        computeNext();
        return state == STATE_READY;
    }

    @Override
    public boolean hasNext() {
        // Computes at most one element ahead. Repeated hasNext calls reuse the buffered value
        // without running computeNext again.
        switch (state) {
            case STATE_DONE:
                return false;
            case STATE_READY:
                return true;
            case STATE_NOT_READY:
                return tryComputeNext();
            // FAILED is never reset here, so every later hasNext call throws.
            case STATE_FAILED:
            default:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    @Override
    public Object next() {
        switch(state) {
            case STATE_READY -> {
                // The state goes back to NOT_READY, so the following call computes a fresh
                // element.
                state = STATE_NOT_READY;
                return nextValue;
            }
            case STATE_DONE -> throw new NoSuchElementException();
            // Covers NOT_READY and FAILED. A next call without a preceding hasNext computes on
            // demand. From FAILED it reruns computeNext instead of throwing.
            default -> {
                if (!tryComputeNext()) { throw new NoSuchElementException(); }
                state = STATE_NOT_READY;
                return nextValue;
            }
        }
    }

    @Override
    public void remove() {
        // Removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
