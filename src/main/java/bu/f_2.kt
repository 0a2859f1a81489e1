package bu

import app.login.NpsSurveyFragment
import kotlin.coroutines.Continuation

/**
 * Suspending effect blocks (run by androidx.compose.runtime.t_2.f); [kind] selects the body.
 * Kind 3: the NPS survey's view state asked for dismissal, so the survey's dialog fragment
 * ([target]) is dismissed.
 */
class f_2(
    @JvmField val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : dn.e_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            3 -> (target as NpsSurveyFragment).f0()
            else -> throw NoWhenBranchMatchedException()
        }
        return om.z_2.a
    }
}
