/*
 * Derives a JobScheduler whose scheduling and job lookups stay within the
 * androidx.work.systemjobscheduler namespace.
 */
package app.work.scheduling

import android.app.job.JobScheduler

internal object WorkManagerScheduler {

    fun forWorkManagerNamespace(jobScheduler: JobScheduler): JobScheduler {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler")
    }
}
