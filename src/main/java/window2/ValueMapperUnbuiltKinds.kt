// Kinds of ValueMapper that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Only MainApplication builds ValueMapper, as ValueMapper(4) (imported as IndexedFilePredicate); nothing calls the
// ConfigOwner constructor. Kinds 16 and 18-28 plus the IntPair fallback are copies of Compose animation internals.

package window2

import androidx.datastore.preferences.protobuf.j1_2

import anim.AnimationHandle
import anim.SeekObservation
import anim.SeekableState
import anim.Vector1
import anim.Vector2

import app.image.options.HashMixer

import app.lazy.LazyValue
import app.lazy.MissingImplementationError
import app.lazy.UnitValue

import app.logging.Logger2

import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction

import app.units.IntPair
import app.units.Length
import app.units.LengthPair

import callbacks.CallbackArgument

import config.ConfigOwner
import config.ConfigSpec

import geometry.PackedExtent
import geometry.PackedPoint

import imageload.LoadFailure
import imageload.LoadResult

import java.io.File

import jsonconfig.JsonOptions

import listbuilding.GrowableList

import listing.emptyIfNoItems

import navigation.NavigateOptions

import app.ble.task.StateObserver

import sqlite.DbStatement

import text.hasPrefix

// From class window2.ValueMapper:
    /**
     * Building from a ConfigOwner always selects type 7, whose invoke throws
     * MissingImplementationError.
     */
    public constructor(owner: ConfigOwner) : this(7)

// From ValueMapper.invoke, when (type):
            0 -> {
                return o as AuthError
            }
            1 -> {
                (o as NavigateOptions)
                return UnitValue.unit
            }
            2 -> {
                val result = (o as LoadResult)
                // Only failures are logged, and only when level 6 is loggable. Every outcome
                // returns unit.
                if (result is LoadFailure) {
                    val throwable = result.details.throwable
                    if (Logger2.isLoggable(6)) {
                        Logger2.log(6, "Loading image failed.", throwable)
                    }
                }
                return UnitValue.unit
            }
            3 -> {
                val options = (o as NavigateOptions)
                options.singleTop = true
                return UnitValue.unit
            }
            5 -> {
                (o as NavigateOptions)
                return UnitValue.unit
            }
            6 -> {
                (o as CallbackArgument?)
                return UnitValue.unit
            }
            7 -> {
                (o as ConfigSpec)
                throw MissingImplementationError()
            }
            9 -> {
                val statement = (o as DbStatement)

                val list = GrowableList<Int>()
                // Collects column 0 of every remaining row. Each long is narrowed with toInt, so
                // values outside the Int range wrap.
                while (statement.step()) {
                    list.add(statement.getLong(0).toInt())
                }
                return list.emptyIfNoItems()
            }
            12 -> {
                (o as NavigateOptions)
                return UnitValue.unit
            }
            13 -> {
                (o as NavigateOptions)
                return UnitValue.unit
            }
            14 -> {
                val options = (o as JsonOptions)
                options.relaxedParsing = true
                options.skipUnknown = true
                return UnitValue.unit
            }
            15 -> {
                (o as AnimationHandle?)
                return UnitValue.unit
            }
            16 -> {
                // Re-reads the total duration and updates the active seek if it changed.
                val state = (o as SeekableState)
                val previousDuration = state.totalDurationNanos
                ((SeekObservation.observer as LazyValue<*>).value as StateObserver)
                    .observe(state, SeekObservation.onChange, state.durationUpdater)
                val newDuration = state.totalDurationNanos
                if (previousDuration != newDuration) {
                    val seek = state.currentSeek
                    if (seek != null) {
                        // A seek that starts past the new duration cannot continue, so it goes to
                        // onSeekOutOfRange.
                        if (seek.startNanos > newDuration) {
                            state.onSeekOutOfRange()
                        } else {
                            seek.durationNanos = newDuration
                            if (seek.target == null) {
                                // This is the fraction of the new total not covered at the curve
                                // start. With valueAt(0) = 0.25 and a total of 400 ns, 300.0 is
                                // passed to j1_2.H.
                                seek.remainingNanos =
                                    j1_2.H((1.0 - seek.curve.valueAt(0)) * state.totalDurationNanos)
                            }
                        }
                    } else if (newDuration != 0L) {
                        // With no active seek, a duration that became nonzero triggers
                        // onDurationAvailable.
                        state.onDurationAvailable()
                    }
                }
                return UnitValue.unit
            }
            17 -> {
                (o as ThunkFunction).invoke()
                return UnitValue.unit
            }
            18 -> {
                return Vector1(o as Float)
            }
            19 -> {
                return Vector1((o as Int).toFloat())
            }
            20 -> {
                // toInt truncates toward zero: 2.9f becomes 2, -2.9f becomes -2, and NaN becomes
                // 0.
                return (o as Vector1).value.toInt()
            }
            21 -> {
                val length = (o as Length)
                return Vector1(length.value)
            }
            22 -> {
                return Length((o as Vector1).value)
            }
            23 -> {
                // Unpacks the two floats stored in the high and low 32 bits.
                val pair = (o as LengthPair)
                return Vector2(
                    Float.fromBits((pair.packed shr 32).toInt()),
                    Float.fromBits((pair.packed and 0xffffffffL).toInt())
                )
            }
            24 -> {
                // Packs both floats into one long, first in the high 32 bits.
                val vector = (o as Vector2)
                // Raw bits keep NaN payloads and the sign of zero. The mask stops v2's sign
                // extension from overwriting v1. For example, -1f has bits 0xBF800000, which
                // without the mask would widen to 0xFFFFFFFFBF800000.
                val packed = (vector.v1.toRawBits().toLong() shl 32) or
                    (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return LengthPair(packed)
            }
            25 -> {
                val extent = (o as PackedExtent)
                // This uses the same high/low layout as LengthPair, so packing and then unpacking
                // returns identical bits.
                return Vector2(
                    Float.fromBits((extent.packed shr 32).toInt()),
                    Float.fromBits((extent.packed and 0xffffffffL).toInt())
                )
            }
            26 -> {
                val vector = (o as Vector2)
                val packed = (vector.v1.toRawBits().toLong() shl 32) or
                    (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return PackedExtent(packed)
            }
            27 -> {
                val point = (o as PackedPoint)
                return Vector2(
                    Float.fromBits((point.packed shr 32).toInt()),
                    Float.fromBits((point.packed and 0xffffffffL).toInt())
                )
            }
            28 -> {
                val vector = (o as Vector2)
                val packed = (vector.v1.toRawBits().toLong() shl 32) or
                    (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return PackedPoint(packed)
            }
            else -> {
                // Unpacks the two ints stored in the high and low 32 bits.
                val intPair = (o as IntPair)
                // Any unlisted type, including negatives and values above 28, lands here. The low
                // word is read as a signed Int, so 0x00000000FFFFFFFF unpacks to (0, -1).
                val packed = intPair.packed
                return Vector2(
                    (packed shr 32).toInt().toFloat(),
                    (packed and 0xffffffffL).toInt().toFloat()
                )
            }
