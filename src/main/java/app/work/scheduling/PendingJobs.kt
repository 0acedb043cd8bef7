/*
 * Lists the jobs a JobScheduler still holds pending, read straight from allPendingJobs.
 */
package app.work.scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler

internal object PendingJobs {

    fun getPendingJobs(jobScheduler: JobScheduler): List<JobInfo> {
        return jobScheduler.allPendingJobs
    }
}
