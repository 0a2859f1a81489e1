/*
 * A six-argument function reference builds WorkManager's scheduler list: a SystemJobScheduler and
 * a GreedyScheduler. The singleton INSTANCE reports its arity, owner, name and JVM signature
 * through FunctionReferenceImpl, and invoke casts each untyped argument, enables SystemJobService,
 * then returns both schedulers.
 */
package app.util7

import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import app.ui.func.SenaryFunction
import androidx.work.impl.background.greedy.GreedyScheduler
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.Configuration
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import app.work.ComponentToggler

class CreateSchedulersReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    SenaryFunction<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        // Arguments must come in the signature's order: Context, Configuration, TaskExecutor,
        // WorkDatabase, Trackers, Processor; a null or mistyped argument makes its cast throw.
        val context = p1 as Context
        val configuration = p2 as Configuration
        val taskExecutor = p3 as TaskExecutor
        val database = p4 as WorkDatabase
        val trackers = p5 as Trackers
        val processor = p6 as Processor
        val systemJobScheduler = SystemJobScheduler(context, database, configuration)
        // SystemJobService is switched on so the system can run the jobs that SystemJobScheduler
        // hands to JobScheduler.
        ComponentToggler.setComponentEnabled(context, SystemJobService::class.java, true)
        Logger.get().debug(Schedulers.TAG, "Created SystemJobScheduler and enabled SystemJobService")
        // GreedyScheduler and its WorkLauncherImpl share one processor and taskExecutor.
        return listOf<Scheduler>(
            systemJobScheduler,
            GreedyScheduler(
                context,
                configuration,
                trackers,
                processor,
                WorkLauncherImpl(processor, taskExecutor),
                taskExecutor
            )
        )
    }

    companion object {
        /**
         * The arity of 6 has to match the six parameters in the signature string.
         */
        @JvmField
        val INSTANCE = CreateSchedulersReference(
            6,
            SharedHelpers::class.java,
            "createSchedulers",
            "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;",
            1
        )
    }
}
