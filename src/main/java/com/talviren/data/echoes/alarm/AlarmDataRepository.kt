/*
 * Connects an alarm manager to the user profile, brand and station repositories to meet the
 * AlarmRepository contract. Each alarm stores a station id in its customValue, and station lookups
 * go through StationRepository. The code builds the ordered list of stations offered for alarms
 * from the user's brand ids. It also streams the number of enabled alarms, retargets existing
 * alarms when a station is selected, and creates alarms pointing at a default station.
 */
package com.talviren.data.echoes.alarm

import com.talviren.domain.alarm.AlarmRepository
import alarmstation.StationResult
import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.exception.DataException
import com.talviren.domain.exception.DomainException
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import com.talviren.util.ErrorLogger
import fr.talviren.alarm.model.NextAlarm
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station
import com.talviren.domain.userprofile.UserProfileRepository

class AlarmDataRepository @Inject constructor(
    private val alarmManager: RfAlarmManager,
    private val userProfileRepository: UserProfileRepository,
    private val brandRepository: BrandRepository,
    private val stationRepository: StationRepository,
) : AlarmRepository {

    override suspend fun getAlarmStationEntityList(): List<StationResult> = buildAlarmStationEntityList()

    /**
     * Each update from the manager counts the enabled alarms and emits that count; the result of
     * trySend is not checked, so a send that fails is dropped.
     */
    override fun getEnabledAlarmsCountFlow(): Flow<Int> = callbackFlow {
        val alarmUpdateListener: (NextAlarm?, Array<Alarm>) -> Unit = { _, alarmList ->
            val count = alarmList.count { it.enabled }
            trySend(count)
        }

        // The listener is registered on the Main dispatcher, and awaitClose removes the same
        // lambda instance, so the listener must stay in one variable for removal to match.
        withContext(Dispatchers.Main) {
            alarmManager.addOnUpdateListener(alarmUpdateListener)
        }

        awaitClose {
            alarmManager.removeOnUpdateListener(alarmUpdateListener)
        }
    }

    /**
     * Build the list of proposed alarm stations, sorted by the brand order of the user's locale list:
     * for each brand, its main and local stations, followed by its web radios in the user's order.
     * Stations that both belong to the Bleu brand are sorted by title. For an id that appears several
     * times, its last position is used.
     */
    private suspend fun buildAlarmStationEntityList(): List<StationResult> {
        val localeIds = userProfileRepository.getTidyBrandIds()
        // Maps each brand id to its position; associate overwrites earlier keys, so for ids [a, b,
        // a] the map is a→2, b→1.
        val localeIdsOrder = localeIds.withIndex().associate { it.value to it.index }
        val orderedStationIds = mutableListOf<String>()

        brandRepository.getBrandsByIds(localeIds)
            .sortedWith(BrandOrderComparator(localeIdsOrder))
            .forEach { brand ->
                brand.mainStationId?.let(orderedStationIds::add)
                // Local stations follow the main station, and the user's own stations for that
                // brand come after them.
                orderedStationIds += brand.localStationIds
                orderedStationIds += userProfileRepository.getStationIdsForBrand(brand.id)
            }

        val stationIdsOrder = orderedStationIds.withIndex().associate { it.value to it.index }

        // Whatever order getByIds returns, the stations are re-sorted here against
        // stationIdsOrder.
        return stationRepository.getByIds(orderedStationIds)
            .sortedWith(
                Comparator<Station> { station1, station2 ->
                    if (station1.brand.id == BrandId.BLEU.label && station2.brand.id == BrandId.BLEU.label) {
                        // Two stations of the Bleu brand are compared only by title, ignoring
                        // their positions in stationIdsOrder.
                        station1.title.compareTo(station2.title, ignoreCase = true)
                    } else {
                        val index1 = stationIdsOrder[station1.id]
                        val index2 = stationIdsOrder[station2.id]
                        // Stations with no recorded position compare as equal, and because
                        // sortedWith is stable they keep their relative order from getByIds.
                        if (index1 != null && index2 != null) index1.compareTo(index2) else 0
                    }
                }
            )
            .map { station ->
                StationResult(
                    id = station.id,
                    brandId = station.brand.id,
                    brandLogo = station.brand.logoSquareUrl,
                    brandPrimaryColor = station.brand.primaryColorInt,
                    title = station.title,
                )
            }
    }

    /**
     * Default station selected when creating an alarm: the main station of the first brand of the user's
     * locale list. Falls back to DEFAULT_STATION_ID if there is no brand or it has no main station.
     */
    private fun getDefaultLocaleId(): String {
        val localeIds = userProfileRepository.getTidyBrandIds()

        // Takes the first brand in the order getBrandsByIds returns it; BrandOrderComparator is
        // not applied here.
        return brandRepository.getBrandsByIds(localeIds).firstOrNull()?.mainStationId
            ?: DEFAULT_STATION_ID
    }

    override fun updateAlarmsStation(stationId: String) {
        ErrorLogger.log("onSelectBrandLocaleStationCallEvent")
        // Each alarm is handled independently; the caught exceptions only skip the current alarm,
        // while other exception types propagate out of the loop.
        val alarmList = alarmManager.all
        for (item in alarmList) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // Alarms set on the selected station or on a Bleu brand station get the new station
                val station = stationRepository.getById(item.customValue) ?: continue
                val isFromSelectBrandStation = station.id == stationId
                val isFromBlueBrand = station.brand.id == BrandId.BLEU.label

                if (isFromSelectBrandStation || isFromBlueBrand) {
                    // copy keeps the days, time and enabled state and replaces only the station
                    // id.
                    val updatedAlarm = item.copy(customValue = stationId)
                    alarmManager.createOrUpdate(updatedAlarm)
                }
            } catch (e: DataException) {
                ErrorLogger.log("DataException : cannot update alarm station when selecting new locale id $stationId", e)
            } catch (e: DomainException) {
                ErrorLogger.log("DomainException : cannot update alarm station when selecting new locale id $stationId", e)
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log("IllegalArgumentException : cannot update alarm station when selecting new locale id $stationId", e)
            }
        }
    }

    /**
     * The new alarm is always enabled and targets the station chosen by getDefaultLocaleId.
     */
    fun addAlarm(hour: Int, minute: Int, days: List<Int>) {
        val alarm = Alarm(
            days = days,
            hour = hour,
            minute = minute,
            enabled = true,
            customValue = getDefaultLocaleId(),
        )
        alarmManager.createOrUpdate(alarm)
    }

    private class BrandOrderComparator(private val localeIdsOrder: Map<String, Int>) : Comparator<BrandEntity> {
        override fun compare(brand1: BrandEntity, brand2: BrandEntity): Int {
            val indexBrand1 = localeIdsOrder[brand1.id]
            val indexBrand2 = localeIdsOrder[brand2.id]
            // compareValues orders null before any index, so a brand whose id is missing from the
            // map sorts ahead of the mapped ones.
            return compareValues(indexBrand1, indexBrand2)
        }
    }

    companion object {
        /**
         * Station id used by getDefaultLocaleId when there is no brand or the first brand has no
         * main station.
         */
        private const val DEFAULT_STATION_ID = "1"
    }
}
