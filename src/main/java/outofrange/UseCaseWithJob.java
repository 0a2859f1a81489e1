/*
 * Value pair of a session and its Job. Equality and hash depend on both parts, so two pairs with
 * equal parts compare equal.
 */
package outofrange;

import kotlinx.coroutines.Job;

/**
 * Pairs a useCase with its job
 */
public final class UseCaseWithJob {
    public final OutOfRangeSession useCase;
    public final Job job;

    public UseCaseWithJob(OutOfRangeSession OutOfRangeSession, Job ringJobHolder) {
        this.useCase = OutOfRangeSession;
        this.job = ringJobHolder;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UseCaseWithJob)) {
            return false;
        }
        UseCaseWithJob useCaseWithJob = (UseCaseWithJob) object;
        return this.useCase.equals(useCaseWithJob.useCase) && this.job.equals(useCaseWithJob.job);
    }

    @Override
    public final int hashCode() {
        // For a useCase hash h1 and a job hash h2 the result is 31*h1 + h2, so 2 and 5 give 67,
        // and int overflow wraps; a null part makes this throw NullPointerException.
        return (this.useCase.hashCode() * 31) + this.job.hashCode();
    }

    @Override
    public final String toString() {
        return "UseCaseWithJob(useCase=" + this.useCase + ", job=" + this.job + ")";
    }
}
