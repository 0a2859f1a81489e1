/*
 * A suspendable task that runs a unary block against a receiver, with kind choosing the receiver
 * type. Kind 0 takes a PreferenceMap and yields Unit. Kinds 1 and 2 take a PooledDbConnection,
 * pass its raw connection to the block and return what the block produced. invoke calls create to
 * build a fresh task with the same kind and block, bound to receiver o and completion o1, then
 * runs invokeBody on that task. create must come first, because the body reads receiver and only
 * create sets it.
 */
package datastore

import app.compat2.IntrinsicsUtils

import app.lazy.UnitValue

import app.ui.func.BinaryFunction
import app.ui.func.UnaryFunction

import coroutine.ResumeHandle

import dbconn.PooledDbConnection
import dbconn.RawConnectionSource

import prefs.PreferenceMap

import tasks.SuspendTask

public class ConnectionTask(
    public val kind: Int,
    public val block: UnaryFunction<Any?, Any?>,
    completion: ResumeHandle?,
) : SuspendTask(2, completion), BinaryFunction<Any?, Any?, Any?> {

    /**
     * Set only by create on the fresh task; it stays null on the task that invoke is called on.
     */
    public var receiver: Any? = null

    /**
     * Defaults to kind 0, the PreferenceMap variant.
     */
    public constructor(block: UnaryFunction<Any?, Any?>, completion: ResumeHandle?) : this(0, block, completion)

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val task = create(o as PreferenceMap, o1 as ResumeHandle) as ConnectionTask
                // Kind 0 drops the body's result and returns Unit, unlike kinds 1 and 2.
                task.invokeBody(UnitValue.unit)
                return UnitValue.unit
            }
            1 -> return (create(o as PooledDbConnection, o1 as ResumeHandle) as ConnectionTask)
                .invokeBody(UnitValue.unit)
            else -> return (create(o as PooledDbConnection, o1 as ResumeHandle) as ConnectionTask)
                .invokeBody(UnitValue.unit)
        }
    }

    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        when (kind) {
            0 -> {
                val task = ConnectionTask(block, completion)
                task.receiver = value
                return task
            }
            1 -> {
                val task = ConnectionTask(1, block, completion)
                task.receiver = value
                return task
            }
            else -> {
                val task = ConnectionTask(2, block, completion)
                task.receiver = value
                return task
            }
        }
    }

    override fun invokeBody(result: Any?): Any? {
        when (kind) {
            0 -> {
                IntrinsicsUtils.throwIfFailure(result)
                block.invoke(receiver as PreferenceMap?)
                return UnitValue.unit
            }
            1 -> {
                IntrinsicsUtils.throwIfFailure(result)
                // A null receiver fails at the following non-nullable cast to RawConnectionSource
                // rather than reaching the block.
                val connection = receiver as PooledDbConnection?
                return block.invoke((connection as RawConnectionSource).rawConnection())
            }
            else -> {
                IntrinsicsUtils.throwIfFailure(result)
                val connection = receiver as PooledDbConnection?
                return block.invoke((connection as RawConnectionSource).rawConnection())
            }
        }
    }
}
