/*
 * Keeps a WorkDatabase and a TaskExecutor given at construction, plus a log tag created once when
 * the class loads.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import app.logging.WorkLogger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater {
    public static final String TAG = WorkLogger.createTag("WorkProgressUpdater");
    public final WorkDatabase database;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor executor) {
        this.database = workDatabase;
        this.taskExecutor = executor;
    }
}
