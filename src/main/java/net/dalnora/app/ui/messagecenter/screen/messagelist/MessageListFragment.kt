/*
 * Shows the message center's list and acts on the extras of the intent that opened it. When the
 * view is created, a RecyclerView is wired to a MessageAdapter fed by the activity-scoped
 * MessageCenterViewModel. The extras can then log a low-battery open, show the referral page, open
 * a URL or start one renewal. The renewal and removal helpers share one progress bar. Row taps go
 * through MessageListActionHandler and context-menu picks through messagesLazy, which reach
 * onRenewalAction or dismissMessage. Dialog results and intent-sender results return through
 * ResultHandler.
 */
package net.dalnora.app.ui.messagecenter.screen.messagelist

import app.ui.util.logEvent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsClient
import androidx.core.view.isVisible
import app.devicedetail.HiltFragmentBase
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import net.dalnora.app.R
import app.dalnora.core.MultiPurposeHolder as RemoveDalnoraProgressHelper
import dagger.hilt.android.AndroidEntryPoint
import app.analytics3.AppEventLogger as DalnoraUnusableStateEventsLogger
import app.analytics3.MiscAnalytics as RenewalEventsLogger
import extras.IntentExtras
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.social.LinkOpener
import app.message.ListEntry as Message
import app.message.RenewalMessage
import app.messagecenter.MessageAdapter
import app.messagecenter.MessageCenterBase
import app.messagecenter.MessageListActionHandler
import app.messagecenter.MessageCenterViewModel
import app.messagecenter.MessageListResultHandler as ResultHandler
import app.messagecenter.SpacingItemDecoration
import net.dalnora.app.databinding.FragmentMessageListBinding
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.app.ui.renewal.RenewalHelper
import app.analytics.ScreenViewTracker as ScreenViewLogger
import app.tracking.AnalyticsEventTracker as ChipoloEventsLogger
import app.customtabs.CustomTabsConnection as ChromeTabsConnection
import delegates.bindViewBinding as viewBinding
import app.component.AppComponent
import app.messagecenter.MessageMenuOption
import app.parcel.ContextHolder
import app.ui.func.BinaryFunction
import app.update2.UpdateController
import net.dalnora.app.MainApplication

@AndroidEntryPoint
class MessageListFragment : HiltFragmentBase(7) {
    private companion object

    @Inject
    internal lateinit var screenViewLogger: ScreenViewLogger

    @Inject
    internal lateinit var postponeEventsLogger: RenewalEventsLogger

    @Inject
    internal lateinit var renewalEventsLogger: RenewalEventsLogger

    @Inject
    internal lateinit var dalnoraEventsLogger: ChipoloEventsLogger

    @Inject
    internal lateinit var dalnoraUnusableStateEventsLogger: DalnoraUnusableStateEventsLogger

    /**
     * Scoped to the activity, so the view model outlives view recreation and is shared with
     * anything else scoped to that activity.
     */
    internal val viewModel by viewModels<MessageCenterViewModel>(ownerProducer = { requireActivity() })

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var messagesAdapter: MessageAdapter

    /**
     * The rows' taps (button, remind me later, context menu) go to MessageListActionHandler kind 0.
     */
    private val messagesAdapterCallback: (MessageCenterBase) -> Unit = MessageListActionHandler(this, 0)

    /**
     * Built at construction time and subscribed to the view model in onViewCreated.
     */
    internal val renewalProgressHelper = RenewalHelper(this)
    private val removeDalnoraProgressHelper = RemoveDalnoraProgressHelper(this, 21)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A fresh adapter is built for each new view; LiveData delivers the current list to the
        // new observer, so the rows are filled again.
        messagesAdapter = MessageAdapter(requireContext(), renewalEventsLogger, messagesAdapterCallback)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)

            adapter = messagesAdapter

            val horizontalPadding =
                resources.getDimensionPixelSize(
                    R.dimen.message_item_padding_start_end,
                )
            val verticalPadding =
                resources.getDimensionPixelSize(
                    R.dimen.message_item_padding_top_bottom,
                )
            // Both sizes are in pixels, taken from dimension resources.
            addItemDecoration(SpacingItemDecoration(horizontalPadding, verticalPadding))

            // Disable flickering animation
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        viewModel.run {
            // Tied to viewLifecycleOwner, so observers go away with the view rather than with the
            // fragment.
            // messages holds the delivered message list (List<ListEntry>).
            @Suppress("UNCHECKED_CAST")
            messages.observe(viewLifecycleOwner, { items ->
                messagesAdapter.submitList(items as List<Message>)
            })

            // Each URL emitted by the referral helper is opened through LinkOpener.
            referralHelper.referralUrl.observe(viewLifecycleOwner, { url ->
                LinkOpener.open(requireContext(), url)
            })
        }

        // Any non-null value of this extra logs the event; the enum constant itself is ignored.
        IntentExtras.get(
            activityIntent,
            MessageCenterActivity.EXTRA_OPENED_FROM_LOW_BATTERY_NOTIFICATION,
            MessageCenterActivity.OpenedFromNotification::class.java,
        )?.let {
            dalnoraEventsLogger.firebaseAnalytics.logEvent("battery_low_from_notification")
        }

        // Bind the Chrome Custom Tabs service, or warm it up when it is already connected
        val context = requireContext()
        val customTabs = LinkOpener.listener
        if (customTabs == null) {
            // Binding through the application context keeps the service connection from holding on
            // to the activity.
            CustomTabsClient.bindCustomTabsService(
                context.applicationContext,
                "com.android.chrome",
                ChromeTabsConnection(),
            )
        } else {
            customTabs.warmup()
        }

        activityIntent.apply {
            // This extra stays in the intent, so each later view creation reads it again.
            if (getBooleanExtra(MessageCenterActivity.EXTRA_OPEN_REFERRAL, false)) {
                viewModel.referralHelper.showReferralPage()
            }
        }

        // From API 33 the typed overload is used; below that, the untyped call plus a safe cast
        // gives null for anything that is not a URL.
        val url =
            if (Build.VERSION.SDK_INT < 33) {
                activityIntent.getSerializableExtra(MessageCenterActivity.EXTRA_OPEN_URL) as? URL
            } else {
                activityIntent.getSerializableExtra(MessageCenterActivity.EXTRA_OPEN_URL, URL::class.java)
            }

        if (url != null) {
            // toExternalForm turns the URL back into its string form for LinkOpener.
            LinkOpener.run { open(requireContext(), url.toExternalForm()) }
        }

        viewModel.run {
            // Both helpers drive the same progress bar, so whichever reports last decides whether
            // it is visible.
            removeDalnoraProgressHelper.subscribe(this, ::showRemoveDalnoraProgress)

            renewalProgressHelper.subscribe(this, binding.root, ::showRenewalProgress)
        }

        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // STARTED.
        // The dialog is shown on the parent fragment manager (MessageListActionHandler), so its
        // result is delivered there.
        parentFragmentManager.setFragmentResultListener(
            "renewed_empty_message",
            this,
            ResultHandler(this),
        )

        // A null savedInstanceState means a first creation, not a restore. Removing the extra also
        // stops a later view creation in the same activity from launching the renewal again.
        if (savedInstanceState == null && activityIntent.getBooleanExtra(MessageCenterActivity.EXTRA_OPEN_RENEWAL, false)) {
            activityIntent.removeExtra(MessageCenterActivity.EXTRA_OPEN_RENEWAL)
            renewalEventsLogger.firebaseAnalytics.logEvent("messages_renew")
            renewalProgressHelper.launch()
        }
    }

    val binding by viewBinding(FragmentMessageListBinding::bind)

    /**
     * requireActivity throws when detached, and the cast throws if the host is not
     * MessageCenterActivity.
     */
    private val activityIntent get() = (requireActivity() as MessageCenterActivity).intent

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    internal val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ResultHandler(this),
        )

    /** The app's Play update checker (the component's googlePlayUpdateCheckerProvider). */
    internal val googlePlayUpdateChecker: UpdateController
        get() = ((requireActivity().application as MainApplication).component as AppComponent)
            .googlePlayUpdateCheckerProvider.get() as UpdateController

    /**
     * A message row's context menu: the tapped entry runs on the message stored on the anchor
     * view's tag (MessageListActionHandler sets it before showing the menu).
     */
    internal val messagesLazy = lazy {
        // Lazy, so the holder is built on first menu use, when requireContext can succeed.
        ContextHolder(
            requireContext(),
            object : BinaryFunction<Int, View, Any?> {
                override fun invoke(a: Int, b: View): Any? {
                    // A view whose tag is not a Message makes the pick a no-op.
                    val message = b.tag as? Message ?: return null
                    // Menu item ids are matched against the enum ordinals, so an id outside
                    // REMIND_ME and DISMISS does nothing.
                    when (a) {
                        MessageMenuOption.REMIND_ME.ordinal -> onRenewalAction(message)
                        MessageMenuOption.DISMISS.ordinal -> viewModel.dismissMessage(message)
                    }
                    return null
                }
            },
        )
    }

    private fun showRemoveDalnoraProgress(show: Boolean) {
        binding.progress.isVisible = show
    }

    private fun showRenewalProgress(progress: RenewalHelper.RenewalProgress) {
        // Only IN_PROGRESS shows the bar; every other state hides it.
        binding.progress.isVisible = progress == RenewalHelper.RenewalProgress.IN_PROGRESS
    }

    internal fun onRenewalAction(message: Message) {
        viewModel.run {
            // Launched in viewModelScope, so the renewal keeps running when the view or fragment
            // goes away.
            viewModelScope.launch { launchRenewal(message) }
        }

        // The postpone event is logged only for renewal messages, after the launch has been
        // queued.
        if (message is RenewalMessage) {
            renewalEventsLogger.firebaseAnalytics.logEvent("messages_renew_postpone")
        }
    }
}
