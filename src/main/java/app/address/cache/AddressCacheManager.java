/*
 * Manages a directory of cached address files and serves LocationCache fetch and store by running
 * coroutine bodies on the injected dispatcher through CoroutineLauncher.withContext. listFileNames
 * creates or repairs the directory before each listing, so the two static maintenance routines
 * always work on an existing directory. deleteExpiredFiles removes files older than maxAge by
 * modification time. trimCache deletes files from the front of a sorted listing once the count
 * exceeds maxEntries plus trimThreshold. The constructor launches a coroutine on the given scope
 * immediately.
 */
package app.address.cache;

import android.content.Context;

import androidx.compose.runtime.e3_2;
import androidx.coordinatorlayout.widget.g_2;
import androidx.datastore.preferences.protobuf.j1_2;

import api.ApiResult;
import app.address.Address;
import app.address.AddressMetadata;
import caching.LocationCache;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.IterableUtils;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import app.coroutine6.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import lambdas.ReadCharacteristicContinuation;
import app.coroutines.StateMachineCoroutine;
import app.coroutines.SwitchedFactory;
import app.lazy.LazyValue;
import app.sync.CacheMutex;
import locks.PlaybackMutexFactory;
import app.logging.Logger2;
import c40.LogTag;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddressCacheManager implements LocationCache {

    public final CacheMutex mutex;
    public final Context context;
    /**
     * Holds the dispatcher passed as the third constructor argument, not a scope, and fetch and
     * store switch to it.
     */
    public final CoroutineDispatcher scope;
    public final int maxEntries;
    public final int trimThreshold;
    public final long maxAge;
    public final LazyValue cacheDirectory;

    public AddressCacheManager(Context context, CoroutineScope coroutineScope, CoroutineDispatcher coroutineScopeA) {
        long timeMillis = LocationCacheKeys.ttlMillis;
        this.context = context;
        this.scope = coroutineScopeA;
        this.maxEntries = 100;
        // (int)(100 * 0.2) = 20 files of slack, so trimCache acts only above 120 files.
        this.trimThreshold = (int) (maxEntries * 0.2);
        this.maxAge = timeMillis;
        this.cacheDirectory = j1_2.B(new SwitchedFactory(this, 20));
        this.mutex = PlaybackMutexFactory.newMutex();
        CoroutineLauncher.launch(coroutineScope, coroutineScopeA, null, new ReadCharacteristicContinuation(
                this, null), 2);
    }

    public final File getCacheDirectory() {
        return (File) this.cacheDirectory.getValue();
    }

    /**
     * Returns bare names, not paths, so callers rebuild File objects against getCacheDirectory.
     */
    public final List listFileNames() {
        File cacheDirectory = getCacheDirectory();
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        } else if (!cacheDirectory.isDirectory()) {
            // A regular file sits at the directory path, so it is logged at priority 6, deleted
            // and replaced by an empty directory.
            Logger2.logWithCaller(6, null, new IllegalStateException("Address cache directory is not a directory: " + cacheDirectory));
            cacheDirectory.delete();
            cacheDirectory.mkdirs();
        }
        // File.list gives null on an I/O error, and mapping that to an empty list spares callers a
        // null check.
        String[] list = cacheDirectory.list();
        if (list != null) {
            return ArrayUtils.toList(list);
        } else {
            return EmptyList.INSTANCE;
        }
    }

    public final static void deleteExpiredFiles(AddressCacheManager addressCacheManager) {
        // The cutoff is now minus maxAge. For example, maxAge 3600000 at time 10000000 gives
        // 6400000, and only files stamped strictly earlier are deleted.
        long timeMillis = System.currentTimeMillis() - addressCacheManager.maxAge;
        Iterable fileNames = addressCacheManager.listFileNames();
        ArrayList files = new ArrayList<>(IterableUtils.sizeOrDefault(fileNames, 10));
        for (String fileName : (Iterable<String>) fileNames) {
            files.add(new File(addressCacheManager.getCacheDirectory(), fileName));
        }
        ArrayList expiredFiles = new ArrayList<>();
        for (Object obj : files) {
            // File.lastModified returns 0 for a file removed after listing, so that file counts as
            // expired and its delete simply returns false.
            if (((File) obj).lastModified() < timeMillis) {
                expiredFiles.add(obj);
            }
        }

        if (!expiredFiles.isEmpty()) {
            LogTag tag = Logger2.fileLogWriter;
            if (Logger2.isLoggable(3)) {
                Logger2.logWithCaller(3, "Deleting " + expiredFiles.size() + " expired addresses.", null);
            }
            Iterator it = expiredFiles.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
        }
    }

    public final static void trimCache(AddressCacheManager addressCacheManager) {
        List listFileNames = addressCacheManager.listFileNames();
        // Example: 125 files exceed 100 + 20, so take(25) below deletes 25 files and leaves 100.
        // At 120 files nothing is deleted.
        if (listFileNames.size() > addressCacheManager.maxEntries + addressCacheManager.trimThreshold) {
            Iterable paths = listFileNames;
            ArrayList paths2 = new ArrayList<>(IterableUtils.sizeOrDefault(paths, 10));
            for (String str : (Iterable<String>) paths) {
                paths2.add(new File(addressCacheManager.getCacheDirectory(), str));
            }
            // Deletion takes the front of the g_2(4) ordering, so which files go depends entirely
            // on that comparator.
            List paths4 = CollectionUtils.sortedWith(paths2, new g_2(4));
            List paths5 = CollectionUtils.take(listFileNames.size() - addressCacheManager.maxEntries, paths4);
            StringBuilder sb = new StringBuilder();
            sb.append("Trimming address cache by deleting ");
            sb.append(paths5.size());
            sb.append(" files.");
            LogTag tag = Logger2.fileLogWriter;
            if (Logger2.isLoggable(3)) {
                Logger2.logWithCaller(3, sb.toString(), null);
            }
            Iterator it = paths5.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
        }
    }

    /**
     * Switches to the stored dispatcher and runs a StateMachineCoroutine carrying this manager and
     * the metadata.
     */
    @Override
    public final Object fetch(AddressMetadata metadata, Continuation<? super Address> continuation) {
        return CoroutineLauncher.withContext(this.scope, new StateMachineCoroutine(this, metadata, null, 8), (Continuation) continuation);
    }

    /**
     * Uses the same dispatch as fetch, with an e3_2 body carrying the metadata and the address.
     */
    @Override
    public final Object store(AddressMetadata metadata, Address address2, Continuation<? super ApiResult> continuation) {
        return CoroutineLauncher.withContext(this.scope, new e3_2(this, metadata, address2, null, 1), (Continuation) continuation);
    }
}
