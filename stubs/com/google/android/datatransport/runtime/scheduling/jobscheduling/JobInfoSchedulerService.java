// Stand-in for com.google.android.datatransport's JobInfoSchedulerService: the served class has no static X, which the library reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

/** The transport's job service; subclasses start and stop its jobs. */
public abstract class JobInfoSchedulerService extends JobService {
    /** Shared value the library reads when finishing a job. */
    public static int X;
}
