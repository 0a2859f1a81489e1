package app.coroutine6

import callbacks.Resumable
import resumables.ResumableBase

/**
 * Base of the program's continuations; its class name marks their frames in stack traces.
 */
abstract class BaseContinuation(completion: Resumable?) : ResumableBase(completion)
