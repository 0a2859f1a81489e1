// Copies of library internals that no code of the program calls, moved out of ContinuationAction; left out of the build.
// Moved unchanged from app/coroutines/ContinuationAction.kt (branch `2 ->` of `when (tag)` in ContinuationAction.invoke):
// WorkManager's WorkSpecDao query body (work specs with tags and progress, WorkConstraints from the WorkTypeConverters
// copies com.bumptech.glide.c_2.t/q/r/e and c_2.E, now in c_2LibraryCopies). No file constructs ContinuationAction with
// tag 2 (callers build only tags 6 and 27); the real WorkManager library does this work.
// Session 5 (C2) moved more, unchanged, each under a "---- Moved from" line below: the tag-0 scroll constructor,
// handleKeyCommand and the invoke branches of tags 0, 1, 3, 4, 5, 9, 11-14, 16, 17, 18, 21, 23 and else (Compose,
// Material3, Navigation Compose, LiveData and view-binding internals); no file constructs these tags.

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

// ---- Moved from ContinuationAction.kt: secondary constructor (tag 0 scroll step); no file constructs this tag.
    /**
     * Tag 0 scroll step; `settings` is not kept.
     */
    constructor(
        node: ScrollNode,
        settings: ScrollSettings,
        task: jobs.CancellableTask,
        session: ScrollSession,
    ) : this(node, task, session, 0)

// ---- Moved from ContinuationAction.kt: handleKeyCommand (tag 14); no file constructs this tag.
    private fun handleKeyCommand(op: Any?): Any? {
        val command = arg1 as textinput.KeyCommandKind
        val handler = arg2 as app.async2.KeyInputHandler
        val consumed = arg3 as Ref.BooleanRef
        val editor = op as textselection.SelectionEditor
        var restored: editing.EditValue? = null
        // Dispatch uses the enum ordinal, so reordering `KeyCommandKind` constants changes which
        // action runs. Ordinals 12 and 48 do nothing; an ordinal with no branch throws
        // `NoWhenBranchMatchedException`.
        when (command.ordinal) {
            // Horizontal moves clear `cachedX` first, whereas the line moves in ordinals 10 and 11
            // keep it. Empty text skips the move.
            0 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    // A collapsed caret moves one step. A range collapses to its visual left edge:
                    // `min` in LTR, `max` in RTL. Example: selection 3..7 becomes 3,3 in LTR and
                    // 7,7 in RTL.
                    if (textlayout.SelectionRange.isCollapsed(editor.selection)) {
                        editor.moveLeft()
                    } else if (editor.isLtr()) {
                        val min = textlayout.SelectionRange.min(editor.selection)
                        editor.setSelection(min, min)
                    } else {
                        val max = textlayout.SelectionRange.max(editor.selection)
                        editor.setSelection(max, max)
                    }
                }
            }

            // Mirror of ordinal 0: a range collapses to its visual right edge, `max` in LTR and
            // `min` in RTL.
            1 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (textlayout.SelectionRange.isCollapsed(editor.selection)) {
                        editor.moveRight()
                    } else if (editor.isLtr()) {
                        val max = textlayout.SelectionRange.max(editor.selection)
                        editor.setSelection(max, max)
                    } else {
                        val min = textlayout.SelectionRange.min(editor.selection)
                        editor.setSelection(min, min)
                    }
                }
            }

            // Word move toward the visual left: the previous word in LTR, the next word in RTL. A
            // null offset leaves the selection unchanged.
            2 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
            }

            // Word move toward the visual right: the next word in LTR, the previous word in RTL.
            3 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
            }

            4 -> editor.moveToPreviousParagraph()
            5 -> editor.moveToNextParagraph()
            6 -> editor.moveToLineStart()
            7 -> editor.moveToLineEnd()

            // Moves to the visual left end of the line, which is the line end in RTL text.
            8 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineStart()
                    } else {
                        editor.moveToLineEnd()
                    }
                }
            }

            9 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineEnd()
                    } else {
                        editor.moveToLineStart()
                    }
                }
            }

            // Without a layout result the caret stays put; -1 asks for the line above, and ordinal
            // 11 passes 1 for the line below.
            10 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, -1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            11 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, 1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            12, 48 -> {
            }

            // Page moves need `layoutProxy`; when it is null nothing moves.
            13 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, -1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            14 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, 1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            15 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    editor.setSelection(0, 0)
                }
            }

            // Places the caret after the last character: text of length 5 gives (5,5).
            16 -> {
                editor.selectionState.cachedX = null
                val text = editor.text
                if (text.content.length > 0) {
                    val length = text.content.length
                    editor.setSelection(length, length)
                }
            }

            17 -> handler.selectionManager.copy(false)
            18 -> handler.selectionManager.paste()
            19 -> handler.selectionManager.cut()

            // Ordinals 20–25 use `DeleteCommandLambda` tags 22–27, two higher than the ordinal. A
            // null command list means nothing to delete, and the handler is not called.
            20 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(22))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            21 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(23))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            22 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(24))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            23 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(25))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            24 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(26))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            25 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(27))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            // Selects all: 5 characters give 0..5. Empty text keeps the current selection.
            26 -> {
                editor.selectionState.cachedX = null
                val text = editor.text
                if (text.content.length > 0) {
                    editor.setSelection(0, text.content.length)
                }
            }

            // Ordinals 27–42 repeat the plain moves and then call `extendSelection`.
            // `extendSelection` runs even when empty text or a missing layout skipped the move.
            27 -> {
                editor.moveLeft()
                editor.extendSelection()
            }

            28 -> {
                editor.moveRight()
                editor.extendSelection()
            }

            29 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, -1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            30 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, 1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            31 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, -1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            32 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, 1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            33 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    editor.setSelection(0, 0)
                }
                editor.extendSelection()
            }

            34 -> {
                editor.selectionState.cachedX = null
                val text = editor.text
                if (text.content.length > 0) {
                    val length = text.content.length
                    editor.setSelection(length, length)
                }
                editor.extendSelection()
            }

            35 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
                editor.extendSelection()
            }

            36 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
                editor.extendSelection()
            }

            37 -> {
                editor.moveToPreviousParagraph()
                editor.extendSelection()
            }

            38 -> {
                editor.moveToNextParagraph()
                editor.extendSelection()
            }

            39 -> {
                editor.moveToLineStart()
                editor.extendSelection()
            }

            40 -> {
                editor.moveToLineEnd()
                editor.extendSelection()
            }

            41 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineStart()
                    } else {
                        editor.moveToLineEnd()
                    }
                }
                editor.extendSelection()
            }

            42 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineEnd()
                    } else {
                        editor.moveToLineStart()
                    }
                }
                editor.extendSelection()
            }

            // Collapses to the selection end. Example: a packed value whose lower 32 bits hold 7
            // gives the caret (7,7).
            43 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    // Lower 32 bits of the packed selection hold its end offset.
                    val end = (editor.selection and 0xffffffffL).toInt()
                    editor.setSelection(end, end)
                }
            }

            // In a multi-line field Enter inserts "\n". In a single-line field it runs the IME
            // action instead, and `consumed` takes the value returned by `perform`.
            44 -> {
                if (!handler.singleLine) {
                    handler.apply(listutil.Lists.single(editing.CommitText("\n", 1)))
                } else {
                    val runner = handler.fieldState.keyboardActions
                    val imeAction = handler.imeAction
                    consumed.element = runner.owner.handler.perform(imeAction)
                }
            }

            // A single-line field does not insert Tab; `consumed` is set to false so the caller
            // treats the key as not handled.
            45 -> {
                if (!handler.singleLine) {
                    handler.apply(listutil.Lists.single(editing.CommitText("\t", 1)))
                } else {
                    consumed.element = false
                }
            }

            // Undo records the current value before popping. The head is popped only when it has a
            // `next` link, so the oldest entry always stays on the undo stack. Example: with undo
            // stack A←B←C (C on top), undo leaves A←B and puts C on the redo stack. `storedLength`
            // drops by C's text length, and B is sent to `onValueChange`.
            46 -> {
                val history = handler.undoHistory
                if (history != null) {
                    history.record(editing.EditValue.copyWith(editor.initialValue, editor.text, editor.selection, 4))
                }
                val currentHistory = handler.undoHistory
                if (currentHistory != null) {
                    val undoHead = currentHistory.undoStack
                    if (undoHead != null) {
                        // When the head is the only entry, nothing is popped and `onValueChange`
                        // is not called.
                        val previous = undoHead.next as structures.Link?
                        if (previous != null) {
                            currentHistory.undoStack = previous
                            currentHistory.storedLength -= (undoHead.value as editing.EditValue).text.content.length
                            val undone = undoHead.value as editing.EditValue
                            val redoHead = currentHistory.redoStack
                            currentHistory.redoStack = structures.Link(15, redoHead, undone, false)
                            restored = previous.value as editing.EditValue
                        }
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }

            // Redo does not record first. It moves the redo head back onto the undo stack and adds
            // its text length to `storedLength`. An empty redo stack leaves `restored` null, so no
            // value change is emitted.
            47 -> {
                val history = handler.undoHistory
                if (history != null) {
                    val redoHead = history.redoStack
                    if (redoHead != null) {
                        history.redoStack = redoHead.next as structures.Link?
                        val redone = redoHead.value as editing.EditValue
                        val undoHead = history.undoStack
                        history.undoStack = structures.Link(15, undoHead, redone, false)
                        val stored = history.storedLength
                        history.storedLength = redone.text.content.length + stored
                        restored = redoHead.value as editing.EditValue
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Every key command returns Unit.
        return Unit
    }

// ---- Moved from ContinuationAction.kt: branch `0 ->` of `when (tag)` in invoke: Compose scroll step of an animation (ScrollingLogic); no file constructs this tag.
            // Scroll step of an animation. `sign` is +1 when `reverseDirection` is set and -1
            // otherwise; it is applied before scrolling and again to the result. When less than
            // the requested magnitude is consumed, the task is cancelled. Example: delta 10 with 4
            // consumed cancels.
            0 -> {
                val node = arg1 as ScrollNode
                val task = arg2 as jobs.CancellableTask
                val session = arg3 as ScrollSession
                val delta = op as Float
                val sign = if (node.reverseDirection) 1.0f else -1.0f
                val oriented = sign * delta
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(oriented))
                val sessionLogic = session.logic
                val consumed = logic.toFloat(logic.reverseIfNeeded(sessionLogic.scrollBy(sessionLogic.scope, offset, 1))) * sign
                if (abs(consumed) < abs(delta)) {
                    task.cancel(
                        jobs.Cancellation.create(
                            "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")",
                            null,
                        ),
                    )
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `1 ->` of `when (tag)` in invoke: Compose fling frame consumer (DefaultFlingBehavior); no file constructs this tag.
            // The delta is the frame value minus the previous frame value, and `previousValue`
            // advances even when the frame is cancelled. More than 0.5 px left unconsumed cancels
            // the animation. Example: 90 → 100 gives delta 10; consuming 9.2 leaves 0.8, which
            // cancels.
            1 -> {
                val previousValue = arg1 as Ref.FloatRef
                val consumer = arg2 as ScrollConsumer
                val velocity = arg3 as Ref.FloatRef
                val frame = op as animation.AnimationFrame
                val delta = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = consumer.consume(delta)
                previousValue.element = (frame.valueState.value as Number).toFloat()
                velocity.element = (frame.spec.converter.invoke(frame.velocity) as Number).toFloat()
                if (abs(delta - consumed) > 0.5f) {
                    frame.cancel()
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `3 ->` of `when (tag)` in invoke: LiveData switchMap (lifecycle Transformations); no file constructs this tag.
            // Switches the mediator to the source returned by `transform`. Sources are compared by
            // identity, so returning the same instance keeps it attached. A new source detaches
            // the previous one first, then adds the new one with a forwarding observer. A null
            // source leaves the mediator with no source.
            3 -> {
                val transform = arg1 as (Any?) -> Any?
                val currentSource = arg2 as Ref.ObjectRef<Any?>
                val mediator = arg3 as androidx.lifecycle.m0_2<Any?>
                val source = transform(op) as androidx.lifecycle.j0<Any?>?
                val previous = currentSource.element
                if (previous !== source) {
                    if (previous != null) {
                        val previousSource = previous as androidx.lifecycle.j0<Any?>
                        val removed = (mediator.m as MutableMap<*, *>).remove(previousSource) as androidx.lifecycle.l0_2?
                        if (removed != null) {
                            removed.unplug()
                        }
                    }
                    currentSource.element = source
                    if (source != null) {
                        val forward = androidx.lifecycle.g1_2(mediator, 0)
                        mediator.l(source, androidx.lifecycle.h1_2(forward))
                    }
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `4 ->` of `when (tag)` in invoke: Material3 outlined text field: clip outline behind the label; no file constructs this tag.
            // Clips the outline behind a label before drawing the content. The packed size keeps
            // width in the upper 32 bits and height in the lower 32 bits, both as float bits. A
            // label with zero width draws the content unclipped.
            4 -> {
                val sizeSource = arg1 as labels.SizeSource
                val padding = arg2 as insets.InsetValues
                val aligner = arg3 as aligners.HorizontalAligner
                val drawer = op as drawing.ContentDrawer
                val labelSize = (sizeSource.get() as geometry.PackedSize).packed
                val labelWidth = Float.fromBits((labelSize shr 32).toInt())
                if (labelWidth > 0.0f) {
                    val gap = drawer.toPx(decor.DecorDefaults.padding)
                    val canvasScope = drawer.canvasScope
                    val startPadding = drawer.toPx(padding.start(drawer.layoutDirection))
                    val endPadding = drawer.toPx(padding.end(drawer.layoutDirection))
                    val labelLeft = aligner.align(
                        androidx.datastore.preferences.protobuf.j1_2.G(labelWidth),
                        androidx.datastore.preferences.protobuf.j1_2.G(
                            Float.fromBits((canvasScope.size() shr 32).toInt()) - startPadding - endPadding,
                        ),
                        drawer.layoutDirection,
                    ) + startPadding
                    // `rawLeft` reduces to `labelLeft - gap` and `rawRight` to `labelLeft +
                    // labelWidth + gap`, clamped to [0, canvas width]. Example: `labelLeft` 16,
                    // width 80, gap 4 gives 12..100. The rectangle is centred on y = 0, from
                    // -height/2 to height/2.
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val center = labelLeft + halfWidth
                    val rawLeft = center - halfWidth - gap
                    val clipLeft = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = center + halfWidth + gap
                    val canvasWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val clipRight = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                    val clipTop = -labelHeight / two
                    val clipBottom = labelHeight / two
                    val drawContext = canvasScope.context
                    val savedSize = drawContext.currentSize()
                    drawContext.canvas().save()
                    try {
                        // Cut the outline gap behind the label before drawing the content.
                        ((drawContext.transform as transforms.DrawTransform).owner as drawctx.DrawContext).canvas()
                            .clipRect(clipLeft, clipTop, clipRight, clipBottom, 0)
                        drawer.drawContent()
                    } finally {
                        // Restores in `finally`, so an exception in `drawContent` cannot leave the
                        // clip applied.
                        drawutil.CanvasRestorer.restore(drawContext, savedSize)
                    }
                } else {
                    drawer.drawContent()
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `5 ->` of `when (tag)` in invoke: Compose semantics onClick label action; no file constructs this tag.
            5 -> {
                val label = arg1 as String
                val taskScope = arg2 as jobs.TaskScope
                val owner = arg3 as decor.SemanticsOwner
                val receiver = op as semantics.SemanticsReceiver
                val onClick = androidx.compose.foundation.lazy.layout.g1_2(27, taskScope, owner)
                receiver.set(semantics.SemanticsKeys.onClick, semantics.LabeledAction(label, onClick))
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `9 ->` of `when (tag)` in invoke: Navigation Compose DialogHost: add back-stack entry; no file constructs this tag.
            // Adds the entry and returns its `DisposeAction` as the block result.
            9 -> {
                val entries = arg1 as SnapshotStateList<Any?>
                val entry = arg2 as nav.BackStackEntry
                val host = arg3 as navhost.DialogHost
                entries.add(entry)
                navhost.DisposeAction(host, entry, entries, 0)
            }

// ---- Moved from ContinuationAction.kt: branch `11 ->` of `when (tag)` in invoke: Compose BasicTextField highlight drawing; no file constructs this tag.
            // Only one highlight is drawn, in this priority: the preview range, then the deletion
            // range, then the selection. Each range is mapped through `offsetMapping`, and a range
            // that maps to equal ends draws nothing. Text is painted last, so the highlight sits
            // under the glyphs.
            11 -> {
                val fieldState = arg1 as textinput.FieldState
                val value = arg2 as editing.EditValue
                val offsetMapping = arg3 as editing.OffsetMapping
                val renderScope = op as render.RenderScope
                val layoutProxy = fieldState.layoutResult()
                if (layoutProxy != null) {
                    val canvas = renderScope.drawContext().canvas()
                    val previewRange = (fieldState.previewRange.value as textlayout.SelectionRange).packed
                    val deletionRange = (fieldState.deletionRange.value as textlayout.SelectionRange).packed
                    val layout = layoutProxy.layout
                    val highlight = fieldState.highlightPaint
                    val selectionColor = fieldState.selectionColor
                    if (!textlayout.SelectionRange.isCollapsed(previewRange)) {
                        highlight.g(selectionColor)
                        val start = offsetMapping.toTransformed(textlayout.SelectionRange.min(previewRange))
                        val end = offsetMapping.toTransformed(textlayout.SelectionRange.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlight)
                        }
                    } else if (!textlayout.SelectionRange.isCollapsed(deletionRange)) {
                        val textColor = layout.input.style.color()
                        var colorValue: graphics.ColorValue? = graphics.ColorValue(textColor)
                        // 16 marks an unspecified color.
                        if (textColor == 16L) {
                            colorValue = null
                        }
                        val baseColor = if (colorValue != null) colorValue.packed else graphics.ColorValue.black
                        // The deletion highlight uses the text color at 20% of its own alpha. A
                        // fully opaque color gives alpha 0.2; alpha 0.5 gives 0.1.
                        highlight.g(graphics.ColorValue.withAlpha(baseColor, androidx.compose.ui.graphics.Color(baseColor.toULong()).alpha * 0.2f))
                        val start = offsetMapping.toTransformed(textlayout.SelectionRange.min(deletionRange))
                        val end = offsetMapping.toTransformed(textlayout.SelectionRange.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlight)
                        }
                    } else if (!textlayout.SelectionRange.isCollapsed(value.selection)) {
                        highlight.g(selectionColor)
                        val selection = value.selection
                        val start = offsetMapping.toTransformed(textlayout.SelectionRange.min(selection))
                        val end = offsetMapping.toTransformed(textlayout.SelectionRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlight)
                        }
                    }
                    textlayout.LayoutPainter.paint(canvas, layout)
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `12 ->` of `when (tag)` in invoke: Compose AnnotatedString span-style merge; no file constructs this tag.
            // Keeps state across calls through `sameAsPrevious`, so annotations must be fed in
            // order. When the previous call saw `previous == current` and a `TextSpanStyle` span
            // covers the same start and end as `previous`, that span is replaced by `style`, or by
            // an all-default style when `style` is null. Any other annotation passes through
            // unchanged.
            12 -> {
                val sameAsPrevious = arg1 as Ref.BooleanRef
                val previous = arg2 as textlayout.Annotated
                val style = arg3 as textlayout.TextSpanStyle?
                val current = op as textlayout.Annotated
                val result: textlayout.Annotated
                if (sameAsPrevious.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    if (item is textlayout.TextSpanStyle && start == previous.start && end == previous.end) {
                        result = textlayout.Annotated(
                            style ?: textlayout.TextSpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535),
                            start,
                            end,
                        )
                    } else {
                        result = current
                    }
                } else {
                    result = current
                }
                // The flag is updated after the result is chosen, so it affects only the next
                // annotation.
                sameAsPrevious.element = previous == current
                result
            }

// ---- Moved from ContinuationAction.kt: branch `13 ->` of `when (tag)` in invoke: Compose text input: apply edit commands; no file constructs this tag.
            // Applies the edit commands, then updates the input session, which may be null, before
            // notifying `onValueChange`.
            13 -> {
                val processor = arg1 as structures.Link
                val onValueChange = arg2 as (Any?) -> Any?
                val sessionRef = arg3 as Ref.ObjectRef<Any?>
                val commands = op as List<*>
                val session = sessionRef.element as editing.InputSession?
                val newValue = processor.apply(commands)
                if (session != null) {
                    session.updateState(null, newValue)
                }
                onValueChange(newValue)
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `14 ->` of `when (tag)` in invoke: Compose text field key command dispatch (calls handleKeyCommand); no file constructs this tag.
            14 -> handleKeyCommand(op)

// ---- Moved from ContinuationAction.kt: branch `16 ->` of `when (tag)` in invoke: Compose runtime-livedata observeAsState; no file constructs this tag.
            16 -> {
                val liveData = arg1 as androidx.lifecycle.j0<Any?>
                val owner = arg2 as androidx.lifecycle.a0_2
                val state = arg3 as MutableState<Any?>
                val observer = observers.StateObserver(state, 3)
                liveData.e(owner, observer)
                androidx.compose.foundation.lazy.layout.e1_2(11, liveData, observer)
            }

// ---- Moved from ContinuationAction.kt: branch `17 ->` of `when (tag)` in invoke: Compose SaveableStateHolder registry; no file constructs this tag.
            // A key may be registered only once; a second registration throws. Saved state for the
            // key is dropped once a registry takes it.
            17 -> {
                val holder = arg1 as saveable.StateRegistryHolder
                val key = arg2
                val registry = arg3 as saveable.EntryRegistry
                val registries = holder.registries
                if (registries.contains(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                holder.savedStates.remove(key)
                registries.set(key, registry)
                navhost.DisposeAction(holder, key, registry, 1)
            }

// ---- Moved from ContinuationAction.kt: branch `18 ->` of `when (tag)` in invoke: Compose text context menu builder; no file constructs this tag.
            // Builds the context menu in model order. An `ActionEntry` with icon 0 gets no icon.
            // Classification entries are skipped when `context` is null.
            18 -> {
                val model = arg1 as menus.MenuModel
                val context = arg2 as Context?
                val controller = arg3 as menus.MenuController
                val menuScope = op as menuscope.MenuScope
                val entries = model.items
                val size = (entries as Collection<*>).size
                for (index in 0 until size) {
                    val entry = (entries as List<*>)[index] as menus.MenuEntry
                    if (entry is menus.ActionEntry) {
                        val label = IndexedLabel(entry, 25)
                        val iconContent = if (entry.icon == 0) {
                            null
                        } else {
                            composables.TrackedLambda(-1930700965, true, decor.IconContent(entry, 3))
                        }
                        menuscope.MenuScope.addItem(menuScope, label, iconContent, clicks.ClickAction(4, entry, controller), 6)
                    } else if (entry is menus.ClassificationEntry) {
                        if (context != null) {
                            val actionIndex = entry.actionIndex
                            val classification: TextClassification = entry.classification
                            // A negative `actionIndex` uses the classification itself. Otherwise
                            // the index must be below `classification.actions.size`, and the first
                            // action always shows its icon while later ones follow
                            // `shouldShowIcon`.
                            if (actionIndex < 0) {
                                val label = IndexedLabel(classification, 26)
                                val icon: Drawable? = classification.icon
                                val iconContent = if (icon != null) {
                                    composables.TrackedLambda(-1123224187, true, decor.IconContent(icon, 4))
                                } else {
                                    null
                                }
                                menuscope.MenuScope.addItem(menuScope, label, iconContent, clicks.ClickAction(5, context, classification), 6)
                            } else {
                                val action: RemoteAction = classification.actions[actionIndex]
                                val isFirst = actionIndex == 0
                                val label = IndexedLabel(action, 27)
                                val iconContent = if (!isFirst && !action.shouldShowIcon()) {
                                    null
                                } else {
                                    composables.TrackedLambda(-1261173016, true, decor.IconContent(action, 5))
                                }
                                menuscope.MenuScope.addItem(menuScope, label, iconContent, remoteactions.RemoteClick(action, 13), 6)
                            }
                        }
                    } else if (entry is menus.SeparatorEntry) {
                        menuScope.entries.add(menuscope.MenuEntries.separator)
                    }
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `21 ->` of `when (tag)` in invoke: Compose AndroidViewBinding release (fragment walker); no file constructs this tag.
            // The view must carry a `binding_reference` tag; a missing tag fails the cast. The
            // fragment's child manager is preferred, then the activity's when `context` is that
            // activity type; otherwise null is passed to the walker.
            21 -> {
                val onBound = arg1 as (Any?) -> Any?
                val fragment = arg2 as androidx.fragment.app.Fragment?
                val context = arg3 as Context
                val view = op as View
                val boundViews = view.getTag(R.id.binding_reference) as viewbind.BoundViews
                onBound(boundViews)
                val group = if (view is ViewGroup) view else null
                if (group != null) {
                    var fragmentManager: androidx.fragment.app.FragmentManager? = null
                    val childManager = fragment?.childFragmentManager
                    if (fragment != null && childManager != null) {
                        fragmentManager = childManager
                    } else {
                        val fragmentActivity = if (context is androidx.fragment.app.FragmentActivity) context else null
                        if (fragmentActivity != null) {
                            fragmentManager = fragmentActivity.supportFragmentManager
                        }
                    }
                    viewtree.ViewWalker.visitDescendants(group, callbacks.IndexedCallback(fragmentManager, 11))
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `23 ->` of `when (tag)` in invoke: Compose Animatable bounds clamp; no file constructs this tag.
            // When the frame value falls outside bounds, both states take the clamped value, the
            // frame is cancelled, and `clamped` is set.
            23 -> {
                val animated = arg1 as animation.Animated
                val endState = arg2 as animation.EndState
                val clamped = arg3 as Ref.BooleanRef
                val frame = op as animation.AnimationFrame
                animation.FrameUpdates.updateState(frame, animated.internalState)
                val valueState = frame.valueState
                val bounded = animation.Animated.clamp(animated, valueState.value)
                if (bounded != valueState.value) {
                    animated.internalState.valueHolder.value = bounded
                    endState.valueHolder.value = bounded
                    frame.cancel()
                    clamped.element = true
                }
                Unit
            }

// ---- Moved from ContinuationAction.kt: branch `else ->` of `when (tag)` in invoke: Compose text cursor drag start (tags 29+); no file constructs this tag.
            else -> {
                // Starts a cursor drag from the current caret with zero distance.
                // `localToRoot(0L)` maps the layout's origin; a detached layout uses the
                // unspecified offset.
                val startPosition = arg1 as Ref.LongRef
                val dragState = arg2 as handles.CursorDragState
                val dragDistance = arg3 as Ref.LongRef
                startPosition.element = textselection.Cursor.position(dragState.currentValue().selection())
                dragDistance.element = 0L
                dragState.dragging.value = true
                val coordinates = dragState.layoutCoordinates()
                // 9205357640488583168 is the packed unspecified offset.
                val origin = if (coordinates != null) coordinates.localToRoot(0L) else 9205357640488583168L
                dragState.dragPosition.value = geometry.PackedOffset(origin)
                dragState.startDrag(textinput.HandleKind.Cursor, startPosition.element)
                Unit
            }
