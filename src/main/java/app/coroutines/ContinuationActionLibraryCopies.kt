// Copies of library internals that no code of the program calls, moved out of ContinuationAction; left out of the build.
// Moved unchanged from app/coroutines/ContinuationAction.kt (branch `2 ->` of `when (tag)` in ContinuationAction.invoke):
// WorkManager's WorkSpecDao query body (work specs with tags and progress, WorkConstraints from the WorkTypeConverters
// copies com.bumptech.glide.c_2.t/q/r/e and c_2.E, now in c_2LibraryCopies). No file constructs ContinuationAction with
// tag 2 (callers build only tags 6 and 27); the real WorkManager library does this work.

package app.coroutines

            // Loads work specs in two passes over one statement. The first pass only collects ids,
            // so tags and progress can be fetched in bulk. `reset` then rewinds for the second
            // pass, which builds the results. The statement is closed in `finally`, including when
            // a required column throws.
            2 -> {
                val sql = arg1 as String
                val binding = arg2 as editing.BindingHolder
                val store = arg3 as work.WorkSpecStore
                val connection = op as sqlite.DbConnection
                val statement = connection.prepare(sql)
                try {
                    (binding.binder as callbacks.IndexedCallback).invoke(statement)
                    val idIndex = dbutil.ColumnIndexes.required(statement, "id")
                    val stateIndex = dbutil.ColumnIndexes.find(statement, "state")
                    val outputIndex = dbutil.ColumnIndexes.find(statement, "output")
                    val initialDelayIndex = dbutil.ColumnIndexes.find(statement, "initial_delay")
                    val intervalIndex = dbutil.ColumnIndexes.find(statement, "interval_duration")
                    val flexIndex = dbutil.ColumnIndexes.find(statement, "flex_duration")
                    val attemptsIndex = dbutil.ColumnIndexes.find(statement, "run_attempt_count")
                    val backoffPolicyIndex = dbutil.ColumnIndexes.find(statement, "backoff_policy")
                    val backoffDelayIndex = dbutil.ColumnIndexes.find(statement, "backoff_delay_duration")
                    val enqueueTimeIndex = dbutil.ColumnIndexes.find(statement, "last_enqueue_time")
                    val periodCountIndex = dbutil.ColumnIndexes.find(statement, "period_count")
                    val generationIndex = dbutil.ColumnIndexes.find(statement, "generation")
                    val overrideIndex = dbutil.ColumnIndexes.find(statement, "next_schedule_time_override")
                    val stopReasonIndex = dbutil.ColumnIndexes.find(statement, "stop_reason")
                    val networkTypeIndex = dbutil.ColumnIndexes.find(statement, "required_network_type")
                    val networkRequestIndex = dbutil.ColumnIndexes.find(statement, "required_network_request")
                    val chargingIndex = dbutil.ColumnIndexes.find(statement, "requires_charging")
                    val idleIndex = dbutil.ColumnIndexes.find(statement, "requires_device_idle")
                    val batteryIndex = dbutil.ColumnIndexes.find(statement, "requires_battery_not_low")
                    val storageIndex = dbutil.ColumnIndexes.find(statement, "requires_storage_not_low")
                    val updateDelayIndex = dbutil.ColumnIndexes.find(statement, "trigger_content_update_delay")
                    val maxDelayIndex = dbutil.ColumnIndexes.find(statement, "trigger_max_content_delay")
                    val triggersIndex = dbutil.ColumnIndexes.find(statement, "content_uri_triggers")
                    val tagsById = maps.IndexedMap<String, ArrayList<Any?>>(0)
                    val progressById = maps.IndexedMap<String, ArrayList<Any?>>(0)
                    // First pass collects the ids whose related rows are loaded before building results.
                    while (statement.step()) {
                        val tagsKey = statement.getText(idIndex)
                        if (!tagsById.containsKey(tagsKey)) {
                            tagsById.put(tagsKey, ArrayList())
                        }
                        val progressKey = statement.getText(idIndex)
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, ArrayList())
                        }
                    }
                    statement.reset()
                    store.fetchTags(connection, tagsById)
                    store.fetchProgress(connection, progressById)
                    val result = ArrayList<work.WorkSpecInfo>()
                    while (statement.step()) {
                        // Required columns (`id`, `state`, `output`, `backoff_policy`,
                        // `required_network_type`, `required_network_request`,
                        // `content_uri_triggers`) throw only when their index is -1. That check
                        // runs per row, so a query with no rows returns an empty list. Optional
                        // columns fall back to 0, 0L or false.
                        if (idIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'id', found NULL value instead.")
                        }
                        val id = statement.getText(idIndex)
                        if (stateIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'state', found NULL value instead.")
                        }
                        val state = com.bumptech.glide.c_2.t(statement.getLong(stateIndex).toInt())
                        if (outputIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'output', found NULL value instead.")
                        }
                        val outputBlob = statement.getBlob(outputIndex)
                        val output = com.google.android.play.core.appupdate.b_2.X(outputBlob)
                        val initialDelay = if (initialDelayIndex == -1) 0L else statement.getLong(initialDelayIndex)
                        val intervalDuration = if (intervalIndex == -1) 0L else statement.getLong(intervalIndex)
                        val flexDuration = if (flexIndex == -1) 0L else statement.getLong(flexIndex)
                        val runAttemptCount = if (attemptsIndex == -1) 0 else statement.getLong(attemptsIndex).toInt()
                        if (backoffPolicyIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'backoff_policy', found NULL value instead.")
                        }
                        val backoffPolicy = com.bumptech.glide.c_2.q(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelay = if (backoffDelayIndex == -1) 0L else statement.getLong(backoffDelayIndex)
                        val lastEnqueueTime = if (enqueueTimeIndex == -1) 0L else statement.getLong(enqueueTimeIndex)
                        val periodCount = if (periodCountIndex == -1) 0 else statement.getLong(periodCountIndex).toInt()
                        val generation = if (generationIndex == -1) 0 else statement.getLong(generationIndex).toInt()
                        val scheduleOverride = if (overrideIndex == -1) 0L else statement.getLong(overrideIndex)
                        val stopReason = if (stopReasonIndex == -1) 0 else statement.getLong(stopReasonIndex).toInt()
                        if (networkTypeIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'required_network_type', found NULL value instead.")
                        }
                        val networkType = com.bumptech.glide.c_2.r(statement.getLong(networkTypeIndex).toInt())
                        if (networkRequestIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'required_network_request', found NULL value instead.")
                        }
                        val networkRequest = com.bumptech.glide.c_2.E(statement.getBlob(networkRequestIndex))
                        // Booleans are stored as integers: any non-zero value reads as true, so 2
                        // counts the same as 1.
                        val requiresCharging = if (chargingIndex == -1) false else statement.getLong(chargingIndex).toInt() != 0
                        val requiresDeviceIdle = if (idleIndex == -1) false else statement.getLong(idleIndex).toInt() != 0
                        val requiresBatteryNotLow = if (batteryIndex == -1) false else statement.getLong(batteryIndex).toInt() != 0
                        val requiresStorageNotLow = if (storageIndex == -1) false else statement.getLong(storageIndex).toInt() != 0
                        val contentUpdateDelay = if (updateDelayIndex == -1) 0L else statement.getLong(updateDelayIndex)
                        val maxContentDelay = if (maxDelayIndex == -1) 0L else statement.getLong(maxDelayIndex)
                        if (triggersIndex == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'content_uri_triggers', found NULL value instead.")
                        }
                        val contentUriTriggers = com.bumptech.glide.c_2.e(statement.getBlob(triggersIndex))
                        val constraints = workinfo.WorkConstraints(
                            networkRequest,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            contentUpdateDelay,
                            maxContentDelay,
                            contentUriTriggers,
                        )
                        // Rows with the same id share one tags list and one progress list, filled
                        // by `fetchTags`/`fetchProgress` above.
                        val tags = maputil.MapLookup.valueOf(statement.getText(idIndex), tagsById) as List<*>
                        val progress = maputil.MapLookup.valueOf(statement.getText(idIndex), progressById) as List<*>
                        result.add(
                            work.WorkSpecInfo(
                                id, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                                runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount,
                                generation, scheduleOverride, stopReason, tags, progress,
                            ),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
