package app.content

import analytics4.HitSender
import app.repository.GetDeviceIdRepository

class TitleProvider(private val kirby: HitSender) :
    GetDeviceIdRepository {

    /**
     * Returns the hit sender's app name as the title.
     */
    override fun getTitle(): String {
        return kirby.appName
    }
}
