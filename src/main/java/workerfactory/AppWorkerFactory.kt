package workerfactory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Lets WorkManager build the app's workers with their dependencies. factories is keyed by the
 * worker's fully qualified class name; for any other class this returns null, so WorkManager falls
 * back to its default reflective construction.
 */
class AppWorkerFactory(
    private val factories: Map<String, Provider<out WorkerAssistedFactory>>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = factories[workerClassName]?.get()?.create(appContext, workerParameters)
}
