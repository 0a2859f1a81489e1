@file:JvmName("UiUtilsKt")
@file:JvmMultifileClass

package app.ui.util

import com.google.firebase.analytics.FirebaseAnalytics

// The analytics event shorthands (UiUtilsKt to Java callers).

fun FirebaseAnalytics.logEvent(eventName: String) =
    logEvent(eventName, null)

fun FirebaseAnalytics.logEventWithParams(eventName: String, vararg parameters: Pair<String, Any?>) =
    logEvent(eventName, com.google.android.play.core.appupdate.b_2.q(*parameters))
