package workerfactory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Creates one kind of worker with its injected dependencies; the component provides one per worker. */
fun interface WorkerAssistedFactory {
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}
