// Stand-in for com.google.android.datatransport's JobInfoSchedulerService: the served class has no static X, which the library reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The transport's job service: it starts no work of its own and asks for no reschedule. */
public class JobInfoSchedulerService extends JobService {
    /** Shared value the library reads when finishing a job. */
    public static int X;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
