
/*
 * Collects stateless static helpers under one companion. The permission checks all reduce to z,
 * and the ApiResult mappers D, E and F rebuild a result of the same kind, running the function on
 * one side only. The af.q_2 helpers share one pattern: a listener or waiter is registered through
 * f, e and a with af.i_2.b, and O reads the outcome once the object reports it is finished. o and
 * n create af.q_2 objects that already hold a result or an exception, and M and N return these for
 * empty input. No mutable state is shared, so the helpers may be called in any order.
 */
package com.bumptech.glide

import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewParent


import details.Owns as OwnedAccess
import details.Unowned as PrivateAccess
import details.SharedWithMe as SharedAccess

import app.device4.ScreenHelpers
import app.dalnora.connection.DalnoraModel as DalnoraProductType

import app.device2.TypedHolder as UserSession


import net.dalnora.app.R





import app.share2.ShareListPublisher as ShareQueryInteractor

import details.OwnershipState as ItemAccess

import app.dalnora.info.DalnoraDetails as ItemDetails

import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException





import app.api.ApiEvent as ItemModel

import net.dalnora.domain.item.ItemId






import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess


import app.model.ShareItem as ItemShare





/**
 * The program's merged helper: static helpers (permissions, tasks, results, layout constraints,
 * formatting) and the base of a few small classes that extend it (response handlers, list
 * positions).
 */
abstract class d_2 {
    companion object {
        const val a_4 = 0

        const val b = 0

        const val c = 0

        const val d = 0

        /**
         * Activity recognition is checked only from API 29; lower levels return true without any
         * check.
         */
        @JvmStatic
        fun A(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return z(context, "android.permission.ACTIVITY_RECOGNITION")
            }
            return true
        }

        /**
         * Only the success value passes through function, and a failure is rebuilt with the same
         * error without calling it; e.g. success 2 with a function multiplying by 10 gives success
         * 20.
         */
        @JvmStatic
        fun D(
            result: ApiResult,
            function: (Any?) -> Any?,
        ): ApiResult {
            return when (result) {
                is ApiResultSuccess -> {
                    ApiResultSuccess(function.invoke(result.value))
                }

                is ApiResultFailure -> {
                    ApiResultFailure(result.error)
                }
            }
        }

        /**
         * Works the other way round from D: a success value is copied unchanged into a new
         * success, and only the error of a failure passes through function.
         */
        @JvmStatic
        fun E(
            result: ApiResult,
            function: (Any?) -> Any?,
        ): ApiResult {
            return when (result) {
                is ApiResultSuccess -> {
                    ApiResultSuccess(result.value)
                }

                is ApiResultFailure -> {
                    ApiResultFailure(function.invoke(result.error))
                }
            }
        }

        /**
         * Suspending form of E, so function may itself suspend and the caller must be inside a
         * coroutine.
         */
        @JvmStatic
        suspend fun F(
            result: ApiResult,
            function: suspend (Any?) -> Any?,
        ): ApiResult {
            return when (result) {
                is ApiResultSuccess -> {
                    ApiResultSuccess(result.value)
                }

                is ApiResultFailure -> {
                    ApiResultFailure(function.invoke(result.error))
                }
            }
        }

        /**
         * Writes the short big-endian, high byte first; e.g. 0x1234 gives [0x12, 0x34] and -1
         * gives [-1, -1].
         */
        @JvmStatic
        fun J(value: Short): ByteArray {
            return byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())
        }

        /**
         * Produces uppercase hex; e.g. 255 gives FF, 4095 gives FFF and then 0FFF, and 0 gives 0
         * and then 00.
         */
        @JvmStatic
        fun K(value: Long): String {
            val upperCase = value.toString(16).uppercase(Locale.ROOT)
            // Pads to an even number of hex digits.
            return if (upperCase.length % 2 == 1) "0" + upperCase else upperCase
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun M(tasks: List<af.q_2?>?): af.q_2 {
            // Null or empty input returns an object already holding null, so no listener is
            // created.
            if (tasks != null && !tasks.isEmpty()) {
                val iterator = tasks.iterator()
                // Every element is checked before any listener is attached, so a null anywhere
                // throws with nothing registered.
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val combined = af.q_2()
                // One listener, built from the element count and the combined object, is attached
                // to every element through f, e and a, all on af.i_2.b.
                val listener = af.k(tasks.size, combined)
                for (task in tasks as List<af.q_2>) {
                    val executor = af.i_2.b
                    task.f(executor, listener)
                    task.e(executor, listener)
                    task.a(executor, listener)
                }
                return combined
            }
            return o(null)
        }

        @JvmStatic
        fun N(vararg tasks: af.q_2): af.q_2 {
            // With no arguments the result already holds an empty list; otherwise M's combined
            // object is chained through h on af.i_2.a with an af.r_2 built from the same list.
            if (tasks.size == 0) {
                return o(Collections.EMPTY_LIST)
            }
            val list = Arrays.asList(*tasks)
            val executor = af.i_2.a
            if (list != null && !list.isEmpty()) {
                return M(list).h(executor, af.r_2(list))
            }
            return o(Collections.EMPTY_LIST)
        }

        /**
         * l() is checked before d: if l() is true, j() is returned; otherwise a set d flag gives
         * CancellationException; otherwise i() is wrapped in ExecutionException.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun O(task: af.q_2): Any? {
            if (task.l()) {
                return task.j()
            }
            if (task.d) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.i())
        }

        /**
         * Returns true for every value from -64 to 127 and false for every value from -128 to -65;
         * e.g. -65 gives false and 0 gives true.
         */
        @JvmStatic
        fun P(value: Byte): Boolean {
            return value > -65
        }

        /**
         * From API 31 both Bluetooth permissions must be granted; below that level it returns true
         * with no check.
         */
        @JvmStatic
        fun e(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 31) {
                return z(context, "android.permission.BLUETOOTH_SCAN") && z(context, "android.permission.BLUETOOTH_CONNECT")
            }
            return true
        }

        /**
         * Blocks the calling thread until the object is done and then reads it through O; the main
         * thread and a looper thread named GoogleApiHandler are rejected before anything else.
         */
        @JvmStatic
        fun f(task: af.q_2): Any? {
            com.google.android.gms.common.internal.Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            com.google.android.gms.common.internal.w_2.j(task, "Task must not be null")
            // An object that is already done skips the waiter and is read at once.
            if (task.k()) {
                return O(task)
            }
            val waiter = af.j_2(0)
            val executor = af.i_2.b
            // The waiter is registered through f, e and a like M's listener, and the thread then
            // waits on waiter.Y with no time limit.
            task.f(executor, waiter)
            task.e(executor, waiter)
            task.a(executor, waiter)
            waiter.Y.await()
            return O(task)
        }

        /**
         * Same as f but waits at most timeout in unit; if waiter.Y.await returns false, a
         * TimeoutException is thrown and the object is left unread.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun g(task: af.q_2, timeout: Long, unit: TimeUnit): Any? {
            com.google.android.gms.common.internal.Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            com.google.android.gms.common.internal.w_2.j(task, "Task must not be null")
            com.google.android.gms.common.internal.w_2.j(unit, "TimeUnit must not be null")
            if (task.k()) {
                return O(task)
            }
            val waiter = af.j_2(0)
            val executor = af.i_2.b
            task.f(executor, waiter)
            task.e(executor, waiter)
            task.a(executor, waiter)
            if (!waiter.Y.await(timeout, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return O(task)
        }

        /**
         * Returns the new object after handing executor an m0.i_2 built from 8, the object and
         * callable; this method itself never waits on the object.
         */
        @JvmStatic
        fun i(executor: Executor, callable: Callable<*>): af.q_2 {
            com.google.android.gms.common.internal.w_2.j(executor, "Executor must not be null")
            val task = af.q_2()
            executor.execute(m0.i_2(8, task, callable))
            return task
        }

        @JvmStatic
        fun j(expectedLength: Long?, receivedLength: Long, method: io.ktor.http.HttpMethod) {
            // Checks only when a length is known and non-negative and the method is not HEAD; e.g.
            // expected 100 with 90 received throws, while null or -1 passes whatever was received.
            if (expectedLength != null && expectedLength >= 0L && method != io.ktor.http.HttpMethod.Head) {
                if (expectedLength != receivedLength) {
                    throw IllegalStateException(
                        "Content-Length mismatch: expected $expectedLength bytes, but received $receivedLength bytes"
                    )
                }
                return
            }
        }

        /**
         * Returns a new object that has already been given exception through q.
         */
        @JvmStatic
        fun n(exception: Exception): af.q_2 {
            val task = af.q_2()
            task.q(exception)
            return task
        }

        /**
         * Returns a new object that has already been given result through o; M and N use this for
         * empty input.
         */
        @JvmStatic
        fun o(result: Any?): af.q_2 {
            val task = af.q_2()
            task.o(result)
            return task
        }

        /**
         * Rounds half away from zero into the largest unit that fits; the 999500 cut-offs stop
         * rounding from producing 1000 of the smaller unit. E.g. 999499 ns gives (999499+500)/1000
         * = 999 µs, 999500 gives 1 ms, and -1500 gives (-1500-500)/1000 = -2 µs.
         */
        @JvmStatic
        fun p(nanos: Long): String {
            val formatted = if (nanos <= -999500000L) {
                "${(nanos - 500000000) / 1000000000} s "
            } else if (nanos <= -999500L) {
                "${(nanos - 500000) / 1000000} ms"
            } else if (nanos <= 0L) {
                "${(nanos - 500) / 1000} \u00b5s"
            } else if (nanos < 999500L) {
                "${(nanos + 500) / 1000} \u00b5s"
            } else if (nanos < 999500000L) {
                "${(nanos + 500000) / 1000000} ms"
            } else {
                "${(nanos + 500000000) / 1000000000} s "
            }
            // %6s left-pads to a width of six, so 0 ns becomes two spaces followed by 0 µs; the
            // seconds text carries a trailing space so it matches ms in length.
            return String.format("%6s", formatted)
        }

        /**
         * Owner access takes priority over recipient access across all shares of id; with no share
         * for id, or no current user, the result is PrivateAccess.
         */
        @JvmStatic
        fun r(id: ItemId?, session: UserSession, shareQueryInteractor: ShareQueryInteractor): ItemAccess {
            // All shares are collected on every call and filtered here by itemId, so a null id
            // matches the shares whose itemId is null.
            val shares = shareQueryInteractor.collectShares()
            val itemShares = ArrayList<ItemShare>()
            for (share in shares) {
                if (share.itemId == id) {
                    itemShares.add(share)
                }
            }
            if (!itemShares.isEmpty()) {
                val userId = session.currentDeviceInfo()
                if (userId != null) {
                    for (share in itemShares) {
                        if (share.ownerId == userId) {
                            return OwnedAccess
                        }
                    }
                    for (share in itemShares) {
                        if (share.recipientId == userId) {
                            return SharedAccess
                        }
                    }
                }
            }
            return PrivateAccess
        }

        /**
         * The view_tree_disjoint_parent tag is used only when the view has no direct parent; a tag
         * of any other type gives null.
         */
        @JvmStatic
        fun s(view: View): ViewParent? {
            val directParent = view.parent
            if (directParent != null) {
                return directParent
            }
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun t(details: ItemDetails): ItemModel {
            val code = details.hardware.modelCode
            // A model code of 0 is derived from the product type. Ordinals not listed, and codes matching
            // no entry, become DALNORA.
            if (code == 0L) {
                return when (ScreenHelpers.toProductType(details)) {
                    DalnoraProductType.LOOP -> ItemModel.LOOP
                    DalnoraProductType.LOOP_MERCEDES_BENZ -> ItemModel.LOOP_MERCEDES_BENZ
                    DalnoraProductType.CARD -> ItemModel.CARD
                    DalnoraProductType.CARD_V2 -> ItemModel.CARD_V2
                    else -> ItemModel.DALNORA
                }
            }
            // firstOrNull takes the earliest declared entry whose code equals the value, so if two
            // entries share a code, the first one wins.
            return ItemModel.entries.firstOrNull { it.code == code.toInt() } ?: ItemModel.DALNORA
        }

        /**
         * Background location is checked only from API 29; lower levels return true.
         */
        @JvmStatic
        fun u(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return z(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
            }
            return true
        }

        @JvmStatic
        fun v(context: Context): Boolean {
            return z(context, "android.permission.ACCESS_COARSE_LOCATION")
        }

        @JvmStatic
        fun w(context: Context): Boolean {
            return z(context, "android.permission.ACCESS_FINE_LOCATION")
        }

        /**
         * Both fine and coarse location must be granted; fine is checked first, and coarse is not
         * checked if fine is denied.
         */
        @JvmStatic
        fun x(context: Context): Boolean {
            return w(context) && v(context)
        }

        /**
         * The notification permission is checked only from API 33; lower levels return true.
         */
        @JvmStatic
        fun y(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 33) {
                return z(context, "android.permission.POST_NOTIFICATIONS")
            }
            return true
        }

        /**
         * checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, for a granted
         * permission, so any other result gives false.
         */
        @JvmStatic
        fun z(context: Context, permission: String): Boolean {
            return context.checkSelfPermission(permission) == 0
        }
    }
}
