/*
 * Builds Crashlytics ProcessDetails records that describe this app's processes. getAppProcesses
 * asks ActivityManager for the running processes, keeps those with the app's uid, and marks as
 * default the one named like the application process. getCurrentProcess takes the entry for this
 * pid from that list. If the pid is not in the list, it builds a fallback record from a name
 * chosen by SDK level.
 */
package crashreport

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoProvider {
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ) = buildProcessInfo(processName, pid, importance)

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false
    ): ProcessDetails = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefault)
        .build()

    /**
     * If ActivityManager is unavailable or returns no process list, the result is an empty list.
     */
    fun getAppProcesses(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myName = context.applicationInfo.processName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return (manager?.runningAppProcesses ?: emptyList()).filterNotNull()
            .filter { it.uid == myUid }
            .map { processInfo ->
                ProcessDetails.builder()
                    .setProcessName(processInfo.processName)
                    .setPid(processInfo.pid)
                    .setImportance(processInfo.importance)
                    .setDefaultProcess(processInfo.processName == myName)
                    .build()
            }
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val myPid = Process.myPid()
        // The fallback record keeps the defaults: importance 0 and isDefault false.
        val currentProcess =
            getAppProcesses(context).firstOrNull { it.pid == myPid }
                ?: buildProcessInfo(
                    readProcessName(),
                    myPid
                )
        return currentProcess
    }

    /**
     * Below Android P there is no API for the name, so the result is an empty string. A null from
     * getProcessName also becomes an empty string.
     */
    private fun readProcessName(): String = with(Build.VERSION.SDK_INT) {
        when {
            this >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            this >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
