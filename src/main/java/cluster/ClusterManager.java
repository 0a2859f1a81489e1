/*
 * Connects a map to a background clustering pipeline and keeps the clusters matched to the camera
 * zoom. The constructor builds one task dispatcher for the map and shares it between two marker
 * registries. It also creates a renderer, and an algorithm whose cache wraps a clustering
 * strategy; it then starts the renderer. When the camera becomes idle, the renderer is told first,
 * and reclustering runs only if the zoom differs from the last stored camera position.
 * Reclustering cancels the pending ClusterTask under the write lock and starts a fresh one on the
 * thread pool. Marker clicks and additions are handed straight to the dispatcher.
 */
package cluster;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.g_2;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.dalnora.app.ui.mainscreen.MainScreenActivity;

import app.core.TaskDispatcher;
import app.maps.compose.CameraIdleListener;
import maps.MapProvider;
import maps.MarkerAddedListener;
import maps.MarkerClickListener;
import app.map.cluster.ClusterMapController;
import app.markers.MarkerRegistry;
import render.ClusterRenderer;

import clustering.ClusterAlgorithm;
import clustering.ClusterCache;
import clustering.ClusterStrategy;

public final class ClusterManager implements CameraIdleListener, MarkerClickListener, MarkerAddedListener
{
    public          ClusterMapController cameraIdleListener;
    public          ClusterMapController cameraMoveListener;

    public final    TaskDispatcher      delegate;
    public final    ClusterAlgorithm    algorithm;

    public          ClusterRenderer     renderer;
    public final    MarkerRegistry      iconCache;
    public final    MarkerRegistry      pointCache;
    public          CameraPosition      lastCameraPosition;

    public   final  MapProvider         map;
    public          ClusterTask         pendingTask;
    public final    ReentrantReadWriteLock lock;

    public ClusterManager(MainScreenActivity activity, MapProvider map)
    {
        TaskDispatcher delegate = new TaskDispatcher(map);
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

        this.lock = lock;
        this.map        = map;
        this.delegate   = delegate;

        this.pointCache = new MarkerRegistry(this.delegate);
        this.iconCache = new MarkerRegistry(this.delegate);

        this.renderer = new ClusterRenderer(activity, map, this);

        ClusterStrategy strategy = new ClusterStrategy();
        ClusterCache cache = new ClusterCache(strategy);
        ClusterAlgorithm algorithm = new ClusterAlgorithm(2);
        // The cache must be attached before any task runs, because ClusterTask.doInBackground
        // reads algorithm.cache and its executor directly.
        algorithm.cache = cache;

        this.algorithm = algorithm;
        // Seeding pendingTask here means the first refreshClusters always has a non-null task to
        // cancel.
        this.pendingTask = new ClusterTask(this);
        this.renderer.start();
    }


    @Override
    public final void onCameraIdle()
    {
        ClusterRenderer renderer = this.renderer;
        if (renderer instanceof CameraIdleListener)
        {
            ((CameraIdleListener)renderer).onCameraIdle();
        }
        this.map.getCameraPosition();
        this.algorithm.getClass();
        // Only recluster when the zoom level changed.
        CameraPosition lastPosition = this.lastCameraPosition;
        // The first idle event always reclusters because nothing is stored yet. After that, a move
        // from zoom 12.0 to 12.5 still reclusters, even though ClusterTask truncates both values
        // to level 12.
        if (lastPosition == null || lastPosition.zoom != this.map.getCameraPosition().zoom)
        {
            this.lastCameraPosition = this.map.getCameraPosition();
            this.refreshClusters();
        }
    }

    public final void refreshClusters()
    {
        ReadWriteLock lock = this.lock;
        // Holding the write lock makes cancel-and-replace of pendingTask atomic, so concurrent
        // calls each cancel whatever task the previous call stored.
        lock.writeLock().lock();
        try
        {
            // Cancelling with interruption stops an outdated computation. A cancelled AsyncTask
            // does not run onPostExecute, so its stale clusters never reach the renderer.
            this.pendingTask.cancel(true);

            // An AsyncTask instance can be executed only once, so every refresh needs a new task
            // object.
            this.pendingTask = new ClusterTask(this);
            ClusterTask task = this.pendingTask;
            // The current zoom is boxed into a one-element array, which doInBackground reads back
            // as floats[0].
            Float[] paramFloat2 = new Float[] { this.map.getCameraPosition().zoom };
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramFloat2);
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    @Override
    public final void onMarkerAdded(g_2 marker) {
        // Marker additions are forwarded to the dispatcher's onMarkerDragStart.
        this.delegate.onMarkerDragStart(marker);
    }

    @Override
    public final boolean onMarkerClick(g_2 marker) {
        // The dispatcher's answer is returned unchanged as the click result.
        return this.delegate.onMarkerClick(marker);
    }



}
