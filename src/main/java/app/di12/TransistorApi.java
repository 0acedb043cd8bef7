package app.di12;

import kotlin.coroutines.Continuation;

/**
 * Each lookup takes one string argument and returns its result as an untyped Object.
 */
public interface TransistorApi {
    Object getLiveStream(String str, Continuation continuation);

    Object getStation(String str, Continuation continuation);

    Object getProgram(String str, Continuation continuation);

    Object getSchedule(String str, Continuation continuation);
}
