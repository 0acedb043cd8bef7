package app.content

import analytics4.HitSender
import app.repository.GetDeviceIdRepository

class TitleProvider(private val kirby: HitSender) :
    GetDeviceIdRepository {

    /**
     * The device id is the one the analytics hit sender reports.
     */
    override fun getDeviceId(): String {
        return kirby.name
    }
}
