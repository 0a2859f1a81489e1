package com.google.android.gms.internal.measurement

/**
 * A base class shared by small value types that carry a fixed kind number given by each subclass
 * (device statuses, text keys). The number is kept as given.
 */
abstract class g4_2(private val kind: Int)
