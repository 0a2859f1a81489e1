// Copies of library internals that no code of the program calls, moved out of u_2; left out of the build.
// Moved unchanged from androidx/lifecycle/u_2.kt (session 5, K8): for l0 = 0 (androidx.lifecycle: run when the
// lifecycle is at least INITIALIZED, else cancel), 14 (androidx.lifecycle liveData emit) and 16 (androidx.datastore
// state check), their branches of `when (l0)` in r and in v. No file constructs u_2 with these cases (only 10,
// 21 and 24).

package androidx.lifecycle

import app.compat2.s1_2

// ---- Moved from u_2.r, when (l0): cases 0, 14, 16:
            0 -> {
                val completion2 = this.n0 as v_2
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 0)
                spec.m0 = completion4

                return spec


            }

            14 -> {
                val completion2 = this.n0 as j1_2
                val completion3 = completion
                // The primary constructor keeps n0 and m0 in place and passes this.m0 through
                // unchanged.
                val spec = u_2(14, completion2, this.m0, completion3, false)
                return spec
            }

            16 -> {
                val completion2 = this.n0 as i7.a1_2
                val completion3 = completion

                val completion4 = value

                val spec = u_2(completion2, completion3, 16)
                spec.m0 = completion4

                return spec


            }

// ---- Moved from u_2.v, when (l0): cases 0, 14, 16:
            0 -> {
                s1_2.K(value)
                val completion2 = this.m0 as pn.y_2

                val completion3 = this.n0 as v_2
                val completion4 = completion3.X
                // This branch relies on the ordering of t_2. Only states at or after INITIALIZED
                // reach completion4.a; earlier states take the pn.a0_2.i path instead.
                if (completion4.d >= t_2.INITIALIZED)
                    completion4.a(completion3)
                else
                    pn.a0_2.i(completion2.h(), null)
                return om.z_2.a


            }

            14 -> {
                s1_2.K(value)
                ((this.n0 as j1_2).m0_3 as h0.l).x(this.m0)

                return om.z_2.a

            }

            16 -> {
                s1_2.K(value)
                // This is true only when m0 is an i7.b_2 and its a does not exceed the a of n0.
                return this.m0 is i7.b_2<*>
                        && (this.m0 as i7.a1_2).a <= (this.n0 as i7.a1_2).a


            }
