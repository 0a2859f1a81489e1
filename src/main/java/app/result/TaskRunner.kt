/*
 * Runs one of three zero-argument tasks, chosen by kind, and casts payload to whatever type that
 * task needs.
 */
package app.result

import app.update2.UpdateController as AppUpdateModule
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.ui.func.ThunkFunction
import java.util.UUID

import net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView

class TaskRunner(
    val payload: Any,
    val kind: Int
) : ThunkFunction<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                var isValid = false
                // Kind 0 needs a ShareCodeInputView payload, or the cast throws
                // ClassCastException.
                val shareCodeInputView = payload as ShareCodeInputView
                val code = shareCodeInputView.readInputCode()
                val onShareCodeUpdate = shareCodeInputView.onShareCodeUpdate
                if (!(code == null || code.length == 0) && code.length == 6) {
                    isValid = true
                }
                // Validity is reported whether true or false, so listeners also see the code
                // become invalid.
                onShareCodeUpdate.invoke(ShareCodeIsValid(isValid))
                return Unit
            }

            22 -> {
                // Kind 22 needs an AppUpdateModule payload.
                val source = (payload as AppUpdateModule).context
                return AppUpdateManagerFactory.create(source)
            }

            else -> {
                // Any other kind ignores payload and returns a new random UUID string.
                val uuid = UUID.randomUUID()
                val s = uuid.toString()
                return s
            }
        }
    }
}
