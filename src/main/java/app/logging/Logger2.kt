package app.logging

import android.os.Handler
import android.os.Process
import android.util.Log
import androidx.appcompat.app.d_2
import c1.c0_2
import c40.LogTag
import ch.c_2
import app.dispatch.o_2
import app.dispatch.p_2
import mn.b0
import mn.r0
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
	var enabled: Boolean = false

	var crashlytics: c_2? = null

	@Suppress("NOTHING_TO_INLINE")
	inline fun isLoggable(priority: Int): Boolean {
		// VERBOSE falls below DEBUG, so verbose messages are always dropped.
		return priority >= Log.DEBUG
	}

	fun logWithError(logLevel: Int, tag: String?, msg: String?, res: Throwable?, vararg args: Any?) {
		writeLog(logLevel, tag, msg, res, * args)
	}

	fun logWithArgs(logLevel: Int, tag: String?, msg: String?, vararg args: Any?) {
		writeLog(logLevel, tag, msg, null, * args)
	}

	fun logWithCaller(logLevel: Int, msg: String?, res: Throwable?) {
		// The first stack frame outside the logging classes names the caller
		val excludeClasses=LogCallerFilter.ignoredClassNames
		val trace=Throwable().getStackTrace()
		// Throws NoSuchElementException if every frame belongs to an excluded class.
		val caller=trace.first{ it.className !in excludeClasses }
		writeLog(
			logLevel,
			caller.className.r0('$'),
			msg,
			res
		)
	}

	fun writeLog(logLevel: Int, tag: String?, msg: String?, res: Throwable?, vararg args: Any?){
		if (!enabled || !isLoggable(logLevel)) return

		val text = when {
			msg != null && !msg.b0() -> {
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
		val t = tag?.takeUnless{ it.b0() }.orEmpty().ifEmpty { "None" }

		crashlytics?.run{
			val core = a
			val m = String.format(Locale.US, "%5d, %5d | %s/%s: %s", Process.myPid(), Process.myTid(), l, t, text)
			val c = System.currentTimeMillis() - core.d
			core.o.a.a(p_2(core, c, m, 0))
			if (res != null) core.o.a.a(c0_2(core, res))
		}

		val now = Date()
		val structuredText = String.format(
			Locale.US, "%s | %5d, %5d | %s/%s: %s", dateFormat.format(now), Process.myPid(), Process.myTid(), l, t, text
		)
		// fileLogWriter must be initialized before logging is enabled, or this read throws.
		val fileHandler: Handler = fileLogWriter.shared as d_2
		fileHandler.sendMessage(fileHandler.obtainMessage(0, structuredText))

		// Lifecycle lines go to both the main and the lifecycle file; lifecycleFileLogWriter is
		// read only here.
		if (tag == "Lifecycle") {
			val lifecycleHandler: Handler = lifecycleFileLogWriter.shared as d_2
			lifecycleHandler.sendMessage(lifecycleHandler.obtainMessage(0, structuredText))
		}
	}

	/* ---------- Shared ---------- */
	val dateFormat = SimpleDateFormat("MM.dd HH:mm:ss.SSS '(UTC)'", Locale.US).also { it.timeZone = TimeZone.getTimeZone("UTC") }

	fun setUserInfo(timeGmtMillis: Long, userId: String) {
		crashlytics?.let {
			val core = it.a
			core.o.a.a(o_2(core, userId, 0))
			val s = timeGmtMillis.toString()
			core.o.a.a(o_2(core, s, 1))
		}
	}
}
