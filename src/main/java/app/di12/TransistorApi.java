package app.di12;

import Eg.d_2;

/**
 * Each lookup takes one string argument and returns its result as an untyped Object.
 */
public interface TransistorApi {
    Object getLiveStream(String str, d_2 continuation);

    Object getStation(String str, d_2 continuation);

    Object getProgram(String str, d_2 continuation);

    Object getSchedule(String str, d_2 continuation);
}
