/*
 * Manages alarms through the event bus: it creates an alarm for the user's preferred station,
 * lists the stations an alarm can use, and moves alarms to a brand's new locale station. Each
 * handler runs ASYNC once the constructor has registered the instance. An alarm stores its station
 * as the RefStation enum name in customValue, and the locale handler parses that name back with
 * valueOf. Station lists follow the user's brand order from UserProfileDomain. Each entry becomes
 * an AlarmStationDto built from the loaded station when EchoesStationDomain has one, else from the
 * enum alone.
 */
package com.talviren.echoes.core.domain.alarm

import android.content.Context
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.alarm.event.AddNewAlarmCallEvent
import com.talviren.echoes.core.domain.alarm.event.GetAlarmStationListCallEvent
import com.talviren.echoes.core.domain.alarm.event.GetAlarmStationListResultEvent
import com.talviren.echoes.core.domain.alarm.model.AlarmStationDto
import com.talviren.echoes.core.domain.brand.event.SelectBrandLocaleStationCallEvent
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.station.EchoesStationDomain
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain
import com.talviren.echoes.core.utils.Log
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmDomain (private val context: Context,
                   private val eventBus: EventBus,
                   private val alarmManager: RfAlarmManager,
                   private val echoesStationDomain: EchoesStationDomain,
                   private val userProfileDomain: UserProfileDomain) {

    // Constructors

    init {
        // Registering in init lets the handlers receive events as soon as the instance is built,
        // and the bus holds a reference to it from then on.
        eventBus.register(this)
    }

    // Methods

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: AddNewAlarmCallEvent) {
        Log.v(LOG_TAG, "onAddNewAlarmCallEvent")

        val hours = event.hours
        val minutes = event.minutes
        val days = event.days
        // The new alarm records the default station's enum name; for example, brand order [FIP,
        // INTER] stores the name of whatever FIP locale getFipLocaleSelected returns.
        val customValue = getDefaultRefStation().name

        alarmManager.createOrUpdate(
                Alarm(hour = hours, minute = minutes, days = days, customValue = customValue))
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetAlarmStationListCallEvent) {
        Log.v(LOG_TAG, "onRemoveAlarmCallEvent")

        // Either the list or the caught DomainException is posted in a
        // GetAlarmStationListResultEvent, so a subscriber gets one reply in those cases; other
        // exception types are not caught here.
        try {
            eventBus.post(GetAlarmStationListResultEvent(buildAlarmStationDtoList()))

        } catch (domainException: DomainException) {
            eventBus.post(GetAlarmStationListResultEvent(error = domainException))
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SelectBrandLocaleStationCallEvent) {
        Log.v(LOG_TAG, "onSelectBrandLocaleStationCallEvent")

        // A null refStation in the event changes no alarm and posts no list.
        event.refStation?.let { refStation ->

            // Replace alarm station of former locale with station of new locale for each alarm
            alarmManager.all.forEach { alarm ->
                try {
                    // Only alarms whose stored station belongs to the event brand are moved to the
                    // new locale station. A stored name that is not a RefStation makes valueOf throw
                    // IllegalArgumentException; it is logged and that alarm is skipped, so one bad
                    // alarm does not stop the loop.
                    val newAlarmStation = RefStation.valueOf(alarm.customValue)
                            .takeIf { station -> station.brand == event.refBrand }

                    // The update writes a copy of the stored alarm, so hour, minute and days are
                    // kept and only customValue changes.
                    if (newAlarmStation != null) {
                        alarmManager.createOrUpdate(
                                alarm.copy(customValue = refStation.name))
                    }
                } catch (e: DataException) {
                    Log.w(LOG_TAG, "DataException : cannot update alarm station " +
                            "when selecting new locale $refStation of ${event.refBrand}")

                } catch (e: DomainException) {
                    Log.w(LOG_TAG, "DomainException : cannot update alarm station " +
                            "when selecting new locale $refStation of ${event.refBrand}")

                } catch (e: IllegalArgumentException) {
                    Log.w(LOG_TAG, "IllegalArgumentException : cannot update alarm station " +
                            "when selecting new locale $refStation of ${event.refBrand}")
                }
            }

            // The list is rebuilt after every alarm has been handled and posted the same way as in
            // the list handler, with a DomainException posted as the error.
            try {
                eventBus.post(GetAlarmStationListResultEvent(buildAlarmStationDtoList()))

            } catch (domainException: DomainException) {
                eventBus.post(GetAlarmStationListResultEvent(error = domainException))
            }
        }
    }


    /**
     * Return default RefStation depending on current user preferences.
     */
    private fun getDefaultRefStation(): RefStation {
        // The first brand of the user's ordered list decides the default; a null or empty list
        // falls through to DEFAULT_STATION.
        val defaultRefBrand = userProfileDomain.getBrandOrderedList()?.takeIf { it.isNotEmpty() }?.get(0)

        if (defaultRefBrand != null) {

            // This when has no else branch, so as an expression over the enum it must cover every
            // RefBrand value; a new brand will not compile until a branch is added.
            return when (defaultRefBrand) {
                RefBrand.INTER -> RefStation.INTER
                RefBrand.INFO -> RefStation.INFO
                RefBrand.CULTURE -> RefStation.CULTURE
                // BLEU uses the locale the user picked and falls back to a fixed station when none
                // is stored.
                RefBrand.BLEU -> userProfileDomain.getBleuLocaleSelected() ?: RefStation.BLEU_ALSACE
                RefBrand.MUSIQUE -> RefStation.MUSIQUE
                RefBrand.FIP -> userProfileDomain.getFipLocaleSelected() ?: RefStation.FIP
                RefBrand.MOUV -> RefStation.MOUV
            }
        }

        return DEFAULT_STATION
    }

    /**
     * Build AlarmStationDto list.
     */
    private fun buildAlarmStationDtoList(): List<AlarmStationDto> {
        // A null or empty brand order gives an empty list rather than an error.
        val brandOrderedList = userProfileDomain.getBrandOrderedList()
                ?.takeIf { it.isNotEmpty() }

        if (brandOrderedList != null) {
            // Entries follow the brand order; for example, order [MOUV, INTER] gives MOUV,
            // MOUV_XTRA, then INTER.
            return mutableListOf<AlarmStationDto>().also { alarmStationDtoList ->

                brandOrderedList.forEach { refBrand ->

                    when (refBrand) {
                        RefBrand.INTER -> alarmStationDtoList.add(getAlarmStationDto(RefStation.INTER))
                        RefBrand.INFO -> alarmStationDtoList.add(getAlarmStationDto(RefStation.INFO))
                        RefBrand.CULTURE -> alarmStationDtoList.add(getAlarmStationDto(RefStation.CULTURE))
                        // BLEU adds an entry only when a locale is selected; with none, that brand
                        // adds nothing to the list.
                        RefBrand.BLEU -> userProfileDomain.getBleuLocaleSelected()?.let { bleuLocaleSelected ->
                            alarmStationDtoList.add(getAlarmStationDto(bleuLocaleSelected))
                        }
                        RefBrand.MUSIQUE -> {
                            alarmStationDtoList.add(getAlarmStationDto(RefStation.MUSIQUE))

                            // MUSIQUE, like FIP below, is followed by the user's web radios of
                            // that brand in their stored order.
                            userProfileDomain.getMusiqueWebRadioOrderedList().forEach { refStation ->
                                alarmStationDtoList.add(getAlarmStationDto(refStation))
                            }
                        }
                        RefBrand.FIP -> {
                            val fipLocaleSelected = userProfileDomain.getFipLocaleSelected()
                            alarmStationDtoList.add(getAlarmStationDto(fipLocaleSelected))

                            userProfileDomain.getFipWebRadioOrderedList().forEach { refStation ->
                                alarmStationDtoList.add(getAlarmStationDto(refStation))
                            }
                        }
                        RefBrand.MOUV -> {
                            alarmStationDtoList.add(getAlarmStationDto(RefStation.MOUV))
                            alarmStationDtoList.add(getAlarmStationDto(RefStation.MOUV_XTRA))
                        }
                    }
                }
            }
        }

        return emptyList()
    }

    /**
     * Return AlarmStationDto for the given station.
     */
    private fun getAlarmStationDto(refStation: RefStation): AlarmStationDto {
        // A station that EchoesStationDomain returns is mapped with its loaded data; otherwise the
        // DTO is built from the enum alone, so each requested station yields exactly one entry.
        val station = echoesStationDomain.getStation(refStation)

        return if (station != null) {
            stationDtoMapper.from(station)
        } else {
            stationDtoMapper.from(refStation)
        }
    }

    /** Station DTO mapper. */
    private val stationDtoMapper: AlarmStationDto.Mapper by lazy { AlarmStationDto.Mapper(context) }

    // Companion

    companion object {
        private val LOG_TAG = AlarmDomain::class.java.simpleName

        /** Default station. */
        private val DEFAULT_STATION = RefStation.INTER
    }
}
