/*
 * Converts RefBrand and RefStation enums to and from their constant names, so Room can store them
 * as TEXT. null maps to null in both directions.
 */
package com.talviren.echoes.core.data.access.local.database;

import android.arch.persistence.room.TypeConverter;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class DatabaseConverters {

    @TypeConverter
    public static RefBrand fromBrandName(String name) {
        // valueOf throws IllegalArgumentException for a stored name that matches no constant, for
        // example after a constant is renamed.
        return name == null ? null : RefBrand.valueOf(name);
    }

    @TypeConverter
    public static String toName(RefBrand brand) {
        return brand == null ? null : brand.name();
    }

    @TypeConverter
    public static RefStation fromStationName(String name) {
        return name == null ? null : RefStation.valueOf(name);
    }

    @TypeConverter
    public static String toName(RefStation station) {
        return station == null ? null : station.name();
    }

}
