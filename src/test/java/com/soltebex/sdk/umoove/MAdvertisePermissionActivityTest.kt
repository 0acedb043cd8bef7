package com.soltebex.sdk.umoove

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The camera permission step of face detection: the user's answer, given after the device was
// rotated under the permission dialog, still reaches the listener.
@RunWith(RobolectricTestRunner::class)
class MAdvertisePermissionActivityTest {

    @Test
    fun answerAfterRotationReachesListener() {
        val answers = mutableListOf<Boolean>()
        MAdvertisePermissionActivity.setPermissionListener { answers += it }
        val controller = Robolectric.buildActivity(MAdvertisePermissionActivity::class.java).setup().recreate()
        controller.get().onRequestPermissionsResult(
            MAdvertisePermissionActivity.UMOOVE_CAMERA_PERMISSION_REQUEST,
            arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_GRANTED),
        )
        assertEquals(listOf(true), answers)
    }
}
