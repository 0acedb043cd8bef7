/*
 * Room type converters that map PlayableSource and PlayableLiveData to and from a String column.
 * Each one delegates to PlayableSourceConverter or PlayableLiveDataConverter and passes nulls to
 * them unchanged.
 */
package com.talviren.player.provider.persistent.repository.datastore

import androidx.room.TypeConverter
import com.talviren.player.provider.implementation.model.PlayableLiveData
import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.player.provider.persistent.repository.datastore.converter.PlayableLiveDataConverter
import com.talviren.player.provider.persistent.repository.datastore.converter.PlayableSourceConverter

/**
 * Room type converters of the source and live data columns, stored as JSON text.
 */
object Converters {
    @TypeConverter
    @JvmStatic
    fun toPlayableSource(json: String?): PlayableSource? = PlayableSourceConverter.parsePlayableSource(json)

    @TypeConverter
    @JvmStatic
    fun fromPlayableSource(source: PlayableSource?): String? = PlayableSourceConverter.serializePlayableSource(source)

    @TypeConverter
    @JvmStatic
    fun toPlayableLiveData(json: String?): PlayableLiveData? = PlayableLiveDataConverter.parsePlayableLiveData(json)

    @TypeConverter
    @JvmStatic
    fun fromPlayableLiveData(data: PlayableLiveData?): String? = PlayableLiveDataConverter.serializePlayableLiveData(data)
}
