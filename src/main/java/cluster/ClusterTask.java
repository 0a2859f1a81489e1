/*
 * Computes clusters for one zoom level off the main thread and passes them to the renderer on the
 * main thread. The background step brackets its work with algorithm.beginUpdate and endUpdate, and
 * it queues prefetches of the two neighbouring levels on the cache's executor.
 */
package cluster;

import android.os.AsyncTask;

import androidx.recyclerview.widget.k2_2;
import androidx.viewpager2.widget.o_2;

import render.ClusterHandler;
import render.ClusterRenderer;
import render.ClusterResult;

import clustering.ClusterAlgorithm;
import clustering.ClusterCache;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ClusterTask extends AsyncTask<Float,Void,Set>
{
    public final ClusterManager manager;

    public ClusterTask(ClusterManager clusterManager)
    {
        manager = clusterManager;
    }


    @Override
    public final Set doInBackground(Float[] floats)
    {
        ClusterAlgorithm algorithm = this.manager.algorithm;
        algorithm.beginUpdate();
        Set set;
        try
        {
            float zoom = floats[0];
            ClusterCache cache = algorithm.cache;
            Executor executor = cache.executor;
            // The zoom is truncated toward zero. For example, 12.9 asks the cache for level 12 and
            // may prefetch levels 13 and 11.
            int zoomv = (int)zoom;
            set = cache.computeClusters(zoomv);
            // Pre-compute the neighbouring zoom levels that are not cached yet.
            k2_2 levels = cache.levels;
            int newZoomv = zoomv + 1;
            if (levels.g((Object)newZoomv) == null)
            {
                executor.execute(new o_2(cache, newZoomv, 1));
            }
            newZoomv = zoomv - 1;
            if (levels.g((Object)newZoomv) == null)
            {
                executor.execute(new o_2(cache, newZoomv, 1));
            }
        }
        finally
        {
            // endUpdate sits in finally so the algorithm's update bracket closes even when
            // computeClusters throws.
            algorithm.endUpdate();
        }
        return set;
    }

    @Override
    public final void onPostExecute(Set clusters)
    {
        ClusterRenderer renderer = this.manager.renderer;
        ClusterHandler handler = renderer.handler;
        // The ClusterResult is stored inside the handler's monitor and before message 0 is sent,
        // so it is already in place when the message is queued.
        synchronized (handler)
        {
            ClusterResult result = new ClusterResult(handler.owner, clusters);
            handler.result = result;
        }
        handler.sendEmptyMessage(0);
    }
}
