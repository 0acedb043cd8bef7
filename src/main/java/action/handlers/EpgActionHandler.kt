/*
 * Forwards EPG actions to the EPG event handler; fetching a date selects that date.
 */
package action.handlers

import app.auth2.EpgEventHandler
import fr.talviren.domain.models.Action

class EpgActionHandler(
    private val epgEventHandler: EpgEventHandler
) {

    fun handleEpg(action: Action.Epg) {
        when (action) {
            is Action.Epg.FetchDate -> epgEventHandler.selectDate(action.date)
        }
    }
}
