/*
 * Converts between the cache record and analytics2.Hit, copying maps and timestamps as they are
 * and turning status and device interface into strings and back.
 */
package app.hitcache

import analytics2.Hit
import analytics2.ConnectionStatus
import app.device.parseDeviceInterface
import app.device.toKey

/**
 * valueOf throws IllegalArgumentException unless the stored text exactly matches a
 * ConnectionStatus constant name.
 */
fun toHit(serializableHit: SerializableHit): Hit = Hit(
    values = serializableHit.values,
    instant = serializableHit.instant,
    connectionStatus = ConnectionStatus.valueOf(serializableHit.connectionStatus),
    visitorId = serializableHit.visitorId,
    headers = serializableHit.headers,
    deviceInterface = parseDeviceInterface(serializableHit.deviceInterface)
)

/**
 * Stores the enum name, which the valueOf call in toHit reads back.
 */
fun toSerializableHit(hit: Hit): SerializableHit = SerializableHit(
    values = hit.values,
    instant = hit.instant,
    connectionStatus = hit.connectionStatus.name,
    visitorId = hit.visitorId,
    headers = hit.headers,
    deviceInterface = toKey(hit.deviceInterface)
)
