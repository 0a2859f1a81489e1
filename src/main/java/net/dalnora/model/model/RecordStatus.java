package net.dalnora.model.model;

/**
 * Sync state of a local record: what the next request to the server has to do with it.
 * The names are stored and compared as strings ("newRecord", ...), so they must not change.
 */
public enum RecordStatus {
    unchangedRecord,
    newRecord,
    updatedRecord,
    deletedRecord
}
