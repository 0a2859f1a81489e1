// Copies of library internals that no code of the program calls, moved out of ItemStore.kt; left out of the build.
package app.flow

import app.db.RealmHost
import app.ops.StateUpdateOp
import app.query.QueryRunner
import app.work.WorkState

class ItemStore(val host: RealmHost) {

    val entries = EntryCache(5)

    /**
     * Reads pass true, false to QueryRunner.perform and writes pass false, true. The number in
     * each key op picks the query, so cache and get differ only by 8 versus 7.
     */
    fun cache(id: String) = QueryRunner.perform(host, true, false, KeyOp(id, 8)) as WorkState?
    operator fun get(id: String) = QueryRunner.perform(host, true, false, KeyOp(id, 7)) as StoredItem?

    fun listNames(name: String): List<*>? {
        val names = QueryRunner.perform(host, true, false, KeyOp(name, 17)) as List<*>?
        return names
    }

    fun delete(id: String) {
        QueryRunner.perform(host, false, true, KeyOp(id, 16))
    }

    fun readInt(value: Long, id: String): Int {
        // The result is cast to Number, so a null result throws instead of reading as zero.
        return (QueryRunner.perform(host, false, true, LongKeyOp(id, 0, value)) as Number).toInt()
    }

    fun writeInt(value: Int, id: String) {
        QueryRunner.perform(host, false, true, IntKeyOp(id, value, 1))
    }

    fun writeLong(value: Long, id: String) {
        QueryRunner.perform(host, false, true, LongKeyOp(id, 1, value))
    }

    fun findIndex(state: WorkState?, id: String): Int {
        return (QueryRunner.perform(host, false, true, StateUpdateOp(9, state, id)) as Number).toInt()
    }

    fun setPosition(value: Int, id: String) {
        // IntKeyOp takes its arguments in the opposite order to writeInt.
        QueryRunner.perform(host, false, true, IntKeyOp(value, id))
    }

}
