@file:JvmName("DalnoraUiUtilsKt")
@file:JvmMultifileClass

package app.ui.util

import com.google.firebase.analytics.FirebaseAnalytics

// Part of the DalnoraUiUtilsKt helpers: the analytics event shorthands.

fun FirebaseAnalytics.logEvent(eventName: String) =
    logEvent(eventName, null)

fun FirebaseAnalytics.logEventWithParams(eventName: String, vararg parameters: Pair<String, Any?>) =
    logEvent(eventName, com.google.android.play.core.appupdate.b_2.q(*parameters))
