/*
 * Builds a new default StoryResponse holding 0 and an empty list each time create is called.
 */
package app.mapper;

import app.story.model.StoryResponse;

public abstract class DefaultTimedValueFactory {
    public static final StoryResponse create() {
        return createDefault();
    }

    private static final StoryResponse createDefault() {
        return new StoryResponse(0, kotlin.collections.CollectionsKt.emptyList());
    }
}
