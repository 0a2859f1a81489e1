@file:JvmName("DateDurations")

package com.google.android.gms.internal.measurement

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The date as time since the epoch, to compare with other epoch-based durations. */
fun y(date: Date): Duration = date.time.milliseconds
