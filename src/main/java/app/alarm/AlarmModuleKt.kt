/*
 * Wires the alarm feature's Koin bindings on top of servicesModule. It provides a single item
 * repository persisted through DataStore in an Okio file, plus the alarm, ringtone and
 * notification adapters. It also provides a fresh serialization mapper for each request. The
 * repository takes the FileSystem and Titled bindings from servicesModule and the mapper from this
 * module.
 */
package app.alarm

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import app.radio.AlarmPortAdapter
import app.radio.FranceStationList
import app.radio.ItemRepositoryImpl
import app.radio.NotificationPortAdapter
import app.radio.Titled
import okio.FileSystem
import okio.Path.Companion.toPath
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.alarm.persistence.AlarmSerializableMapper
import app.alarm.persistence.ListDataStore
import app.alarm.persistence.SerializableAlarm

val module: Module =
    module {
        includes(servicesModule)

        // A single repository means only one DataStore owns the alarms file, which DataStore
        // requires per file in a process.
        single {
            buildRepository(get(), get(), get())
        }.bind<ItemRepositoryPort>()

        single {
            AlarmPortAdapter(get<AlarmScheduler>())
        }.bind<AlarmPort>()

        single {
            FranceStationList()
        }.bind<RingtoneRepository>()

        single {
            NotificationPortAdapter(get())
        }.bind<NotificationPort>()

        factory {
            AlarmSerializableMapper(get(), get())
        }
    }

private fun buildRepository(
    fileSystem: FileSystem,
    title: Titled,
    mapper: AlarmSerializableMapper,
) = ItemRepositoryImpl(
    DataStoreFactory.create(
        OkioStorage<List<SerializableAlarm>>(
            fileSystem = fileSystem,
            serializer = ListDataStore() as OkioSerializer<List<SerializableAlarm>>,
            producePath = {
                title.title.toPath() / "alarms.db"
            },
        ),
    ),
    mapper,
)
