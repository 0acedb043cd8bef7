/*
 * load never yields media: every call throws UnsupportedOperationException, whose message points
 * callers to installDownloader.
 */
package app.media2;

import app.player.MediaId;

import domain.LocalMediaRepository;

public final class LocalMediaFetcher implements LocalMediaRepository {

    @Override
    public Object load(final MediaId id, kotlin.coroutines.Continuation continuation) {
        throw new UnsupportedOperationException("Call installDownloader to build local media");
    }
}
