/*
 * Holds what foreground updates of work need: a ForegroundProcessor, a TaskExecutor, and the
 * WorkSpecDao fetched from the WorkDatabase once at construction.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.foreground.ForegroundProcessor;
import app.logging.WorkLogger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    static {
        WorkLogger.createTag("WMFgUpdater");
    }

    /**
     * Only the work spec DAO is kept; the database itself is not stored.
     */
    public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor processor, TaskExecutor executor) {
        this.foregroundProcessor = processor;
        this.taskExecutor = executor;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
