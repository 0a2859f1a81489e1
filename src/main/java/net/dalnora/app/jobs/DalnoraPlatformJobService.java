/*
 * Handles two tagged jobs. location_permission_checker notifies the platform only if location
 * permission is held, and then ends at once. retry_platform_start starts the platform
 * asynchronously and keeps the job open until the callback reports the result. Any other tag ends
 * at once without work.
 */
package net.dalnora.app.jobs;

import com.firebase.jobdispatcher.JobParameters;

import javax.inject.Inject;

import net.dalnora.app.core.AppSettings;
import net.dalnora.app.util.DeviceUtils;
import net.dalnora.logging.Logger;

public class DalnoraPlatformJobService extends BaseJobService {

    @Inject AppSettings appDirector;

    @Override
    public boolean onStartJob(final JobParameters job) {
        Logger.debug("JSPlatform", "onStartJob");
        if(job.getTag().equals("location_permission_checker")) {
            if (!DeviceUtils.hasLocationPermission(this)) {
                Logger.debug("JSPlatform", "Location permissions disabled.");
            } else {
                appDirector.getPlatform().onLocationPermissionGranted();
            }
        } else if(job.getTag().equals("retry_platform_start")) {
            appDirector.getPlatform().start((success) -> finishStartJob(job, success));
            // Returning true marks the job as still running until finishStartJob calls
            // jobFinished.
            return true;
        }
        return false;
    }

    private void finishStartJob(JobParameters job, boolean success) {
        // Reschedule the job when the platform failed to start
        jobFinished(job, !success);
    }

    @Override
    public boolean onStopJob(final JobParameters job) {
        Logger.debug("JSPlatform", "onStopJob");
        // Returning true asks for the job to be rescheduled when it is stopped before it finishes.
        return true;
    }
}
