/*
 * Maps Event objects to rows of the SQLite table "Event" (uid, json_events, date_update,
 * offline_id) and back, through the database held by AppDatabaseSingleton. Each method first asks
 * for a readable or writable database. When the singleton is not initialised, it returns 0 or an
 * empty list instead of null. generateEvent turns cursor rows into Event objects, and on normal
 * paths every cursor is closed before returning.
 */
package com.npaw.youbora.lib6.persistence.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.persistence.AppDatabaseSingleton;
import com.npaw.youbora.lib6.persistence.entity.Event;

import java.util.ArrayList;
import java.util.List;

public class EventDAOImpl implements EventDAO {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static EventDAOImpl _instance;

    public static EventDAOImpl getInstance() {
        if (_instance == null) {
            _instance = new EventDAOImpl();
        }
        return _instance;
    }

    @Override
    public long insertNewEvent(Event newEvent) {
        SQLiteDatabase writableEventDb = getWritableDatabase();

        if (writableEventDb == null) {
            return 0;
        }

        ContentValues values = new ContentValues();
        values.put("json_events", newEvent.getJsonEvents());
        values.put("date_update", System.currentTimeMillis());
        values.put("offline_id", newEvent.getOfflineId());

        long uid = writableEventDb.insert("Event", null, values);

        return uid;
    }

    @Override
    public List<Event> getAll() {
        List<Event> eventList = new ArrayList<>();
        SQLiteDatabase readableEventDb = getReadableDatabase();

        if (readableEventDb == null) {
            return eventList;
        }

        Cursor cursorAll = readableEventDb.query("Event",
                getAllColumns(), null, null, null, null, null);

        while (cursorAll.moveToNext()) {
            Event event = generateEvent(cursorAll);
            eventList.add(event);
        }
        cursorAll.close();
        return eventList;

    }

    @Override
    public int getLastId() {
        SQLiteDatabase readableEventDb = getReadableDatabase();
        if (readableEventDb == null) {
            return 0;
        }
        // Sorts offline_id in descending order with a limit of "1", so the single row holds the
        // maximum; for example, stored ids 3, 5 and 7 give 7.
        Cursor cursor = readableEventDb.query("Event", new String[]{"offline_id"},
                null, null, null, null, "offline_id" + " DESC", "1");

        int id;

        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("offline_id"));

            cursor.close();

            return id;
        }

        // An empty table yields 0, the same value as a missing database, so callers cannot tell
        // the two cases apart.
        cursor.close();
        return 0;
    }

    @Override
    public List<Event> getByOfflineId(int offlineId) {
        List<Event> events = new ArrayList<>();
        SQLiteDatabase readableEventDb = getReadableDatabase();

        if (readableEventDb == null) {
            return events;
        }

        // offlineId is bound as a string argument (5 becomes "5") and compared with offline_id.
        Cursor eventsList = readableEventDb.query("Event",
                getAllColumns(),
                "offline_id" + " = ?",
                new String[]{String.valueOf(offlineId)},
                null, null, null);
        while (eventsList.moveToNext()) {
            Event event = generateEvent(eventsList);
            events.add(event);
        }
        eventsList.close();
        return events;
    }

    @Override
    public int getFirstId() {
        SQLiteDatabase readableEventDb = getReadableDatabase();
        if (readableEventDb == null) {
            return 0;
        }
        // Runs the same query as getLastId but in ascending order, so ids 3, 5 and 7 give 3.
        Cursor cursor = readableEventDb.query("Event", new String[]{"offline_id"},
                null, null, null, null, "offline_id" + " ASC", "1");

        int id;

        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("offline_id"));

            cursor.close();

            return id;
        }

        cursor.close();
        return 0;
    }

    @Override
    public int deleteEvents(int offlineId) {
        SQLiteDatabase writableEventDb = getWritableDatabase();
        if (writableEventDb == null) {
            return 0;
        }

        // The pattern is the plain decimal string of offlineId with no wildcards, for example "5".
        // Returns the number of deleted rows.
        return  writableEventDb.delete("Event",
                "offline_id" + " LIKE ?",
                new String[]{String.valueOf(offlineId)});

    }

    @Override
    public int deleteAll() {
        SQLiteDatabase writableEventDb = getWritableDatabase();

        if (writableEventDb == null) {
            return 0;
        }

        // A null where clause deletes every row and returns how many were removed.
        return  writableEventDb.delete("Event", null, null);

    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return AppDatabaseSingleton.getInstance() == null ? null : AppDatabaseSingleton.getInstance().getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return AppDatabaseSingleton.getInstance() == null ? null : AppDatabaseSingleton.getInstance().getWritableDatabase();
    }

    /**
     * Projection used by the full-row queries; generateEvent looks these columns up by name.
     */
    private String[] getAllColumns() {
        return new String[] {
                "uid",
                "json_events",
                "date_update",
                "offline_id"
        };
    }

    /**
     * Starts from defaults (0, "", 0L, 0) so that a failed column read is logged and still yields
     * an Event. uid uses getColumnIndexOrThrow, so a missing uid column skips the later reads and
     * leaves them at their defaults.
     */
    private Event generateEvent(Cursor cursor) {
        int uid = 0;
        String jsonEvents = "";
        long date = 0L;
        int offlineId = 0;

        try {
            uid = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));

            jsonEvents = cursor.getString(cursor.getColumnIndex("json_events"));

            date = cursor.getLong(cursor.getColumnIndex("date_update"));

            offlineId = cursor.getInt(cursor.getColumnIndex("offline_id"));
        } catch (Exception e) {
            YouboraLog.error(e);
        }

        Event event = new Event(uid, jsonEvents, date, offlineId);

        return event;
    }
}
