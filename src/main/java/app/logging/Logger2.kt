package app.logging

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Process
import android.util.Log
import c40.LogTag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Suppress("NOTHING_TO_INLINE")
object Logger2 {
	/** This should be initialized at startup */
	lateinit var fileLogWriter: LogTag
	lateinit var lifecycleFileLogWriter: LogTag

	/** Whether log output is written */
	@JvmStatic
	var enabled: Boolean = false

	var crashlytics: FirebaseCrashlytics? = null

	/** The main log file set; the same writer as [fileLogWriter]. */
	var mainLogger: LogTag
		get() = fileLogWriter
		set(value) { fileLogWriter = value }

	/** The lifecycle log file set; the same writer as [lifecycleFileLogWriter]. */
	var lifecycleLogger: LogTag
		get() = lifecycleFileLogWriter
		set(value) { lifecycleFileLogWriter = value }

	/** Where log lines and logged throwables are also reported; the same as [crashlytics]. */
	var crashReporter: FirebaseCrashlytics?
		get() = crashlytics
		set(value) { crashlytics = value }

	/** Set once the writers are in place; the same switch as [enabled]. */
	var initialized: Boolean
		get() = enabled
		set(value) { enabled = value }

	@JvmStatic
	@Suppress("NOTHING_TO_INLINE")
	inline fun isLoggable(priority: Int): Boolean {
		// VERBOSE falls below DEBUG, so verbose messages are always dropped.
		return priority >= Log.DEBUG
	}

	@JvmStatic
	fun logWithError(logLevel: Int, tag: String?, msg: String?, res: Throwable?, vararg args: Any?) {
		writeLog(logLevel, tag, msg, res, * args)
	}

	@JvmStatic
	fun logWithArgs(logLevel: Int, tag: String?, msg: String?, vararg args: Any?) {
		writeLog(logLevel, tag, msg, null, * args)
	}

	@JvmStatic
	fun logWithCaller(logLevel: Int, msg: String?, res: Throwable?) {
		// The first stack frame outside the logging classes names the caller
		val excludeClasses=LogCallerFilter.ignoredClassNames
		val trace=Throwable().getStackTrace()
		// Throws NoSuchElementException if every frame belongs to an excluded class.
		val caller=trace.first{ it.className !in excludeClasses }
		writeLog(
			logLevel,
			caller.className.substringBefore('$'),
			msg,
			res
		)
	}

	@JvmStatic
	fun writeLog(logLevel: Int, tag: String?, msg: String?, res: Throwable?, vararg args: Any?){
		if (!enabled || !isLoggable(logLevel)) return

		val text = when {
			msg != null && !msg.isBlank() -> {
				val r = if (args.isNotEmpty()) {
					// Formatting runs only when args are given, so a bare '%' in msg stays
					// literal.
					String.format(Locale.US, msg, * args)
				} else {
					msg
				}

				r + (if (res != null) "\n" + res.stackTraceToString() else "")
			}

			res != null -> res.stackTraceToString()
			else -> {
				// Nothing is written when the message is null or blank and no throwable is given.
				return
			}
		}

		val l = when (logLevel) {
			Log.VERBOSE -> "V"
			Log.DEBUG -> "D"
			Log.INFO -> "I"
			Log.WARN -> "W"
			Log.ERROR -> "E"
			else -> "WTF"
		}

		// A null or blank tag is written as "None".
		val t = tag?.takeUnless{ it.isBlank() }.orEmpty().ifEmpty { "None" }

		crashlytics?.run{
			// The reporter stamps each line with the time since its start.
			log(String.format(Locale.US, "%5d, %5d | %s/%s: %s", Process.myPid(), Process.myTid(), l, t, text))
			if (res != null) recordException(res)
		}

		val now = Date()
		val structuredText = String.format(
			Locale.US, "%s | %5d, %5d | %s/%s: %s", synchronized(dateFormat) { dateFormat.format(now) }, Process.myPid(), Process.myTid(), l, t, text
		)
		// fileLogWriter must be initialized before logging is enabled, or this read throws.
		val fileHandler: Handler = fileLogWriter.shared as Handler
		fileHandler.sendMessage(fileHandler.obtainMessage(0, structuredText))

		// Lifecycle lines go to both the main and the lifecycle file; lifecycleFileLogWriter is
		// read only here.
		if (tag == "Lifecycle") {
			val lifecycleHandler: Handler = lifecycleFileLogWriter.shared as Handler
			lifecycleHandler.sendMessage(lifecycleHandler.obtainMessage(0, structuredText))
		}
	}

	/* ---------- Shared ---------- */
	val dateFormat = SimpleDateFormat("MM.dd HH:mm:ss.SSS '(UTC)'", Locale.US).also { it.timeZone = TimeZone.getTimeZone("UTC") }

	@JvmStatic
	fun setUserInfo(timeGmtMillis: Long, userId: String) {
		crashlytics?.let {
			it.setUserId(userId)
			val s = timeGmtMillis.toString()
			it.setCustomKey("session", s)
		}
	}

	/** Names the signed-in account in crash reports: its session and its user id. */
	@JvmStatic
	fun setUser(sessionId: Long, userId: String) = setUserInfo(sessionId, userId)

	/* ---------- Short forms ---------- */

	/** Logs [msg] and [error] at [priority], tagged with the calling class. */
	@JvmStatic
	fun log(priority: Int, msg: String?, error: Throwable?) = logWithCaller(priority, msg, error)

	/** Same as [log]; kept for the callers that name the level first. */
	@JvmStatic
	fun debugf(priority: Int, msg: String?, error: Throwable?) = logWithCaller(priority, msg, error)

	/** Logs [msg] at [priority] under [tag]. */
	@JvmStatic
	fun logTagged(priority: Int, tag: String?, msg: String?) = writeLog(priority, tag, msg, null)

	@JvmStatic
	fun debug(tag: String?, msg: String?) = writeLog(Log.DEBUG, tag, msg, null)

	@JvmStatic
	fun warn(tag: String?, msg: String?) = writeLog(Log.WARN, tag, msg, null)

	/** Logs the built message at DEBUG, tagged with the calling class; [msg] runs only when DEBUG is logged. */
	inline fun d(msg: () -> String) {
		if (isLoggable(Log.DEBUG)) logWithCaller(Log.DEBUG, msg(), null)
	}

	inline fun w(error: Throwable?, msg: () -> String) {
		if (isLoggable(Log.WARN)) logWithCaller(Log.WARN, msg(), error)
	}

	inline fun e(error: Throwable?, msg: () -> String) {
		if (isLoggable(Log.ERROR)) logWithCaller(Log.ERROR, msg(), error)
	}

	/** Logs only the throwable at ERROR. */
	fun e(error: Throwable?) {
		if (isLoggable(Log.ERROR)) logWithCaller(Log.ERROR, null, error)
	}

	/** The first locale of [context]'s configuration. */
	@JvmStatic
	fun localeOf(context: Context): Locale {
		val configuration = context.resources.configuration
		return if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else @Suppress("DEPRECATION") configuration.locale
	}
}
