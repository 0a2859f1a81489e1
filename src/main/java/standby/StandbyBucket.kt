package standby

/**
 * The app standby bucket that UsageStatsManager reports for the app (STANDBY_BUCKET_* values);
 * a value with no bucket of its own, or none at all, is kept in [UnknownBucket].
 */
sealed class StandbyBucket

object ActiveBucket : StandbyBucket()

object WorkingSetBucket : StandbyBucket()

object FrequentBucket : StandbyBucket()

object RareBucket : StandbyBucket()

object RestrictedBucket : StandbyBucket()

object ExemptedBucket : StandbyBucket()

object NeverUsedBucket : StandbyBucket()

data class UnknownBucket(val value: Int?) : StandbyBucket()
