/*
 * Holds the alarm list and loading flag as LiveData for the UI, and writes an alarm's enabled flag
 * back through the alarm manager on an IO coroutine; a nested factory builds it with that manager.
 */
package fr.talviren.alarm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import fr.talviren.alarm.RfAlarmManager
import fr.talviren.alarm.model.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmsViewModel(private val rfAlarmManager: RfAlarmManager) : ViewModel() {
    private val alarmsState = MutableLiveData<List<Alarm>>()
    private val loadingState = MutableLiveData<Boolean>()
    fun getLoadingState() = loadingState
    fun getAlarmsState() = alarmsState

    /**
     * A null list becomes an empty list and a null flag becomes true, so this call never posts
     * null.
     */
    fun postAlarms(alarms: List<Alarm>?, isLoading: Boolean?) {
        alarmsState.value = alarms ?: listOf()
        loadingState.value = isLoading ?: true
    }

    fun updateAlarmEnable(alarmId: Long, checked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val current = rfAlarmManager.getAlarmById(alarmId)
            // An unknown id leaves storage untouched; otherwise only the enabled field differs in
            // the saved copy.
            if (current != null) {
                rfAlarmManager.createOrUpdate(current.copy(enabled = checked))
            }
        }
    }


    class AlarmsViewModelFactory(
        private val alarmManager: RfAlarmManager
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AlarmsViewModel(alarmManager) as T
        }
    }
}
