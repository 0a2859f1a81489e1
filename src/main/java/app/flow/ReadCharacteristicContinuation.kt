package app.flow

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.WorkInfo

/**
 * A stored work record as the work database returns it, with its tags and progress, from which
 * StepProcessor builds the public WorkInfo.
 */
data class ReadCharacteristicContinuation(
    val id: String,
    val state: WorkInfo.State,
    val output: Data,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val retryPolicy: Constraints,
    val runAttemptCount: Int,
    val constraints: BackoffPolicy,
    val backoffDelayMillis: Long,
    val periodStartMillis: Long,
    val backoffPolicy: Int,
    val generation: Int,
    val scheduleRequestedAt: Long,
    val stopReason: Int,
    val tags: List<String>,
    val inputs: List<Data>,
)
