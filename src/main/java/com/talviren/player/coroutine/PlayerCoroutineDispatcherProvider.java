/*
 * Gives the player a singleton with shared coroutine dispatchers. The static initializer sets
 * INSTANCE and the unconfined, main and IO dispatchers once, when the class loads, and each getter
 * returns the cached reference.
 */
package com.talviren.player.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class PlayerCoroutineDispatcherProvider {
    public static final PlayerCoroutineDispatcherProvider INSTANCE;
    private static final CoroutineDispatcher unconfined;
    private static final CoroutineDispatcher main;
    private static final CoroutineDispatcher io;

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private PlayerCoroutineDispatcherProvider() {
        super();
    }

    static {
        INSTANCE = new PlayerCoroutineDispatcherProvider();
        unconfined = Dispatchers.getUnconfined();
        main = Dispatchers.getMain();
        io = Dispatchers.getIO();
    }

    public final CoroutineDispatcher getIo() {
        return io;
    }

    public final CoroutineDispatcher getMain() {
        return main;
    }

    public final CoroutineDispatcher getUnconfined() {
        return unconfined;
    }
}
