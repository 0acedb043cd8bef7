/*
 * Read-only Gson adapter that turns a JSON object whose keys map to arrays of show objects into a
 * TopShows holding that map. read walks the outer object, readShowList walks each array, and
 * readShow fills one TopShow from four string fields and skips any other key. Each helper expects
 * the reader on the token it opens and leaves it just past the matching close.
 */
package com.talviren.appconfigapi.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.talviren.appconfigapi.model.result.TopShow
import com.talviren.appconfigapi.model.result.TopShows
import java.util.ArrayList
import java.util.HashMap

class TopShowsTypeAdapter : TypeAdapter<TopShows>() {

    /**
     * Writing does nothing, so serializing a TopShows emits nothing for it.
     */
    override fun write(
        out: JsonWriter,
        topShows: TopShows,
    ) {
//        No Need for TopShows serialization
    }

    private fun readShow(reader: JsonReader): TopShow {
        // Keys absent from the JSON leave TopShow's defaults untouched.
        val show = TopShow()

        reader.beginObject()
        while (reader.hasNext()) {
            val jsonName = reader.nextName() ?: continue
            // A null or nested value under one of the four keys makes nextString throw and aborts
            // the whole parse.
            when (jsonName) {
                "id" -> show.id = reader.nextString()
                "category" -> show.category = reader.nextString()
                "title" -> show.title = reader.nextString()
                "imageId" -> show.imageId = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return show
    }

    private fun readShowList(reader: JsonReader): List<TopShow> {
        val showList = ArrayList<TopShow>()

        reader.beginArray()
        while (reader.hasNext()) {
            val show = readShow(reader)
            showList.add(show)
        }
        reader.endArray()

        return showList
    }

    override fun read(reader: JsonReader): TopShows {
        val topShows = TopShows()
        val show = HashMap<String, List<TopShow>>()

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later array replaces the earlier list in the map.
            show[reader.nextName()] = readShowList(reader)
        }
        reader.endObject()
        topShows.setTopShows(show)

        return topShows
    }
}
