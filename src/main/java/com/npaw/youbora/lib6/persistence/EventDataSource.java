/*
 * Asynchronous front end for the stored Event rows. Each query method starts a new thread that
 * calls the shared EventDAOImpl singleton, then hands the result to the caller's
 * QuerySuccessListener on that background thread. An initDatabase overload must run first: while
 * databaseInstance is null, every query method does nothing and no callback fires. The helper
 * comes from AppDatabaseSingleton, so all instances of this class share one database. Queries
 * started one after another are not ordered against each other and can finish in either order.
 */
package com.npaw.youbora.lib6.persistence;

import android.content.Context;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.persistence.dao.EventDAOImpl;
import com.npaw.youbora.lib6.persistence.entity.Event;
import com.npaw.youbora.lib6.persistence.helper.EventDbHelper;

import java.util.ArrayList;
import java.util.List;

public class EventDataSource {

    /**
     * Acts only as a gate for the query methods; the DAO reaches the database through
     * AppDatabaseSingleton, not through this field.
     */
    private EventDbHelper databaseInstance;
    private Context context;

    private List<QuerySuccessListener> successListenerList = new ArrayList<>(1);
    private List<QueryUnsuccessListener> errorListenerList = new ArrayList<>(1);

    /**
     * Leaves context null, so this instance becomes usable only through initDatabase(Context) or
     * an already initialised singleton.
     */
    public EventDataSource() {

    }

    public EventDataSource(Context context){
        this.context=context;
    }

    /**
     * Reuses an existing singleton first and initialises one from the stored context only when
     * none exists. With neither a singleton nor a context, it logs an error and databaseInstance
     * stays null.
     */
    public void initDatabase() {
        if(AppDatabaseSingleton.getInstance() != null) {
            databaseInstance = AppDatabaseSingleton.getInstance();
        } else if (context != null && databaseInstance == null){
            AppDatabaseSingleton.init(context);
            databaseInstance = AppDatabaseSingleton.getInstance();
        } else if (context == null && databaseInstance == null) {
            YouboraLog.error("Null context or AppDatabaseSingleton not initiated");
        }

    }

    /**
     * Initialises the singleton from the given context every time and takes its instance, whatever
     * was set before.
     */
    public void initDatabase(Context context) {
        AppDatabaseSingleton.init(context);
        this.databaseInstance = AppDatabaseSingleton.getInstance();
    }

    /**
     * The listener receives the long from insertNewEvent, boxed as a Long: 0 when no writable
     * database is available, otherwise the insert result.
     */
    public void insertNewElement(Event newEvent, final QuerySuccessListener listener) {
        final Event finalEvent = newEvent;
        final QuerySuccessListener finalListener = listener;
        if(databaseInstance != null) {

            Thread addThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long result = EventDAOImpl.getInstance().insertNewEvent(finalEvent);
                    if (finalListener != null) {
                        finalListener.onQueryResolved(result);
                    }
                }
            });
            addThread.start();

        }


    }

    /**
     * Delivers a List of Event, which is empty when there are no rows or no readable database.
     */
    public void getAllEvents(final QuerySuccessListener listener){
        final QuerySuccessListener finalListener = listener;
        if(databaseInstance != null) {

            Thread addThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Event> result = EventDAOImpl.getInstance().getAll();
                    if (finalListener != null) {
                        finalListener.onQueryResolved(result);
                    }
                }
            });
            addThread.start();

        }
    }

    /**
     * Delivers the highest offline_id as an Integer, or 0 when the table is empty or unavailable.
     */
    public void getLastId(final QuerySuccessListener listener){
        final QuerySuccessListener finalListener = listener;
        if(databaseInstance != null) {

            Thread addThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = EventDAOImpl.getInstance().getLastId();
                    if (finalListener != null) {
                        finalListener.onQueryResolved(result);
                    }
                }
            });
            addThread.start();

        }
    }

    /**
     * Delivers the List of Event whose offline_id equals offlineId; offlineId is final so the
     * runnable can capture it.
     */
    public void getByOfflineId(final int offlineId,final QuerySuccessListener listener){
        final QuerySuccessListener finalListener = listener;
        if (databaseInstance != null) {

            Thread addThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Event> result = EventDAOImpl.getInstance().getByOfflineId(offlineId);
                    if (finalListener != null) {
                        finalListener.onQueryResolved(result);
                    }
                }
            });
            addThread.start();

        }
    }

    /**
     * Mirrors getLastId but with the lowest offline_id, so the two together give the range of
     * stored ids.
     */
    public void getFirstId(final QuerySuccessListener listener){
        final QuerySuccessListener finalListener = listener;
        if (databaseInstance != null) {

            Thread addThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = EventDAOImpl.getInstance().getFirstId();
                    if (finalListener != null) {
                        finalListener.onQueryResolved(result);
                    }
                }
            });
            addThread.start();

        }
    }

    /**
     * The listener always receives null, because the row count returned by deleteEvents is
     * dropped.
     */
    public void deleteEvents(final int finalOfflineId, final QuerySuccessListener listener) {
        if (databaseInstance != null) {

            Thread addThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    EventDAOImpl.getInstance().deleteEvents(finalOfflineId);
                    if (listener != null) {
                        listener.onQueryResolved(null);
                    }
                }
            });
            addThread.start();

        }
    }

    public void addOnSuccessListener(QuerySuccessListener listener) {
        successListenerList.add(listener);
    }

    public boolean removeOnSuccessListener(QuerySuccessListener listener) {
        return successListenerList.remove(listener);
    }

    public void addOnErrorListener(QueryUnsuccessListener listener) {
        errorListenerList.add(listener);
    }

    public boolean removeOnErrorListener(QueryUnsuccessListener listener) {
        return errorListenerList.remove(listener);
    }

    /**
     * Receives the result as a plain Object, which callers must cast by method: Long for insert,
     * Integer for the id queries, List of Event for the list queries, and null for delete.
     */
    public interface QuerySuccessListener {

        void onQueryResolved(Object object);
    }

    public interface QueryUnsuccessListener {
        void onQueryUnresolved(Exception errorType);
    }

}
