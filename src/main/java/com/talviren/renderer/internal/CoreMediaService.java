/*
 * Runs one media session, created lazily by a SessionFactory and shared by the session lookup,
 * task-removal and teardown paths. A bind with the library action gets the service's own binder,
 * and any other bind goes to the base service. On creation, each session the base service reports
 * is passed to h with false. On destruction, the shared session is dropped from the static
 * registry and released before the base teardown runs.
 */
package com.talviren.renderer.internal;

import android.content.Intent;
import android.os.IBinder;

import androidx.media3.session.MediaSessionService;

import java.util.ArrayList;

import unnamed.Lazy;
import unnamed.SessionFactory;
import unnamed.MediaLibraryBinder;
import unnamed.GetSessionRequest;
import unnamed.SessionProvider;
import unnamed.Lazys;
import unnamed.SessionBuilder;
import unnamed.ManagedSession;

public final class CoreMediaService extends MediaSessionService implements SessionProvider {
    public static final int STABILITY = 0;

    /**
     * The session is built on the first getValue call, so onDestroy creates it if nothing used it
     * earlier.
     */
    public final Lazy session = Lazys.of(new SessionFactory(this, 25));

    @Override
    public  ManagedSession g(GetSessionRequest getSessionRequest) {
        return (ManagedSession) session.getValue();
    }

    @Override
    public  IBinder onBind(Intent intent) {
        if (intent == null) return null;
        // Library service bindings get the service's own binder
        if ("androidx.media3.session.MediaLibraryService".equals(intent.getAction())) {
            MediaLibraryBinder mediaLibraryBinder = this.e;
            // getClass() throws NullPointerException when e is unset, rather than returning a null
            // binder.
            mediaLibraryBinder.getClass();
            return mediaLibraryBinder;
        }
        return super.onBind(intent);
    }

    @Override
    public  void onCreate() {
        super.onCreate();
        SessionBuilder sessionBuilder = this.d();
        sessionBuilder.q = 2;
        MediaSessionService mediaSessionService = sessionBuilder.b;

        ArrayList sessions = mediaSessionService.e();
        for (int i = 0; i < sessions.size(); ++i) {
            ManagedSession mediaSession = (ManagedSession)sessions.get(i);
            mediaSessionService.h(mediaSession, false);
        }
    }

    @Override
    public  void onDestroy() {
        ManagedSession session = (ManagedSession) this.session.getValue();
        session.getClass();
        // Any exception from the registry removal or the release is swallowed, so
        // super.onDestroy() still runs.
        try {
            synchronized (ManagedSession.LOCK) {
                ManagedSession.SESSIONS.remove(session.core.sessionId);
            }
            session.core.release();
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public  int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent comes from a system restart: START_NOT_STICKY (2) ignores it, while
            // other intents reach the base class and return START_STICKY (1).
            return 2;
        }
        super.onStartCommand(intent, flags, startId);
        return 1;
    }

    @Override
    public  void onTaskRemoved(Intent intent) {
        ManagedSession session = (ManagedSession) this.session.getValue();
        session.player().stop();
        this.i();
    }
}
