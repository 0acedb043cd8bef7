package alarm.uimapper

import alarm.screen.AlarmAction
import alarm.screen.AlarmEventActions
import alarm.screen.AlarmState
import alarm.screen.EventHandler
import app.alarm.ui.AlarmStateUiModel
import app.alarm2.AlarmFactory

class AlarmStateUiModelMapper(
    private val alarmEditUiModelMapper: AlarmEditUiModelMapper,
    private val alarmListUiModelMapper: AlarmListUiModelMapper,
    private val modelsFactory: AlarmFactory,
) {
    /**
     * Exhaustive over the state hierarchy, so a new AlarmState subtype fails compilation here
     * until mapped.
     */
    fun map(state: AlarmState, eventHandler: EventHandler): AlarmStateUiModel {
        return when (state) {
            is AlarmState.ErrorState -> AlarmStateUiModel.Error
            is AlarmState.LoadingState -> AlarmStateUiModel.Loading
            is AlarmState.Success.EmptyRingtoneList -> mapCreation(state, eventHandler)
            is AlarmState.Success.AlarmList -> mapList(state, eventHandler)
            is AlarmState.Success.EditingState -> mapEdition(state, eventHandler)
        }
    }

    private fun mapList(
        state: AlarmState.Success.AlarmList,
        eventHandler: EventHandler
    ): AlarmStateUiModel.List =
        AlarmStateUiModel.List(
            alarms = alarmListUiModelMapper.mapAlarmList(state, eventHandler),
        )

    /**
     * The empty-list state still offers a creation action built from state.ringtones.first(); it
     * throws when that list is empty.
     */
    private fun mapCreation(
        state: AlarmState.Success.EmptyRingtoneList,
        eventHandler: EventHandler
    ) =
        AlarmStateUiModel.Creation(
            create = AlarmEventActions.createAlarmEventAction(
                action = AlarmAction.ListEditAction.EditAlarm(
                    alarm = modelsFactory.buildFromRingtone(
                        state.ringtones.first()
                    ),
                    type = AlarmState.Success.EditingState.EditType.Creation
                ),
                eventHandler = eventHandler
            ),
        )

    /**
     * Delegates fully to AlarmEditUiModelMapper; save, delete and day toggles are all built there
     * with the same eventHandler.
     */
    private fun mapEdition(
        state: AlarmState.Success.EditingState,
        eventHandler: EventHandler
    ): AlarmStateUiModel.Edition = AlarmStateUiModel.Edition(
        edit = alarmEditUiModelMapper.toEditUiModel(state, eventHandler),

    )
}
