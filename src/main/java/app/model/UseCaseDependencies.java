package app.model;

/**
 * What the report use cases share (ScanController builds it at init with kind 16): the location
 * client the location fetches read, the platform client the reports are sent through, and the
 * dispatch handler over the report store. ReportUseCaseTask, GadgetReportTask and ProductSyncTask
 * read the three fields.
 */
public final class UseCaseDependencies {
    public final Object locationHolder;
    public final Object scanner;
    public final Object dispatcher;
    public final int kind;

    public UseCaseDependencies(Object locationHolder, Object scanner, Object dispatcher, int kind) {
        this.locationHolder = locationHolder;
        this.scanner = scanner;
        this.dispatcher = dispatcher;
        this.kind = kind;
    }
}
