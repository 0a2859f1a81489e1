/*
 * Screen where a received share code is typed in, or prefilled from the "share_code" argument, and
 * then submitted. Submitting first looks up the code's info and then accepts it. Both steps run in
 * the view model's scope and write ViewState values to stateLive. onStateChanged turns each state
 * into UI: a tagged error dialog, the confirmation overlay, or a hidden overlay, with the progress
 * bar shown only while Loading. The error dialog carries a has_share_code_info flag, and
 * onErrorResult reads it back so that Retry repeats the step that failed.
 */
package app.sharecode

import app.result.ShareCodeIsValid
import app.result.ShareCodeSend
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.customtabs.CustomTabsConnection as ChromeServiceConnection
import app.social.LinkOpener
import app.social.TransitionType as OpenAnimation
import app.social.LinkTarget as WebPage
import app.devicedetail.HiltFragmentBase
import app.util3.AppHelpers.Companion.newDialogFromResources
import app.insets.BOTTOM
import app.insets.TOP
import app.insets.dispatchInsets
import net.dalnora.app.utils.KeyboardUtils
import app.shareinfo.ShareCodeInfo
import app.shareinfo.ShareCodeKind
import app.style.underlineText
import text.TextHighlighter as TextStyler
import app.usecase.ShareCodeInfoResult
import com.google.android.gms.location.b_2
import delegates.bindViewBinding as viewBinding
import net.dalnora.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.dalnora.app.databinding.FragmentReceivedShareCodeBinding
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.domain.share.ShareCode

@AndroidEntryPoint
class ReceivedShareCodeFragment : HiltFragmentBase(4) {

    @Inject
    lateinit var screenViewTracker: t0_2

    val viewModel: ReceivedShareCodeViewModel by viewModels()

    val binding: FragmentReceivedShareCodeBinding by viewBinding(FragmentReceivedShareCodeBinding::bind)

    fun showErrorDialog(
        @StringRes message: Int,
        hasShareCodeInfo: Boolean,
        showRetryButton: Boolean
    ) {
        // An error dialog restored with the view is already showing, so no second one is added.
        if (childFragmentManager.findFragmentByTag("error") != null) return
        // When showRetryButton is false, 0 is passed where a string resource would go. Every
        // caller in this class passes true.
        val retryButton = if (showRetryButton) R.string.Action_Retry else 0
        // The tag "error" is both the dialog's fragment tag and the result key listened to in
        // onViewCreated. The extras bundle is expected back as the result's data in onErrorResult.
        newDialogFromResources(
            requireContext(),
            "error",
            R.string.dialog_title_error,
            message,
            retryButton,
            R.string.Action_Cancel,
            bundleOf("has_share_code_info" to hasShareCodeInfo)
        ).show(childFragmentManager, "error")
    }

    fun showSharingConfirmation(shareCodeInfo: ShareCodeInfo) {
        val name = shareCodeInfo.name
        // The when covers both ShareCodeKind values. A null dalnoraName is formatted as an empty
        // string.
        val text = when (shareCodeInfo.kind) {
            ShareCodeKind.Dalnora ->
                getString(
                    R.string.Sharing_Confirmation_Dalnora_Format, name, shareCodeInfo.dalnoraName ?: ""
                )
            ShareCodeKind.Device ->
                getString(R.string.Sharing_Confirmation_Device_Format, name)
        }
        // Input is disabled while the confirmation is shown.
        binding.shareCodeView.isEnabled = false
        // Only the name is bolded, not the Dalnora name.
        binding.dialog.dialogText.text = TextStyler.boldSubstrings(
            text,
            false,
            name
        )

        // INVISIBLE and VISIBLE are used rather than GONE, so the overlay keeps its layout space.
        binding.dialog.dialogRoot.visibility = View.VISIBLE
    }

    fun hideRoot() {
        binding.dialog.dialogRoot.visibility = View.INVISIBLE
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    /**
     * Idle and Loading fall to else and only hide the overlay. For example, ErrorGetShareCodeInfo
     * opens a retryable dialog with the flag false, so a retry looks the code up again.
     */
    private fun onStateChanged(state: ViewState) {
        when (state) {
            is ErrorGetShareCodeInfo ->
                showErrorDialog(R.string.Guide_Invalid_Body, hasShareCodeInfo = false, showRetryButton = true)
            is ErrorAcceptShareCode ->
                showErrorDialog(R.string.Dialog_Desc_Unknown, hasShareCodeInfo = true, showRetryButton = true)
            is Accepted -> showSharingConfirmation(state.shareCodeInfo)
            else -> hideRoot()
        }
        // This runs after every state, so any state other than Loading hides the progress bar,
        // including Accepted and both error states.
        setLoadingVisible(state is Loading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenViewTracker.a(this, "ReceivedShareCode")

        binding.toolbar.dispatchInsets(TOP)
        binding.buttonGroup.dispatchInsets(BOTTOM)

        binding.shareCodeView.setOnShareCodeInputViewListener { this.onShareCodeInput() }
        // Each change tells whether the code is complete, and the keyboard's Send submits it.
        binding.shareCodeView.onShareCodeUpdate = { update ->
            when (update) {
                is ShareCodeIsValid -> onShareCodeInput()
                is ShareCodeSend -> submitShareCode()
                else -> Unit
            }
        }
        // The submit button's enabled flag tracks whether a code has been entered; the progress bar shows loading.
        binding.submit.setOnClickListener { submitShareCode() }
        binding.dialog.dialogRetry.setOnClickListener { onRetry() }
        binding.dialog.dialogClose.setOnClickListener { onClose() }
        binding.openAppStore.setOnClickListener { onOpenShop() }

        // The listener is tied to the view's lifecycle, so results arriving while the view is
        // destroyed are not delivered to a dead binding.
        childFragmentManager.setFragmentResultListener(
            "error",
            viewLifecycleOwner
        ) { _, result -> onErrorResult(result) }

        // LiveData replays its current value to a new observer, so a recreated view reapplies the
        // last state. The tag check in showErrorDialog keeps this from stacking a second error
        // dialog.
        viewModel.state.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }

        setupToolbar(binding.toolbar)
        // The result is null when there are no arguments and "" when the key is missing. The
        // isNullOrEmpty check covers both.
        val shareCode = arguments?.getString("share_code", "")

        if (!shareCode.isNullOrEmpty()) {
            // This uses the view's lifecycleScope, so the delayed submit is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // The code is filled in and submitted only after a 100 ms delay.
                delay(SHARE_CODE_SUBMIT_DELAY)
                binding.shareCodeView.setShareCode(shareCode)
                submitShareCode()
            }
        } else {
            // Without a prefilled code, the submit button starts enabled only if the input already
            // holds text.
            binding.submit.isEnabled = !binding.shareCodeView.shareCode.isNullOrEmpty()
        }

        binding.openAppStore.underlineText()

        // Pre-warm Chrome custom tabs so links open faster.
        val context = requireContext()
        val session = LinkOpener.listener
        // Without an existing LinkOpener.listener, this binds to the custom tabs service and
        // returns. warmup is called only when a session already exists. BIND_WAIVE_PRIORITY keeps
        // the binding from raising the service's scheduling or memory priority.
        if (session == null) {
            val connection = ChromeServiceConnection()
            val applicationContext = context.applicationContext
            connection.context = applicationContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            intent.setPackage("com.android.chrome")
            applicationContext.bindService(
                intent,
                connection,
                Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY
            )
            return
        }
        session.warmup()
    }

    /**
     * An empty or null code does nothing: no state change and no request. Otherwise the view
     * model's code and info are replaced before the lookup starts. Because the lookup runs in
     * viewModelScope, it outlives this view, and its result reaches a recreated view through the
     * state LiveData.
     */
    fun submitShareCode() {
        val activity = requireActivity()
        try {
            activity.currentFocus?.let {

                KeyboardUtils.hideKeyboard(activity, it)
            }
        } catch (e: Exception) {
            // Hiding the keyboard is best effort.
        }
        val shareCode = binding.shareCodeView.shareCode
        if (!shareCode.isNullOrEmpty()) {
            val code = ShareCode(shareCode)
            viewModel.shareCode = code
            // The previous info is cleared, so acceptShareCode cannot pair the new code with info
            // from an earlier lookup. An accept call while this lookup runs falls back to
            // Idle(null).
            viewModel.shareCodeInfo = null
            viewModel.stateLive.value = Loading
            viewModel.viewModelScope.launch {
                when (val result = viewModel.useCase.getShareCodeInfo(code)) {
                    is ShareCodeInfoResult.Success -> {
                        viewModel.shareCodeInfo = result.shareCodeInfo
                        // acceptShareCode sets Loading again and sends the acceptance. A lookup
                        // success alone never yields Accepted.
                        viewModel.acceptShareCode()
                    }
                    is ShareCodeInfoResult.Failure ->
                        viewModel.stateLive.value = ErrorGetShareCodeInfo(result.error)
                }
            }
        }
    }

    /**
     * Enables submitting once a share code is entered.
     */
    private fun onShareCodeInput() {
        binding.submit.isEnabled = !binding.shareCodeView.shareCode.isNullOrEmpty()
    }

    /**
     * When user retries submit share code.
     */
    private fun onRetry() {
        binding.dialog.dialogRoot.visibility = View.INVISIBLE
        viewModel.retryAccept()
    }

    /**
     * Closes the confirmation dialog.
     */
    private fun onClose() {
        binding.dialog.dialogRoot.visibility = View.INVISIBLE
        binding.shareCodeView.clearError()
    }

    private fun onOpenShop() {
        LinkOpener.openLinkWithTransition(requireContext(), WebPage.SHARING_PRIVACY, OpenAnimation.SLIDE_UP)
    }

    /**
     * Handles the result of the error dialog.
     */
    private fun onErrorResult(resultBundle: Bundle) {
        val result = b_2.d0(resultBundle, "result", CustomDialogResult::class.java)
        // Retry repeats the step that failed: the acceptance when the code's info was found, else
        // the lookup. Every other result only hides the confirmation and clears the input error.
        if (result?.action == CustomDialogAction.OnPositiveButtonClick) {
            // A missing data bundle or a missing flag counts as false, so the lookup is repeated.
            if ((result.data as Bundle?)?.getBoolean("has_share_code_info") == true) {
                viewModel.acceptShareCode()
            } else {
                submitShareCode()
            }
        } else {
            onClose()
        }
    }

    companion object {
        /**
         * The delay before a prefilled code is set and submitted.
         */
        val SHARE_CODE_SUBMIT_DELAY = 100.milliseconds
    }
}
