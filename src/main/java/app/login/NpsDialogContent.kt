/*
 * Renders one of two composable bodies, chosen by kind, which the two public constructors fix: 0
 * for the NPS survey dialog and 1 for the permission list. Both constructors put their arguments
 * into the same generic slots (state, first, second, extraAction, action), and f casts them back
 * according to kind, so what a slot holds depends on kind. In kind 0 the step in
 * NpsSurveyViewState picks which of four layouts is emitted. In kind 1 each non-null permission
 * entry becomes a row, with a separator between rows. The composer arrives as f's second argument
 * and the changed bits as its third.
 */
package app.login

import app.coroutines.l
import app.coroutines.y2_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import net.dalnora.app.R
import e2.l1_2
import e2.u_2
import app.compat2.s1_2
import app.async2.p1_2
import om.z_2
import s3.p_2
import u2.m_2

/**
 * Content of the NPS survey dialog ([kind] 0) and of the permission list ([kind] 1).
 */
class NpsDialogContent private constructor(
    val kind: Int,
    val state: Any?,
    val first: Any?,
    val second: Any?,
    val extraAction: dn.a_2,
    val action: dn.a_2,
) : dn.f_2 {

    /**
     * Maps viewState to state, rating to first, the text field holder to second, onSend to
     * extraAction and onRateClick to action. The kind 0 branch of f casts the slots back in
     * exactly this arrangement.
     */
    constructor(
        viewState: NpsSurveyViewState,
        rating: a1_2,
        textFieldState: kotlin.jvm.internal.x_2,
        onSend: l,
        onRateClick: dn.a_2,
    ) : this(0, viewState, rating, textFieldState, onSend, onRateClick)

    /**
     * The slots are reordered here: onNotificationClick lands in action and onAutostartClick in
     * extraAction, while the battery and hibernation clicks take first and second. The kind 1
     * branch of f reads them back in that arrangement.
     */
    constructor(
        permissions: uq.c_2,
        onNotificationClick: dn.a_2,
        onBatteryClick: dn.a_2,
        onHibernationClick: dn.a_2,
        onAutostartClick: dn.a_2,
    ) : this(1, permissions, onBatteryClick, onHibernationClick, onAutostartClick, onNotificationClick)

    override fun f(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val viewState = state as NpsSurveyViewState
                val rating = first as a1_2
                val textFieldStateRef = second as kotlin.jvm.internal.x_2
                val onSend = extraAction as l
                val composer = o1 as s
                val changed = o2 as Int
                // P gets bit 0 of changed and a flag saying whether bits 0 and 4 together differ
                // from bit 4 alone. With changed = 16, 16 and 0x11 is 16, so the flag is false;
                // with changed = 17 the result is 17, so it is true. When P returns false the body
                // does not run and only S is called.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val currentState = viewState.state
                    val modifier = p_2.X
                    val empty = n_2.a
                    // Exactly one of the four step branches runs per call. Each opens with its own
                    // Y key and closes with p(false), so the composer calls stay paired whichever
                    // step is current.
                    if (currentState == NpsRatingState) {
                        composer.Y(1783975855)
                        val value = rating.value as Int?
                        val changedRating = composer.f(rating)
                        // The rating callback is read back from the composer. It is rebuilt only
                        // when rating changed or nothing is stored yet (the n_2.a value), and is
                        // then stored with j0, so the same y2_2 instance is reused while rating
                        // stays the same.
                        var onRatingChange = composer.M()
                        if (changedRating || onRatingChange === empty) {
                            onRatingChange = y2_2(rating, 3)
                            composer.j0(onRatingChange)
                        }
                        // Passes the current rating, which may be null, together with the reused
                        // callback.
                        androidx.datastore.preferences.protobuf.j1_2.l(
                            value, onRatingChange as dn.c_2,
                            e2.e_2.x(modifier, 0.0f, hs.a_2.d, 0.0f, 0.0f, 13), composer, 384
                        )
                        composer.p(false)
                    } else if (currentState == NpsMessageState) {
                        composer.Y(-531068304)
                        // The text field state is read from the X field of the holder passed in as
                        // textFieldState on every call; it is not cached.
                        val textFieldState = textFieldStateRef.X as m_2
                        val placeholder = s1_2.H(R.string.NPS_Message_Instruction, composer)
                        val keyboardOptions = p1_2(3, true, 1, 4, 112)
                        val changedOnSend = composer.f(onSend)
                        var keyboardAction = composer.M()
                        // Uses the same reuse rule as the rating callback, but keyed on onSend:
                        // the uv.e_2 wrapper is rebuilt only when onSend changes.
                        if (changedOnSend || keyboardAction === empty) {
                            keyboardAction = uv.e_2(2, onSend)
                            composer.j0(keyboardAction)
                        }
                        val onKeyboardAction = keyboardAction as u2.e_2
                        val lineLimits = u2.k(8)
                        val inputTransformation = u2.a_2(u2.b_2.Y, u2.f_2())
                        yr.h_2.J(
                            textFieldState, e2.e_2.x(l1_2.a, 0.0f, hs.a_2.d, 0.0f, 0.0f, 13), false,
                            inputTransformation, null, keyboardOptions, onKeyboardAction, lineLimits, null, null,
                            false, null, null, null, null, 0L, 0L, 0L, placeholder, null, 0L, null, 0L, null,
                            0.0f, 0.0f, 0L, 0L, 0L, null, null, 0L, 0L, 0L, 0.0f, composer, 100687920, 0, 0,
                            2145386028, 255
                        )
                        composer.p(false)
                    } else if (currentState == NpsRateUsState) {
                        // This step is reached for scores of 9 and 10, as set by NpsCallbacks. It
                        // shows a title and a button whose click runs action, which is the
                        // onRateClick given to the constructor.
                        composer.Y(-530139234)
                        val alignment = s3.c_2.u0
                        val fillModifier = l1_2.a
                        val measurePolicy = u_2.a(e2.k.c, alignment, composer, 48)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = s3.a_2.c(composer, fillModifier)
                        val factory = s4.f_2.b
                        // c0, followed by either k(factory) or m0 depending on composer.S, begins
                        // the node whose values the t_2 calls below set. The p(true) after the
                        // button closes it.
                        composer.c0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.m0()
                        }
                        // Writes measurePolicy, localMap, the key hash and the materialized
                        // modifier under the s4.f_2 keys. These calls must come after the c0 step
                        // and before the title and button are emitted.
                        t_2.I(composer, s4.f_2.e, measurePolicy)
                        t_2.I(composer, s4.f_2.d, localMap)
                        t_2.v(composer, keyHash, s4.f_2.f)
                        t_2.E(composer, s4.f_2.g)
                        t_2.I(composer, s4.f_2.c, materialized)
                        val title = s1_2.H(R.string.RateUs_Title, composer)
                        val titleStyle = ks.g_2.a((composer.j(ks.g_2.b) as ks.e_2).b)
                        val titleColor = (composer.j(ks.f_2.a) as ks.d_2).a
                        val topPadding = hs.a_2.e
                        yr.h_2.G(
                            title, e2.e_2.x(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13), titleColor, 3, 0L, 0,
                            false, 0, titleStyle, composer, 48, 752
                        )
                        val buttonTitle = s1_2.H(R.string.rate_us_play_store_button_title, composer)
                        val buttonColors = (composer.j(ks.b_2.a) as ks.c_2).c
                        val buttonModifier = e2.e_2.x(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                        yr.h_2.I(
                            buttonTitle, action, buttonModifier, buttonColors, null, null, false, false,
                            composer, 384, 240
                        )
                        // p(true) closes the node begun at c0 and p(false) closes the branch
                        // group. Removing either one leaves the composer calls unpaired.
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // A step other than the four known ones is treated as an error: the value
                        // built by y2.l.c is thrown instead of rendering anything.
                        if (currentState != NpsConclusionState) {
                            throw y2.l.c(1783976130, composer, false)
                        }
                        // Scores below 9 end at this step, which shows only a title and no button.
                        composer.Y(-529123519)
                        val title = s1_2.H(R.string.NPS_Conclusion_Title, composer)
                        val titleStyle = ks.g_2.a((composer.j(ks.g_2.b) as ks.e_2).b)
                        val titleColor = (composer.j(ks.f_2.a) as ks.d_2).a
                        yr.h_2.G(
                            title, e2.e_2.x(l1_2.a, 0.0f, hs.a_2.e, 0.0f, 0.0f, 13), titleColor, 3, 0L, 0,
                            false, 0, titleStyle, composer, 48, 752
                        )
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
            }
            else -> {
                // Each of the four permission entries, a to d, is optional. A null entry still
                // emits an empty Y/p pair under its own key but shows no row.
                val permissions = state as uq.c_2
                val onBatteryClick = first as dn.a_2
                val onHibernationClick = second as dn.a_2
                val composer = o1 as s
                val changed = o2 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Tracks whether an item was already shown, so later items get a separator.
                    var isFirstItem = true
                    val notification = permissions.a
                    if (notification == null) {
                        composer.Y(-1173699966)
                        composer.p(false)
                    } else {
                        composer.Y(-1173699965)
                        dv.d_2.c(
                            s1_2.H(R.string.BeginnersGuide_NotificationPermission, composer),
                            s1_2.H(R.string.Permission_Notification_DescriptionShort_ContextCydaVex, composer),
                            notification, action, null, false, composer, 0, 48
                        )
                        composer.p(false)
                        isFirstItem = false
                    }
                    val battery = permissions.b
                    if (battery == null) {
                        composer.Y(-1173169773)
                        composer.p(false)
                    } else {
                        composer.Y(-1173169772)
                        // A separator is drawn only if an earlier row was shown. Example: with
                        // notification null, battery and autostart present and hibernation null,
                        // battery gets no separator and autostart gets one.
                        if (!isFirstItem) {
                            composer.Y(-676192648)
                            yr.h_2.i(null, 0.0f, 0L, composer, 0, 7)
                            composer.p(false)
                        } else {
                            composer.Y(-676145559)
                            composer.p(false)
                        }
                        dv.d_2.c(
                            s1_2.H(R.string.Permission_UnrestrictedBattery_TitleShort, composer),
                            s1_2.H(R.string.Permission_UnrestrictedBattery_DescriptionShort, composer),
                            battery, onBatteryClick, null, false, composer, 0, 48
                        )
                        composer.p(false)
                        isFirstItem = false
                    }
                    val hibernation = permissions.c
                    if (hibernation == null) {
                        composer.Y(-1172569086)
                        composer.p(false)
                    } else {
                        composer.Y(-1172569085)
                        if (!isFirstItem) {
                            composer.Y(1746912919)
                            yr.h_2.i(null, 0.0f, 0L, composer, 0, 7)
                            composer.p(false)
                        } else {
                            composer.Y(1746960008)
                            composer.p(false)
                        }
                        dv.d_2.c(
                            s1_2.H(R.string.Permission_AppHibernation_TitleShort, composer),
                            s1_2.H(R.string.Permission_AppHibernation_DescriptionShort, composer),
                            hibernation, onHibernationClick, null, false, composer, 0, 48
                        )
                        composer.p(false)
                        isFirstItem = false
                    }
                    val autostart = permissions.d
                    if (autostart == null) {
                        composer.Y(-1171981915)
                        composer.p(false)
                    } else {
                        composer.Y(-1171981914)
                        if (!isFirstItem) {
                            composer.Y(-124948810)
                            yr.h_2.i(null, 0.0f, 0L, composer, 0, 7)
                            composer.p(false)
                        } else {
                            composer.Y(-124901721)
                            composer.p(false)
                        }
                        // The autostart row clicks through to extraAction, which holds the
                        // constructor's onAutostartClick. isFirstItem is not updated afterwards
                        // because no row follows.
                        dv.d_2.c(
                            s1_2.H(R.string.Permission_XiaomiAutostart_Name, composer),
                            s1_2.H(R.string.Permission_XiaomiAutostart_DescriptionShort, composer),
                            autostart, extraAction, null, false, composer, 0, 48
                        )
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
            }
        }
        // Both kinds return z_2.a, including when P skipped the body.
        return z_2.a
    }
}
