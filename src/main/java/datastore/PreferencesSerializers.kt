package datastore

import androidx.datastore.preferences.protobuf.z_2
import java.io.InputStream

class PreferencesSerializers {
    companion object {
        /**
         * Parse failures are rethrown as G1.d_2, keeping the parser exception as the cause.
         */
        fun readFrom(input: InputStream): PreferencesProto {
            return try {
                PreferencesProto.parseFrom(input)
            } catch (exception: z_2) {
                throw G1.d_2(
                    "Unable to parse preferences proto.",
                    exception
                )
            }
        }
    }
}
