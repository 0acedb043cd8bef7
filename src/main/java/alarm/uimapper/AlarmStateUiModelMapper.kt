/*
 * Chooses the screen model for each AlarmState. Error and loading become fixed models, and an
 * empty state becomes a creation prompt. List and editing states are handed to their dedicated
 * mappers along with the same EventHandler. The when over the state has no else branch, so every
 * AlarmState subtype needs its own case here.
 */
package alarm.uimapper

import alarm.screen.AlarmAction
import alarm.screen.createAlarmEventAction
import alarm.screen.AlarmState
import alarm.screen.EventHandler
import app.alarm.ui.AlarmStateUiModel
import app.alarm2.AlarmFactory

class AlarmStateUiModelMapper(
    private val alarmEditUiModelMapper: AlarmEditUiModelMapper,
    private val alarmListUiModelMapper: AlarmListUiModelMapper,
    private val modelsFactory: AlarmFactory,
) {
    fun map(state: AlarmState, eventHandler: EventHandler): AlarmStateUiModel {
        return when (state) {
            is AlarmState.Error -> AlarmStateUiModel.Error
            is AlarmState.Loading -> AlarmStateUiModel.Loading
            is AlarmState.LoadedState.Empty -> mapCreation(state, eventHandler)
            is AlarmState.LoadedState.AlarmList -> mapList(state, eventHandler)
            is AlarmState.LoadedState.EditingState -> mapEdition(state, eventHandler)
        }
    }

    private fun mapList(
        state: AlarmState.LoadedState.AlarmList,
        eventHandler: EventHandler
    ): AlarmStateUiModel.List =
        AlarmStateUiModel.List(
            alarms = alarmListUiModelMapper.mapAlarmList(state, eventHandler),
        )

    /**
     * The create action opens the editor in Creation mode with a builder seeded from the first
     * ringtone; first() throws NoSuchElementException when the state holds no ringtones.
     */
    private fun mapCreation(
        state: AlarmState.LoadedState.Empty,
        eventHandler: EventHandler
    ) =
        AlarmStateUiModel.Creation(
            create = createAlarmEventAction(
                event = AlarmAction.ListEditAction.EditAlarm(
                    alarmBuilder = modelsFactory.buildFromRingtone(
                        state.ringtones.first()
                    ),
                    type = AlarmState.LoadedState.EditingState.EditType.Creation
                ),
                eventHandler = eventHandler
            ),
        )

    private fun mapEdition(
        state: AlarmState.LoadedState.EditingState,
        eventHandler: EventHandler
    ): AlarmStateUiModel.Edition = AlarmStateUiModel.Edition(
        edit = alarmEditUiModelMapper.toEditUiModel(state, eventHandler),

    )
}
