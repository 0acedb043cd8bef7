/*
 * Passes a bitmap and a target path to whatever handles SaveDownloadImageCallEvent. No file is
 * written in this class.
 */
package com.talviren.echoes.core.domain.download.usecase

import android.graphics.Bitmap
import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.SaveDownloadImageCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SaveDownloadImageUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Injected after the constructor runs; as a lateinit property, it throws if read before
     * injection.
     */
    @Inject
    lateinit var downloadDomain: DownloadDomain

    /**
     * Neither the bitmap nor the path is checked here; both go into the event unchanged.
     */
    fun exec(bitmap: Bitmap, path: String) {
        post(SaveDownloadImageCallEvent(bitmap, path))
    }
}
