package app.work;

import androidx.work.impl.WorkDatabase;

import app.flow.ItemStore;
import app.foreground.ForegroundProcessor;
import app.logging.WorkLogger;
import app.tasks.TaskExecutor;

public final class ForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;
    public final ItemStore workSpecDao;

    static {
        WorkLogger.createTag("WMFgUpdater");
    }

    /**
     * Only the DAO from x() is kept; the database itself is not stored.
     */
    public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor processor, TaskExecutor executor) {
        this.foregroundProcessor = processor;
        this.taskExecutor = executor;
        this.workSpecDao = workDatabase.x();
    }
}
