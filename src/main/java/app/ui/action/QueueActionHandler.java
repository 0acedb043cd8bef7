package app.ui.action;

import continuations.Continuation;

public interface QueueActionHandler {
    /**
     * Because it takes a continuation, the result may arrive through that continuation instead of
     * the return value.
     */
    Object fetch(String selection, Continuation continuation);
}
