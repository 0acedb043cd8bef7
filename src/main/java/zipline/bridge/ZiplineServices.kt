package zipline.bridge

import kotlinx.serialization.KSerializer
import zipline.adapter.ZiplineServiceAdapter

/**
 * Exposes a service adapter as the serializer for its service type.
 */
fun ziplineServiceSerializer(ziplineServiceAdapter: ZiplineServiceAdapter<*>): KSerializer<*> =
  ziplineServiceAdapter
