/*
 * Decodes a protobuf preferences map from a stream and rethrows parse failures as
 * CorruptionException, the type that DataStore hands to a configured corruption handler.
 */
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializers {
    companion object {
        /**
         * Parse failures are rethrown as CorruptionException, keeping the parser exception as the cause.
         */
        fun readFrom(input: InputStream): PreferenceMap {
            // Only InvalidProtocolBufferException is translated, and any other exception from
            // reading the stream propagates unchanged.
            return try {
                PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException(
                    "Unable to parse preferences proto.",
                    exception
                )
            }
        }
    }
}
