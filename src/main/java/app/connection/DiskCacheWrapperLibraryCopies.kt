// Copies of library internals that no code of the program calls, moved out of DiskCacheWrapper; left out of the build.
// Moved unchanged from app/connection/DiskCacheWrapper.kt (members of class DiskCacheWrapper, which implemented the Glide
// DiskCache interface wb.a_2 there): Glide's DiskLruCacheWrapper (get c, put d, getDiskCache), the Firebase measurement
// upload batch (the r3_2 constructor, addSample) and its preference cleanup (recordCleanupTime), and a WorkManager-style
// delayed-runnable tracker (cancelDelayed, postDelayed2). No code calls them; the program keeps the slow-interval companion.

import android.os.Handler
import android.util.Log
import androidx.compose.foundation.lazy.layout.m1_2
import com.google.android.gms.internal.measurement.z2_2
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import app.dalnora.core.m0_2
import r6.l
import layout.s
import app.util7.h_2
import xe.r3_2
import xe.x0_2


    constructor(service: r3_2) {
        budget = 0L
        store = null
        helper = null
        directory = null
        holder = service
    }

    /**
     * Returns null both on a cache miss and when the cache read throws IOException.
     */
    override fun c(key: sb.f_2): File? {
        val safeKey = (helper as m0_2).m(key)
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: $safeKey for for Key: $key")
        }
        try {
            val value = getDiskCache().x(safeKey)
            if (value != null) {
                return (value.Y as Array<File>)[0]
            }
        } catch (e: IOException) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e)
            }
        }
        return null
    }

    override fun d(key: sb.f_2, writer: l) {
        val safeKey = (helper as m0_2).m(key)
        val locker = store as s
        // The per-key lock is taken from the map or pool under the monitor of the store object, so
        // two puts for one key share the same lock.
        val writeLock = synchronized(locker) {
            var lock = (locker.Y as HashMap<String, wb.b_2>)[safeKey]
            if (lock == null) {
                val pool = locker.Z as jx.e_2
                lock = synchronized(pool.Y as ArrayDeque<*>) {
                    (pool.Y as ArrayDeque<*>).poll() as wb.b_2?
                }
                if (lock == null) {
                    lock = wb.b_2()
                }
                (locker.Y as HashMap<String, wb.b_2>)[safeKey] = lock
            }
            // Counts holders of this lock; the finally block below calls x with the same key for
            // every increment.
            lock.b++
            lock
        }
        writeLock.a.lock()
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: $safeKey for for Key: $key")
            }
            val editor: m1_2
            try {
                val cache = getDiskCache()
                // An existing entry means nothing is written; the early return still runs the
                // finally block.
                if (cache.x(safeKey) != null) {
                    return
                }
                // A null editor for this key is treated as another put already writing it.
                editor = cache.k(safeKey) ?: throw IllegalStateException("Had two simultaneous puts for: " + safeKey)
                try {
                    val file = editor.h()
                    if ((writer.Y as sb.c_2).d(writer.Z, file, writer.k0_3 as sb.i_2)) {
                        qb.c_2.a(editor.e as qb.c_2, editor, true)
                        editor.b = true
                    }
                } catch (e: Throwable) {
                    // Unless b was set, a() is called and its IOException is dropped, so the
                    // original exception is the one rethrown.
                    if (!editor.b) {
                        try {
                            editor.a()
                        } catch (ignored: IOException) {
                        }
                    }
                    throw e
                }
                // When the writer reports failure, b stays false and control reaches the a() call
                // below.
                if (editor.b) {
                    return
                }
            } catch (e: IOException) {
                if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                    Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e)
                }
                return
            }
            try {
                editor.a()
            } catch (ignored: IOException) {
            }
        } finally {
            (store as s).x(safeKey)
        }
    }

    /**
     * Synchronized so that holder is created only once, from directory and budget.
     */
    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): qb.c_2 {
        if (holder as qb.c_2? == null) {
            holder = qb.c_2.A(directory as File, budget)
        }
        return holder as qb.c_2
    }

    fun addSample(sampleId: Long, sample: z2_2): Boolean {
        if (store as ArrayList<*>? == null) {
            store = ArrayList<z2_2>()
        }
        if (directory as ArrayList<*>? == null) {
            directory = ArrayList<Long>()
        }
        val list = store as ArrayList<z2_2>
        // Samples join the batch only while their t() values fall in the same 3,600,000 bucket:
        // 7,199,999 gives 1 and 7,200,000 gives 2.
        if (list.isEmpty() || list[0].t() / 1000L / 60L / 60L == sample.t() / 1000L / 60L / 60L) {
            val size = budget + sample.j()
            val service = holder as r3_2
            // With this flag set, the first sample of an empty batch is added without the size
            // check.
            if (service.e0().j0(null, xe.z_2.d1)) {
                if (list.isNotEmpty()) {
                    service.e0()
                    if (size >= Math.max(0, xe.z_2.j.a(null) as Int)) return false
                }
            } else {
                service.e0()
                if (size >= Math.max(0, xe.z_2.j.a(null) as Int)) return false
            }
            budget = size
            list.add(sample)
            (directory as ArrayList<Long>).add(sampleId)
            val count = list.size
            service.e0()
            // Returns false once the count reaches the limit, even though this sample was already
            // added.
            if (count < Math.max(1, xe.z_2.k.a(null) as Int)) return true
        }
        return false
    }

    /**
     * Here the fields hold preference keys: two are cleared, and the third gets the current time.
     * apply() writes asynchronously.
     */
    fun recordCleanupTime() {
        val prefs = holder as x0_2
        prefs.Z()
        val now = System.currentTimeMillis()
        val edit = prefs.d0().edit()
        edit.remove(directory as String)
        edit.remove(store as String)
        edit.putLong(helper as String, now)
        edit.apply()
    }

    fun cancelDelayed(token: h_2) {
        val runnable = synchronized(holder!!) {
            (store as LinkedHashMap<*, *>).remove(token) as Runnable?
        }
        if (runnable != null) {
            ((helper as jx.e_2).Y as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * The runnable is stored before posting so cancelDelayed can find it; budget is the delay in
     * milliseconds.
     */
    fun postDelayed2(token: h_2) {
        val runnable = s0.f_2(7, this, token)
        synchronized(holder!!) {
            (store as LinkedHashMap<h_2, Runnable>)[token] = runnable
        }
        val scheduler = helper as jx.e_2
        val delay = budget
        (scheduler.Y as Handler).postDelayed(runnable, delay)
    }

