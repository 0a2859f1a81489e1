/*
 * Builds the survey screen in two layers chosen by kind. Kind 0 wraps a kind 1 instance for the
 * same fragment inside AppTheme. Kind 1 gets LoginViewModel from the current view model store
 * owner, reads its view state, and passes the step plus four callbacks to j1_2.g. When the dismiss
 * flag is set, kind 1 also hands an effect built from the fragment to t_2.f. Each callback is kept
 * in the composer and rebuilt only when the view model or the fragment changes.
 */
package app.login

import app.coroutines.SwitchedFactory
import app.items.ReceiverDispatcher
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import om.z_2
// The survey's view model is LoginViewModel, the one the component builds (ComponentProvider id 40).
import app.login.LoginViewModel as NpsSurveyViewModel
import androidx.datastore.preferences.protobuf.g

/**
 * Composable content of [NpsSurveyFragment]: [kind] 0 wraps the survey in the app theme,
 * any other value renders the survey for the fragment's view model.
 */
class NpsSurveyContent(
    val fragment: NpsSurveyFragment,
    val kind: Int,
) : dn.e_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = o as s
                val changed = o1 as Int
                // A changed value of 2 gives false as P's second argument, while 3 gives true.
                // When P returns false only S runs and the theme is not entered.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // The inner content is a new NpsSurveyContent with kind 1 for the same
                    // fragment, wrapped by l3.i_2.c under a fixed key before AppTheme receives it.
                    app.theme2.AppTheme.AppTheme(false, l3.i_2.c(-745206685, NpsSurveyContent(fragment, 1), composer), composer, 48)
                } else {
                    composer.S()
                }
                z_2.a
            }
            else -> {
                val composer = o as s
                val changed = o1 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Without an owner there is no store to get the view model from, so this
                    // throws IllegalStateException.
                    val owner = b8.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = com.google.android.gms.location.b_2.T(owner, composer)
                    // Owners with a default factory supply their own creation extras. Any other owner gets
                    // the empty extras a8.a_2.b.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else a8.a_2.b
                    // The alias resolves to LoginViewModel. The cast fails if the store returns
                    // any other type.
                    val viewModel = dv.d_2.I(NpsSurveyViewModel::class, owner, factory, extras, composer) as NpsSurveyViewModel
                    val viewState = ra.g_2.z(viewModel.stateHolder, composer)
                    val dismiss = (viewState.value as NpsSurveyViewState).dismiss
                    val fragment = fragment
                    val empty = n_2.a
                    // The bu.f_2 value is kept and rebuilt only when the fragment changes, then
                    // passed to t_2.f. When dismiss is false, an empty Y/p pair is emitted instead
                    // so the composer calls stay paired.
                    if (dismiss) {
                        // Runs once the view state asks for the survey to be dismissed.
                        composer.Y(233807705)
                        val changedFragment = composer.h(fragment)
                        var onDismissed = composer.M()
                        if (changedFragment || onDismissed === empty) {
                            onDismissed = bu.f_2(fragment, null, 3)
                            composer.j0(onDismissed)
                        }
                        t_2.f(composer, onDismissed as dn.e_2, true)
                        composer.p(false)
                    } else {
                        composer.Y(233936479)
                        composer.p(false)
                    }
                    val value = viewState.value as NpsSurveyViewState

                    val changedForMessage = composer.h(viewModel)
                    var messageReference = composer.M()
                    if (changedForMessage || messageReference === empty) {
                        // Binds the view model as receiver with kind 0, so invoking it runs the
                        // score branch of NpsCallbacks. Feedback that is non-blank after trimming
                        // is sent, and a score of 9 moves to the rate-us step while 8 moves to the
                        // conclusion.
                        val reference = NpsCallbacks(
                            2, viewModel, NpsSurveyViewModel::class.java, "onMessageSendClick",
                            "onMessageSendClick(ILjava/lang/String;)V", 0, 0
                        )
                        composer.j0(reference)
                        messageReference = reference
                    }
                    val onMessageSendClick = messageReference as dn.e_2

                    val changedForConfirm = composer.h(viewModel)
                    var confirmReference = composer.M()
                    if (changedForConfirm || confirmReference === empty) {
                        val reference = cv.e_2(
                            0, viewModel, NpsSurveyViewModel::class.java, "onConfirmScoreClick",
                            "onConfirmScoreClick()V", 0, 7
                        )
                        composer.j0(reference)
                        confirmReference = reference
                    }
                    val onConfirmScoreClick = confirmReference as dn.a_2

                    val changedForRate = composer.h(fragment)
                    var rateAction = composer.M()
                    if (changedForRate || rateAction === empty) {
                        // The rate action depends only on the fragment, so it is keyed on the
                        // fragment rather than on the view model.
                        rateAction = SwitchedFactory(fragment, 21)
                        composer.j0(rateAction)
                    }
                    val onRateClick = rateAction as () -> Any?

                    val changedForDismiss = composer.h(viewModel)
                    var dismissReference = composer.M()
                    if (changedForDismiss || dismissReference === empty) {
                        // Last argument 3 selects the ReceiverDispatcher variant that calls onDismiss with a
                        // nullable Integer.
                        dismissReference = ReceiverDispatcher(
                            1, viewModel, NpsSurveyViewModel::class.java, "onDismiss",
                            "onDismiss(Ljava/lang/Integer;)V", 0, 3
                        )
                        composer.j0(dismissReference)
                    }
                    // j1_2.g takes the state followed by the message, confirm, rate and dismiss
                    // callbacks, in that order.
                    androidx.datastore.preferences.protobuf.j1_2.g(
                        value, onMessageSendClick, onConfirmScoreClick, onRateClick,
                        dismissReference as dn.c_2, composer, 0
                    )
                } else {
                    composer.S()
                }
                z_2.a
            }
        }
    }
}
