// Stand-in for the NPAW Youbora analytics library (com.nicepeopleatwork:youbora-lib6, not served): the offline event store that the
// in-tree EventDAOImpl implements.
package com.npaw.youbora.lib6.persistence.dao;

import android.database.sqlite.SQLiteDatabase;
import com.npaw.youbora.lib6.persistence.entity.Event;
import java.util.List;

public interface EventDAO {
    long insertNewEvent(Event newEvent);

    List<Event> getAll();

    int getLastId();

    List<Event> getByOfflineId(int offlineId);

    int getFirstId();

    int deleteEvents(int offlineId);

    int deleteAll();

    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
