/*
 * Persists alarms as a list of serializable records in a DataStore, converting with the mapper on
 * the way in and out. Writes use updateData, which rewrites the whole list on each insert or
 * delete. Reads either take one snapshot with first() or, in observeAll, emit a converted list on
 * each change.
 */
package app.radio

import alarm.AlarmBuilder
import androidx.datastore.core.DataStore
import app.alarm.persistence.AlarmSerializableMapper
import app.alarm.persistence.SerializableAlarm
import app.alarm2.Alarm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.alarm.ItemRepositoryPort

class ItemRepositoryImpl(
    private val dataStore: DataStore<List<SerializableAlarm>>,
    private val mapper: AlarmSerializableMapper
) : ItemRepositoryPort {

    override suspend fun insert(alarm: Alarm) {
        dataStore.updateData { list ->
            val item = mapper.toSerializableAlarm(alarm)
            // Upsert replaces a record with the same id in its current position and otherwise
            // appends, so insert never adds a second record with an existing id.
            list.upsertItem(item)
        }
    }

    override suspend fun findById(id: String): AlarmBuilder? =
        dataStore.data
            .first()
            .find { it.id == id }
            ?.let { mapper.toAlarmBuilder(it) }

    override suspend fun deleteById(id: String) {
        dataStore.updateData { list ->
            list.filterNot { it.id == id }
        }
    }

    override suspend fun loadAll(): List<AlarmBuilder> =
        dataStore.data
            .map { it.toDomainList() }
            .first()

    override fun observeAll(): Flow<List<AlarmBuilder>> =
        dataStore.data
            .map { it.toDomainList() }

    private fun List<SerializableAlarm>.toDomainList(): List<AlarmBuilder> =
        map { mapper.toAlarmBuilder(it) }
}
