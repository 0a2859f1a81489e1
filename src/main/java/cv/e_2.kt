package cv

import app.login.LoginViewModel

/**
 * Bound references to no-argument members, handed out as callbacks; [kind] selects the member.
 * Kind 7: LoginViewModel.onConfirmScoreClick (the NPS survey's confirm-score button).
 */
class e_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), dn.a_2 {

    override fun b(): Any? {
        when (kind) {
            7 -> (this.receiver as LoginViewModel).onConfirmScoreClick()
            else -> throw NoWhenBranchMatchedException()
        }
        return om.z_2.a
    }
}
