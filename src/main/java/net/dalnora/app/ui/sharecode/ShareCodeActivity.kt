/*
 * Hosts the share-code flow. On first launch it picks a fragment for the second container: either
 * a received-code screen filled from a matching link in the intent data, or the screen chosen by
 * the intent's action extra. On recreation it only restores that action. After that, two
 * view-model streams drive it: one finishes the activity or its task, and the other replaces,
 * pushes or pops fragments through transitionOrNull and popOrNull. Those helpers, the invalid-link
 * dialog's result and the back button all go back to the first screen through the same PRIMARY
 * transition, and when the enter animation ends an incomplete code field gets focus and the
 * keyboard.
 */
package net.dalnora.app.ui.sharecode

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.activity.addCallback as addBackCallback
import app.binding.SecondaryFragmentsBinding
import extras.IntentExtras
import dialogs.AlertDialogs as AlertDialogFragment
import app.logging.Logger
import app.sharecode.BaseInjectedActivity
import app.sharecode.DualChannelViewModel
import app.sharecode.ReceivedShareCodeFragment
import app.sharecode.ShowNewShareCodeFragment
import net.dalnora.app.R
import com.google.android.gms.location.b_2
import net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode
import java.util.regex.Pattern

class ShareCodeActivity : BaseInjectedActivity(0) {
    private val viewModel: DualChannelViewModel by viewModels()

    /**
     * Inflated on first use, which is the setContentView call in onCreate; NONE skips locking, as
     * it is touched only from main-thread callbacks here.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        SecondaryFragmentsBinding.inflate(layoutInflater)
    }

    /**
     * Read only when a SHOW_NEW action is handled, and the !! throws there if the item_id lookup
     * yields null, so other actions need no item id.
     */
    val itemIdLazy = lazy {
        IntentExtras.getParcelable(intent, "item_id", ItemId::class.java)!!
    }

    /**
     * Nullable here; the SHOW_NEW branch turns a missing code into a NullPointerException with its
     * own message.
     */
    private val shareCodeLazy = lazy {
        IntentExtras.getParcelable(intent, "share_code", ShareCode::class.java)
    }

    /**
     * Chosen through the intent_action extra when the intent has no data; the link path always
     * sets RECEIVED_CODE.
     */
    enum class ShareCodeIntentAction : Parcelable {
        SHOW_NEW,
        RECEIVED_CODE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // Only the constant name is written, and ShareCodeIntentActionCreator maps it back
            // with valueOf, so the parcel text and the enum names must match.
            dest.writeString(this.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShareCodeIntentAction> =
                ShareCodeIntentActionCreator()
        }
    }

    /**
     * Set in every onCreate branch and written to the saved state, which is where the restore
     * branch reads it back.
     */
    private lateinit var shareCodeIntentAction: ShareCodeIntentAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.firstFragment)

        // Order matters: a saved state wins over the intent, so a recreated activity commits no
        // second fragment on top of the ones FragmentManager restores itself.
        when {
            savedInstanceState != null -> {
                // The !! makes a missing saved action fail at once instead of leaving the lateinit
                // field unset.
                shareCodeIntentAction = b_2.d0(
                    savedInstanceState,
                    BUNDLE_KEY_INTENT_ACTION,
                    ShareCodeIntentAction::class.java
                )!!
            }

            intent.data != null -> {
                if (Logger.isLoggable(Log.DEBUG)) {
                    Logger.log(Log.DEBUG, "Got intent data: ${intent.data}", null)
                }
                shareCodeIntentAction = ShareCodeIntentAction.RECEIVED_CODE
                // No addToBackStack here, so the back stack stays empty and a later PRIMARY
                // transition finishes the activity until at least two entries have been pushed.
                supportFragmentManager.commit {
                    val id = binding.secondFragment.id
                    val uri = intent.data.toString()
                    var shareCode: String? = null
                    // A valid share link ends with the six-character code.
                    if (Pattern.compile("(https?://)?(www.|stage.)?share.example/c/[0-9a-zA-Z]{6}")
                            .matcher(uri).matches()
                    ) {
                        // Example: a link whose path ends in /c/AB12cd yields AB12cd.
                        shareCode = uri.takeLast(6)
                    } else {
                        // On a mismatch shareCode stays null; the error dialog is shown and the
                        // received-code screen below still opens, with a null code.
                        AlertDialogFragment.create(
                            REQUEST_INVALID_SHARE_CODE,
                            getString(R.string.Alert_ErrorTitle),
                            getString(R.string.Sharing_LinkInvalid),
                            getString(R.string.ActionSheet_CloseButtonTitle),
                            null
                        ).show(supportFragmentManager, REQUEST_INVALID_SHARE_CODE)
                    }
                    replace(
                        id,
                        ReceivedShareCodeFragment().apply {
                            arguments = bundleOf("share_code" to shareCode)
                        },
                        "ReceivedShareCodeFragment"
                    )
                }
            }

            else -> {
                // The !! throws when no action can be read from the intent, so launches without
                // link data must carry one.
                val intentAction = IntentExtras.getParcelable(
                    intent,
                    KEY_INTENT_ACTION,
                    ShareCodeIntentAction::class.java
                )!!

                this.shareCodeIntentAction = intentAction

                supportFragmentManager.commit {
                    when (intentAction) {
                        ShareCodeIntentAction.SHOW_NEW -> {
                            val id = binding.secondFragment.id
                            val itemId: ItemId = itemIdLazy.value
                            val shareCode: ShareCode = shareCodeLazy.value
                                ?: throw NullPointerException(
                                    "shareCode should not be null on ${ShareCodeIntentAction.SHOW_NEW} action."
                                )

                            replace(
                                id,
                                ShowNewShareCodeFragment().apply {
                                    arguments = bundleOf(
                                        "item_id" to itemId,
                                        "share_code" to shareCode
                                    )
                                },
                                null
                            )
                        }

                        ShareCodeIntentAction.RECEIVED_CODE -> {
                            val id = binding.secondFragment.id
                            replace(
                                id,
                                ReceivedShareCodeFragment().apply {
                                    // Opened with no code, so the user types it by hand.
                                    arguments = bundleOf("share_code" to null)
                                },
                                "ReceivedShareCodeFragment"
                            )
                        }
                    }
                    // Gives one back-stack entry, so PRIMARY still finishes the activity until
                    // another fragment is pushed on top.
                    addToBackStack(null)
                }
            }
        }

        viewModel.primaryFlow
            .observe(this) {
                when (it) {
                    is DualChannelViewModel.OutputEvent.ShareCodeActivity.Close -> {
                        finishOrNull(it.isSuccess)
                    }
                    is DualChannelViewModel.OutputEvent.ShareCodeActivity.CloseApp -> {
                        finishAndRemoveTask()
                    }
                    is DualChannelViewModel.OutputEvent.ShareCodeActivity.Home -> {
                        // Ends the task only when the transition actually ran and isSuccess is
                        // true; once state is saved transitionOrNull returns early and this
                        // callback never runs.
                        transitionOrNull(
                            FragmentMode.PRIMARY
                        ) {
                            if (it.isSuccess) {
                                finishAndRemoveTask()
                            }
                        }
                    }
                }
            }

        viewModel.secondaryFlow.observe(this) {
            // Read before the when so each event type can pass it on; transitionOrNull ignores a
            // null model for SECONDARY.
            val model = it.model
            when (it) {
                is DualChannelViewModel.OutputEvent.ShowFragment -> {
                    transitionOrNull(FragmentMode.SECONDARY, model)
                }

                is DualChannelViewModel.OutputEvent.BackPushFragment -> {
                    transitionOrNull(FragmentMode.SECONDARY, model, true)
                }
                is DualChannelViewModel.OutputEvent.PopFragments -> {
                    popOrNull()
                }

                is DualChannelViewModel.OutputEvent.HomeFragment -> {
                    // False clears the whole back stack synchronously before the replace, so the
                    // new fragment is left with no entry to go back to.
                    transitionOrNull(FragmentMode.SECONDARY, model, false)
                }

                is DualChannelViewModel.OutputEvent.HomeFragmentClear -> {
                    // With no destination and inclusive set, popOrNull removes every back-stack
                    // entry.
                    popOrNull(inclusive = true)
                }

                is DualChannelViewModel.OutputEvent.ExitFragment -> {
                    // Pops down to the entry named by the event, removing that entry too.
                    popOrNull(inclusive = true, destination = it.destination)
                }

                is DualChannelViewModel.OutputEvent.ShareCodeFragment.RequestFocusToReceivedNewShareCode -> {
                    binding.apply {
                        // The cast assumes the received-code screen is in the second container;
                        // any other fragment there, or none, throws.
                        val receivedShareCodeFragment = supportFragmentManager.findFragmentById(
                            secondFragment.id
                        )!! as ReceivedShareCodeFragment
                        // The filter's second test does not depend on the field, so this picks the
                        // first field whenever the code is not a full six characters, and null
                        // otherwise. Example: three typed characters give a null shareCode and
                        // focus on the first field. Class.cast passes a null through.
                        val target = EditText::class.java.cast(
                            receivedShareCodeFragment.binding.inputViewShareCode.editTexts.firstOrNull { view ->
                                view != null && receivedShareCodeFragment.binding.inputViewShareCode.shareCode.isNullOrEmpty()
                            }
                        )
                        target?.apply {
                            requestFocus()
                            context?.getSystemService(InputMethodManager::class.java)?.showSoftInput(
                                this,
                                InputMethodManager.SHOW_FORCED
                            )
                        }
                    }
                }
            }
        }

        // When a result arrives under REQUEST_INVALID_SHARE_CODE, return to the first screen; on
        // the link path the back stack is empty, so this finishes the activity. The listener is
        // tied to this activity's lifecycle.
        supportFragmentManager.run {
            setFragmentResultListener(
                REQUEST_INVALID_SHARE_CODE,
                this@ShareCodeActivity
            ) { _, _ ->
                transitionOrNull(FragmentMode.PRIMARY)
            }
        }

        // Replaces the default back handling: back goes straight to the first back-stack entry, or
        // finishes when there are fewer than two entries.
        onBackPressedDispatcher.addBackCallback(this) {
            transitionOrNull(FragmentMode.PRIMARY)
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // Show the keyboard on the first code field when no code has been entered yet.
        val fr = supportFragmentManager.findFragmentById(binding.secondFragment.id)
        val currentFragment = fr
        // shareCode is null unless all six characters are there, so a partly typed code also gets
        // focus on the first field, not on the first empty one.
        fun ShareCodeInputView.findFocusCandidate(): EditText? = this.run {
            val shareCode = shareCode
            if (shareCode.isNullOrEmpty()) {
                editTexts.firstOrNull()
            } else {
                null
            }
        }
        when (currentFragment) {
            is ReceivedShareCodeFragment -> {
                val view = currentFragment.binding.inputViewShareCode.findFocusCandidate()
                view?.run {
                    requestFocus()
                    // Flag 0 asks for the keyboard without forcing it.
                    context?.getSystemService(InputMethodManager::class.java)?.showSoftInput(
                        this,
                        0
                    )
                }
            }
            else -> {
            }
        }
    }

    /** Where a transition goes: back to the first screen, or a fragment in the second container. */
    enum class FragmentMode {
        PRIMARY,
        SECONDARY,
    }

    /**
     * Finishes with RESULT_OK when [isSuccess], RESULT_CANCELED otherwise. Null, and nothing done,
     * when the activity is already finishing.
     */
    private fun finishOrNull(isSuccess: Boolean): Unit? {
        if (isFinishing) {
            return null
        }
        setResult(if (isSuccess) RESULT_OK else RESULT_CANCELED)
        finish()
        return Unit
    }

    /**
     * PRIMARY: back to the first screen (the back stack is popped to its first entry; with no
     * earlier screen the activity finishes, as ShareCodeActivityHandler's back step does), then
     * [then] runs. SECONDARY: [model] replaces the second container's fragment; [addToBackStack]
     * true keeps the current one on the back stack, false makes [model] the new home (the back
     * stack is cleared first), null replaces it in place. Null, and nothing done, once the fragment
     * state is saved or for SECONDARY without a model.
     */
    private fun transitionOrNull(
        mode: FragmentMode,
        model: Fragment? = null,
        addToBackStack: Boolean? = null,
        then: (() -> Unit)? = null,
    ): Unit? {
        val fragments = supportFragmentManager
        // Fragment transactions after the state is saved would throw, so every transition is
        // dropped then, and null tells the caller nothing happened.
        if (fragments.isStateSaved) {
            return null
        }
        when (mode) {
            FragmentMode.PRIMARY -> {
                // Example: with entries A, B, C this pops B and C and keeps A; with one entry or
                // none the activity finishes instead.
                if (fragments.backStackEntryCount > 1) {
                    fragments.popBackStack(fragments.getBackStackEntryAt(0).id, 0)
                } else {
                    finish()
                }
            }

            FragmentMode.SECONDARY -> {
                if (model == null) {
                    return null
                }
                if (addToBackStack == false) {
                    // Runs synchronously, so the back stack is already empty when the replace
                    // below is committed.
                    fragments.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                fragments.commit {
                    replace(binding.secondFragment.id, model)
                    // Only true records the replace; null and false leave it off the back stack.
                    if (addToBackStack == true) {
                        addToBackStack(null)
                    }
                }
            }
        }
        // In the PRIMARY case this runs even after finish().
        then?.invoke()
        return Unit
    }

    /**
     * Pops the back stack: one step without a [destination]; with one, back to the entry named
     * [destination] (that entry too when [inclusive]); with [inclusive] and no destination, the whole
     * back stack. Null, and nothing done, once the fragment state is saved.
     */
    private fun popOrNull(inclusive: Boolean = false, destination: String? = null): Unit? {
        val fragments = supportFragmentManager
        if (fragments.isStateSaved) {
            return null
        }
        if (destination == null && !inclusive) {
            fragments.popBackStack()
        } else {
            // Both pops are queued rather than run at once, unlike the clear in transitionOrNull.
            fragments.popBackStack(destination, if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
        }
        return Unit
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the intent extra; the restore branch in onCreate reads it back.
        outState.putParcelable(
            BUNDLE_KEY_INTENT_ACTION,
            shareCodeIntentAction
        )
    }

    companion object {

        private const val KEY_INTENT_ACTION = "intent_action"
        private const val BUNDLE_KEY_INTENT_ACTION = KEY_INTENT_ACTION
        /**
         * Both the dialog's tag and the key its result listener waits on.
         */
        private const val REQUEST_INVALID_SHARE_CODE = "invalid_share_code"
    }
}
