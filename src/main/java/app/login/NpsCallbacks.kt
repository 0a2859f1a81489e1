package app.login

import om.z_2
import pn.a0_2
import pn.y_2

/**
 * Function references handed out as callbacks; [kind] selects the referenced member.
 */
class NpsCallbacks(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), dn.e_2 {

    /**
     * Dispatch is on kind, not on the name or signature passed to the base class. The receiver
     * must have the type the chosen branch casts to, or the cast fails.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        return when (kind) {
            0 -> {
                val score = (o as Number).toInt()
                val message = o2 as String?
                // The survey's view model is LoginViewModel (the one the component builds).
                val viewModel = this.receiver as LoginViewModel
                val mutableViewState = viewModel.state
                val feedbackSender = viewModel.holder
                val trimmed = message?.trim()
                // Blank feedback is sent as no feedback at all.
                val feedback = if (trimmed != null && trimmed.length != 0) trimmed else null
                // The send is started here and its result is never checked. The step below changes
                // whether or not sending succeeds.
                a0_2.z(feedbackSender.arg1 as y_2, null, null, hv.c_2(feedbackSender, score, feedback, null, 12), 3)
                // Scores of 9 and 10 lead to the rate-us step, all others to the conclusion.
                if (score >= 9) {
                    mutableViewState.updateState(null, (mutableViewState.value as NpsSurveyViewState).copy(state = NpsRateUsState))
                } else {
                    mutableViewState.updateState(null, (mutableViewState.value as NpsSurveyViewState).copy(state = NpsConclusionState))
                }
                z_2.a
            }
            // Kinds 1 to 5 are in NpsCallbacksUnbuiltKinds.kt: no file constructs them.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
