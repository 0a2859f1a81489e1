package filter

import records.Record

/**
 * Decides which records pass; acceptsAll tells that every record does, so callers may skip
 * calling accepts.
 */
interface RecordFilter {
    fun acceptsAll(): Boolean

    fun accepts(record: Record): Boolean
}
