/*
 * Runs one of several coroutine bodies chosen by the case id l0, sharing one class. invoke asks r
 * for a fresh instance bound to the new continuation, then runs that instance's v. n0 and m0 hold
 * each case's captured objects. Case 10 hands a DalnoraFound's serial number, product id and color
 * id to f on a value read from an a1_2. Case 21 filters a list of ListEntry against the current
 * date and passes the result to the MessageCenterViewModel's messages. Case 24 passes an
 * OnUpdateState's dalnoraId to h on a value read from a Compose State. r must run before v,
 * because case 21 only gets its list into m0 in r.
 */
package androidx.lifecycle

import app.message.ListEntry
import onboarding.DalnoraFound
import java.util.Date
import app.compat2.s1_2
import app.messagecenter.MessageCenterViewModel
import app.flow4.OnUpdateState

public class u_2(
    public val l0: Int,
    public val n0: Any?,
    public var m0: Any?,
    completion: sm.c_2<*>?,
    overload: Boolean,
) : um.i_2(2, sm.c_2.of(completion as kotlin.coroutines.Continuation<Any?>?)), dn.e_2 {

    public constructor(m0: Any?, n0: Any?, completion: sm.c_2<*>?, caseId: Int) :
        this(caseId, n0, m0, completion, false)

    public constructor(n0: Any?, completion: sm.c_2<*>?, caseId: Int) :
        this(caseId, n0, null, completion, false)

    /**
     * For ids in the first list, v's result is discarded and om.z_2.a is returned; any other id
     * returns whatever v gives back.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (l0) {
            0, 1, 2, 5, 6, 7, 8, 10, 11, 13, 14, 15, 18, 20, 21, 22, 24, 25, 26, 27, 28 -> {
                val completion = sm.c_2.of(p2 as kotlin.coroutines.Continuation<Any?>)
                val created = r(p1, completion) as u_2
                created.v(om.z_2.a)
                om.z_2.a
            }
            else -> {
                val completion = sm.c_2.of(p2 as kotlin.coroutines.Continuation<Any?>)
                val created = r(p1, completion) as u_2
                created.v(om.z_2.a)
            }
        }
    }

    override fun r(value: Any?, completion: sm.c_2<*>): sm.c_2<*> {

        // Cases 10 and 24 copy both captured fields into the new instance and ignore value; case
        // 21 keeps only n0 and stores value in m0.
        when (l0) {
            10 -> {
                val completion2 = this.m0 as DalnoraFound
                val completion3 = this.n0 as androidx.compose.runtime.a1_2
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 10)

                return spec


            }
            21 -> {
                val completion2 = this.n0 as MessageCenterViewModel
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 21)
                // Needed because the three-argument constructor leaves m0 null, and v for case 21
                // casts m0 to List.
                spec.m0 = completion4

                return spec


            }
            24 -> {
                val completion2 = this.m0 as OnUpdateState
                val completion3 = this.n0 as androidx.compose.runtime.State<*>
                val completion4 = completion

                val spec = u_2(completion2, completion3, completion4, 24)

                return spec
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun v(value: Any?): Any? {
        when (l0) {
            10 -> {
                s1_2.K(value)


                val completion5 = this.m0 as DalnoraFound

                val f3 = (this.n0 as androidx.compose.runtime.a1_2).value as dn.f_2
                f3.f(completion5.serialNumber, completion5.productId, completion5.colorId)

                return om.z_2.a


            }
            21 -> {


                val completion5 = this.m0 as List<*>
                s1_2.K(value)
                // Taken once, so every entry is checked against the same moment.
                val today = Date()
                (this.n0 as MessageCenterViewModel).messages.k(


                    completion5.filter { com.google.android.play.core.appupdate.b_2.y0(today, (it as ListEntry).firstShowAt) })


                return om.z_2.a


            }
            24 -> {

                s1_2.K(value)
                val uiChange = (this.n0 as androidx.compose.runtime.State<*>).value as dn.c_2
                uiChange.h((this.m0 as OnUpdateState).dalnoraId)
                return om.z_2.a


            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
