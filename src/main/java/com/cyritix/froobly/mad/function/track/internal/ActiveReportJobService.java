/*
 * Scheduled job that reports app activity as soon as it starts.
 */
package com.cyritix.froobly.mad.function.track.internal;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;

@SuppressLint({"SpecifyJobSchedulerIdRange"})
public class ActiveReportJobService extends JobService {
    public static final int JOB_ID = 0;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        CleanNotificationUtils.getTracker().reportActive();
        // Returning false tells the system the work finished synchronously, so no jobFinished call
        // follows.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a stopped job is not rescheduled.
        return false;
    }
}
