/*
 * Resumes AddDalnoraUseCase.execute after a suspension. It stores the resumed value and calls
 * execute again with this frame and null arguments.
 */
package app.dalnora.pairing

import addchipolo.AddDalnoraUseCase
import app.ble.config.BleDalnoraConfig
import app.coroutine6.CoroutineContinuation
import app.ui.func.BinaryFunction
import java.io.Serializable
import kotlin.jvm.internal.Ref

class SuspendContinuation(
    val label: AddDalnoraUseCase,
    completion: CoroutineContinuation,
) : CoroutineContinuation(completion) {

    var request: BleDalnoraConfig? = null

    var state: AddDalnoraInfo? = null

    var block: BinaryFunction<Any?, Any?, Any?>? = null

    var ref: Ref.ObjectRef<Any?>? = null

    var output: Serializable? = null
    var result: Any? = null
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The or with Int.MIN_VALUE sets only the sign bit and keeps any lower bits already in
        // resumeFlags.
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return AddDalnoraUseCase.execute(
            this.label, null, null,
            null, null, this
        )
    }

}
