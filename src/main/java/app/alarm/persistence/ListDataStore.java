/*
 * Stores the alarm list as one JSON array of SerializableAlarm items for an Okio-based DataStore.
 * A read decodes the whole source. A write encodes the list and writes it as UTF-8. An empty list
 * is the default value.
 */
package app.alarm.persistence;

import androidx.datastore.core.okio.OkioSerializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import okio.BufferedSink;
import okio.BufferedSource;

public final class ListDataStore implements OkioSerializer {

    private final KSerializer serializer = BuiltinSerializersKt.ListSerializer(SerializableAlarm.Companion.serializer());
    private final List defaultItems = CollectionsKt.emptyList();

    @Override
    public Object readFrom(BufferedSource source, Continuation continuation) {
        try {
            String parsedJson = source.readUtf8();
            return Json.Default.decodeFromString(serializer, parsedJson);
        } catch (IOException e) {
            // Rethrown unchecked because this method declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public List getDefaultValue() {
        return defaultItems;
    }

    @Override
    public Object writeTo(Object value, BufferedSink sink, Continuation continuation) {
        return saveList((List) value, sink, continuation);
    }

    public Object saveList(List list, BufferedSink sink, Continuation continuation) {
        try {
            sink.writeUtf8(Json.Default.encodeToString(serializer, list));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Both read and write finish without suspending, so the continuation is unused and Unit is
        // returned directly.
        return Unit.INSTANCE;
    }
}
