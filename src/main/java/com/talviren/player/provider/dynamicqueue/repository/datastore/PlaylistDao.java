/*
 * Declares blocking operations on playlist rows: an insert that returns an id, lookups, and
 * deletes by id or of all rows.
 */
package com.talviren.player.provider.dynamicqueue.repository.datastore;

import java.util.List;

public interface PlaylistDao {

    void deleteAll();

    void deleteByIds(List<Long> ids);

    List<PlaylistEntity> getAll();

    PlaylistEntity getById(long id);

    long getLastVolatilePlaylistId();

    PlaylistEntity getPersistedPlaylist();

    long insertOrReplace(PlaylistEntity playlistEntity);
}
