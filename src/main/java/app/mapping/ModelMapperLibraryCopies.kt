// Copies of library internals that no code of the program calls, moved out of ModelMapper; left out of the build.
// From class app.mapping.ModelMapper (needs import io.realm.internal.OsCollectionChangeSet):

	/**
	 * The change set is not kept. The mapper gets type 3, which matches no numbered branch, so the
	 * Share/UploadJob and NetObject/Frame fallbacks apply.
	 */
	constructor(set: OsCollectionChangeSet) : this(3)

// Moved by K15 (session 5). The class header also listed these library interfaces, which no program code calls
// ModelMapper through: ListFactory, io.realm.internal.l, g70.l, r.a_2, no.nordicsemi.android.ble.s, oh.c_2, pc.a_2, ph.a_2, q8.b_2.
// Imports they used: android.text.Editable, android.text.Selection, android.util.Log, androidx.cardview.widget.CardView,
// io.realm.u0_2, org.json.JSONException, org.json.JSONObject, java.util.ArrayList, java.util.HashMap.

// ModelMapper.deleteSpansInRange (companion object):
		// Deletes around a collapsed cursor only when the range touches at least one o7.t_2 span,
		// and widens the delete to cover each such span fully. Returns false and leaves the text
		// untouched for null text, negative lengths, no cursor, a non-empty selection, or no
		// matching span.
		@JvmStatic
		fun deleteSpansInRange(
			localInputConnection: q7.b_2,
			editable: Editable?,
			length: Int,
			length2: Int,
			inCodePoints: Boolean
		): Boolean {
			var startCursorPos = -1
			var endCursorPos = -1
			if (editable == null || length < 0 || length2 < 0) return false
			val start = Selection.getSelectionStart(editable)
			val end = Selection.getSelectionEnd(editable)
			if (start == -1 || end == -1 || start != end) return false
			if (inCodePoints) {
				// Walk back by code points; an unpaired surrogate makes the range invalid.
				var remainingLengthToConsume = Math.max(length, 0)
				val editableLength = editable.length
				if (start >= 0 && editableLength >= start && remainingLengthToConsume >= 0) {
					var cursor = start
					var consideringLowSurrogate = false
					while (true) {
						if (remainingLengthToConsume == 0) {
							startCursorPos = cursor
							break
						}
						// Example: in "a😀b" with the cursor at 4 and length 2, the walk consumes
						// 'b', then the low and high surrogates, giving a start of 1.
						cursor--
						if (cursor < 0) {
							// Running out of text before the count is met clamps the start to 0,
							// unless the walk stopped between the halves of a pair.
							if (!consideringLowSurrogate) {
								startCursorPos = 0
							}
							break
						}
						val intendedCharToConsume = editable[cursor]
						if (consideringLowSurrogate) {
							if (!Character.isHighSurrogate(intendedCharToConsume)) break
							consideringLowSurrogate = false
							remainingLengthToConsume--
						} else if (!Character.isSurrogate(intendedCharToConsume)) {
							remainingLengthToConsume--
						} else if (Character.isHighSurrogate(intendedCharToConsume)) {
							break
						} else {
							consideringLowSurrogate = true
						}
					}
				}
				// Walk forward by code points in the same way.
				var remainingLengthToConsume2 = Math.max(length2, 0)
				val editableLength2 = editable.length
				if (end >= 0 && editableLength2 >= end && remainingLengthToConsume2 >= 0) {
					var cursor = end
					var consideringLowSurrogate2 = false
					while (true) {
						if (remainingLengthToConsume2 == 0) {
							endCursorPos = cursor
							break
						}
						// Reaching the end of the text clamps the end to its length, unless the
						// walk stopped inside a pair.
						if (cursor >= editableLength2) {
							if (!consideringLowSurrogate2) {
								endCursorPos = editableLength2
							}
							break
						}
						val intendedCharToConsume2 = editable[cursor]
						if (consideringLowSurrogate2) {
							if (!Character.isLowSurrogate(intendedCharToConsume2)) break
							consideringLowSurrogate2 = false
							remainingLengthToConsume2--
							cursor++
						} else if (!Character.isSurrogate(intendedCharToConsume2)) {
							remainingLengthToConsume2--
							cursor++
						} else if (Character.isLowSurrogate(intendedCharToConsume2)) {
							break
						} else {
							cursor++
							consideringLowSurrogate2 = true
						}
					}
				}
				// A walk that hits a broken surrogate pair leaves its position at -1, so nothing
				// is deleted.
				if (startCursorPos == -1 || endCursorPos == -1) return false
			} else {
				// Here lengths count UTF-16 chars and are clamped to the text bounds.
				startCursorPos = Math.max(start - length, 0)
				endCursorPos = Math.min(end + length2, editable.length)
			}
			val spans = editable.getSpans(startCursorPos, endCursorPos, o7.t_2::class.java)
			if (spans != null && spans.isNotEmpty()) {
				var newStart = startCursorPos
				var newEnd = endCursorPos
				// Spans may extend past the computed range, and the delete grows to their outer
				// edges.
				for (span in spans) {
					val start1 = editable.getSpanStart(span)
					val end1 = editable.getSpanEnd(span)
					newStart = Math.min(start1, newStart)
					newEnd = Math.max(end1, newEnd)
				}
				val finalStart = Math.max(newStart, 0)
				val finalEnd = Math.min(newEnd, editable.length)
				localInputConnection.beginBatchEdit()
				editable.delete(finalStart, finalEnd)
				localInputConnection.endBatchEdit()
				return true
			}
			return false
		}


// ModelMapper.a:
	override fun a(pair: io.realm.internal.m_2, result: Any?) {
		// Only these two listener kinds are supported. Anything else throws.
		when (val listener = (pair as io.realm.internal.j_2).b) {
			is io.realm.internal.k -> (listener.a as j40.a_2).a(result)
			is u0_2 -> (listener as j40.a_2).a(result)
			else -> throw RuntimeException("Unsupported listener type: $listener")
		}
	}


// ModelMapper.apply_2:
	override fun apply_2(target: Any?): Any? {
		return target
	}


// ModelMapper.createList:
	override fun createList(): Any {
		return ArrayList<Any>()
	}


// ModelMapper.g:
	override fun g(runnable: Runnable) {
	}


// ModelMapper.h:
	@Throws(JSONException::class)
	override fun h(avcC: yh.d_2, from: JSONObject): oh.b_2 {
		// The version is read but not used.
		from.optInt("settings_version", 0)
		val expiresAt: Int = from.optInt("cache_duration", (60 * 60))

		val uploadRate: Double =
			from.optDouble("on_demand_upload_rate_per_minute", 10.0)
		val backoffBase: Double = from.optDouble("on_demand_backoff_base", 1.2)
		val backoffStep: Int =
			from.optInt("on_demand_backoff_step_duration_seconds", 60)
		val sessionConfig: a1.d_2

		if (from.has("session")) {
			val session = from.getJSONObject("session")
			val maxCustomExceptionEvents =
				session.optInt("max_custom_exception_events", 8)
			sessionConfig = a1.d_2(maxCustomExceptionEvents)
		} else {
			// Without a "session" object the default of 8 applies.
			val maxCustomExceptionEvents =
				JSONObject().optInt("max_custom_exception_events", 8)
			sessionConfig = a1.d_2(maxCustomExceptionEvents)
		}

		val features = from.getJSONObject("features")
		val collectReports = features.optBoolean("collect_reports", true)
		val collectAnrs = features.optBoolean("collect_anrs", false)
		val collectBuildIds = features.optBoolean("collect_build_ids", false)

		val featuresConfig = oh.a_2(collectReports, collectAnrs, collectBuildIds)

		// An explicit expires_at is used as given. Otherwise expiry is cache_duration seconds from
		// now, so the 3600 default gives now + 3,600,000 ms.
		val expiresAtMs: Long = if (from.has("expires_at")) {
			from.optLong("expires_at")
		} else {
			expiresAt * 1000L + System.currentTimeMillis()
		}

		return oh.b_2(
			expiresAtMs, sessionConfig, featuresConfig,
			uploadRate, backoffBase, backoffStep
		)
	}


// ModelMapper.k:
	override fun k() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}


// ModelMapper.l:
	/**
	 * Codes 6 to 8 are logged as errors with data as the throwable, so data must then be null or a
	 * Throwable. Other codes log at debug level, and unlisted codes such as 9 log an empty
	 * message.
	 */
	override fun l(code: Int, data: Any?) {
		val message = when (code) {
			1 -> "RESULT_INSTALL_SUCCESS"
			2 -> "RESULT_ALREADY_INSTALLED"
			3 -> "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> "RESULT_NOT_WRITABLE"
			5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
			7 -> "RESULT_IO_EXCEPTION"
			8 -> "RESULT_PARSE_EXCEPTION"
			10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
			else -> ""
		}
		if (code != 6 && code != 7 && code != 8) {
			Log.d("ProfileInstaller", message)
			return
		}
		Log.e("ProfileInstaller", message, data as Throwable?)
	}


// ModelMapper.updateCardElevation:
	fun updateCardElevation(stampCard: hg.k, cardElevation: Float) {
		val background = stampCard.Y as q1.a_2
		val cardView = stampCard.Z as CardView
		val useCompatPadding: Boolean = cardView.getUseCompatPadding()
		val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()

		// The background is updated and redrawn only when the elevation or either padding flag
		// changed.
		if (cardElevation != background.e ||
			background.f != useCompatPadding ||
			background.g != preventCornerOverlap
		) {
			background.e = cardElevation
			background.f = useCompatPadding
			background.g = preventCornerOverlap
			background.b(null)
			background.invalidateSelf()
		}

		// Without compat padding no inset is applied.
		if (!cardView.useCompatPadding) {
			stampCard.y(0, 0, 0, 0)
			return
		}

		// Read back after the update so the new elevation is used. Insets are rounded up to whole
		// units.
		val background1 = stampCard.Y as q1.a_2
		val elevation = background1.e
		val radius = background1.a
		val horizontal = Math.ceil(
			q1.b_2.a(elevation, radius, cardView.preventCornerOverlap).toDouble()
		).toInt()
		val vertical = Math.ceil(
			q1.b_2.b(elevation, radius, cardView.preventCornerOverlap).toDouble()
		).toInt()

		stampCard.y(horizontal, vertical, horizontal, vertical)
	}


// ModelMapper.q:
	// Collapses repeated call sequences, keeping at most 10 repetitions of each.
	override fun q(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		// The map keeps the latest index of each frame, so a repeat is measured against its
		// nearest earlier occurrence. Example: frames A,B repeated 15 times (30 elements) give the
		// first A,B plus nine copied cycles, 20 elements in all, and the last five cycles are
		// dropped.
		val map = HashMap<StackTraceElement, Int>()
		val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
		var trimmedLength = 0
		var repeatCount = 1
		var index = 0
		while (index < elements.size) {
			val element = elements[index]
			val previousIndex = map[element]
			var lastIndex = index
			var repeated = false
			if (previousIndex != null) {
				val cycleLength = index - previousIndex
				// A candidate cycle is compared only when a full copy of it fits before the end of
				// the array.
				if (index + cycleLength <= elements.size) {
					var offset = 0
					while (offset < cycleLength && elements[previousIndex + offset] == elements[index + offset]) {
						offset++
					}
					if (offset >= cycleLength) {
						// The first occurrence went through the non-repeated path, so nine copies
						// here make ten in all. Later matching cycles are still skipped but no
						// longer copied.
						if (repeatCount < 10) {
							System.arraycopy(elements, index, trimmed, trimmedLength, cycleLength)
							trimmedLength += cycleLength
							repeatCount++
						}
						// Jump past the whole matched cycle, whether or not it was copied.
						lastIndex = cycleLength - 1 + index
						repeated = true
					}
				}
			}
			if (!repeated) {
				trimmed[trimmedLength] = elements[index]
				trimmedLength++
				repeatCount = 1
			}
			map[element] = index
			index = lastIndex + 1
		}
		val result = arrayOfNulls<StackTraceElement>(trimmedLength)
		System.arraycopy(trimmed, 0, result, 0, trimmedLength)
		// When nothing was dropped, the input array itself is returned rather than the trimmed
		// copy.
		@Suppress("UNCHECKED_CAST")
		return if (trimmedLength < elements.size) result as Array<StackTraceElement> else elements
	}


// ModelMapper.r:
	/**
	 * Runs the task at once on the calling thread.
	 */
	override fun r(runnable: Runnable) {
		runnable.run()
	}


// ModelMapper.request:
	override fun request(count: Long) {
	}


// ModelMapper.t:
	override fun t(runnable: Runnable, delay: Long) {
	}
