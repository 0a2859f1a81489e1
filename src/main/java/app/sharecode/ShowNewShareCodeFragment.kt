/*
 * Shows a newly created share code for an item that is either a Dalnora or a device, together with
 * its expiry in whole hours. The item ID and the code are read lazily from the fragment arguments.
 * onViewCreated wires the toolbar, insets and click listeners, observes the fragment-scoped
 * dataBus state, starts a Dalnora load when needed, and binds or warms up a Custom Tabs
 * connection. Q fills in the code text and its expiry.
 */
package app.sharecode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.insets.BOTTOM
import app.insets.TOP
import app.insets.dispatchInsets
import app.social.LinkOpener
import app.callbacks2.CallbackDispatcher
import app.customtabs.CustomTabsConnection
import app.devicedetail.HiltFragmentBase
import app.devicesettings.ForwardingObserver
import app.maps.compose.ShareCodeInputListener
import app.util.AppHelpers
import delegates.bindViewBinding as viewBinding
import net.dalnora.app.R
import java.util.Date
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import net.dalnora.app.databinding.FragmentShowNewShareCodeBinding
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode

class ShowNewShareCodeFragment : HiltFragmentBase(6) {
    // region views
    val binding by viewBinding(FragmentShowNewShareCodeBinding::bind)
    // endregion

    // region dependencies
    @Inject lateinit var screenViewTracker: t0_2

    /**
     * Shared with the host activity, whereas dataBus below is scoped to this fragment alone.
     */
    internal val viewModel by activityViewModels<DualChannelViewModel>()
    private val dataBus: StateViewModel by viewModels()

    /**
     * Resolved on first access, and it throws if the argument is absent because of the !! on
     * getParcelable.
     */
    internal val itemId by lazy<ItemId> { requireArguments().getParcelable(ARG_ITEM_ID)!! }
    internal val shareCode by lazy<ShareCode> {
        requireArguments().getParcelable(ARG_SHARE_CODE)!!
    }
    // endregion

    companion object {

        /** The keys ShareCodeActivity's SHOW_NEW step sets the arguments under. */
        private const val ARG_ITEM_ID = "item_id"
        private const val ARG_SHARE_CODE = "share_code"
    }

    /**
     * Sets the shown code and, only when an expiry exists, the remaining time truncated to whole
     * hours.
     */
    override fun Q() {
        super.Q()
        val code = shareCode

        binding.shareCodeView.setShareCode(code.code)

        if (code.expiresAt != null) {
            // Copied into a local so the null check below applies to a single read of the
            // property.
            val expiresAt = code.expiresAt
            // For example, an expiry 5,400,000 ms after now gives a 90-minute Duration, which
            // toLong(HOURS) truncates to 1.
            val remaining =
                if (expiresAt != null) {
                    (expiresAt.time - Date().time).toDuration(DurationUnit.MILLISECONDS)
                } else {
                    0.toDuration(DurationUnit.HOURS)
                }
            // The hour count is the only format argument passed to w together with
            // share_code_expiration_format.
            binding.shareCodeExpiration.text =
                w(
                    arrayOf<Any>(remaining.toLong(DurationUnit.HOURS)),
                    R.string.share_code_expiration_format
                )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        screenViewTracker.a(this, "ShowNewShareCode")
        bindToolbar(binding.toolbar)
        binding.toolbar.dispatchInsets(TOP)
        binding.root.dispatchInsets(BOTTOM)

        val item = itemId

        // Only DalnoraId and DeviceId are supported, and any other ItemId throws as soon as the
        // view is created.
        when (item) {
            is DalnoraId -> {
                // This is the same object as item, since the lazy delegate returns its cached
                // value.
                val id = itemId as DalnoraId
                // Dalnora details load asynchronously in dataBus's scope, so the work is not tied
                // to the view lifecycle.
                dataBus.viewModelScope.launch { dataBus.loadFor(id) }
            }
            is DeviceId -> {
                // Only device items get fixed texts set here; the DalnoraId branch sets none in
                // this method.
                binding.toolbar.setTitle(R.string.Sharing_ShareDeviceButtonTitle)
                binding.sharingItemName.setText(R.string.Sharing_Device)
                binding.sharingItemDescription.setText(R.string.Sharing_Device_Description)
            }
            else -> {
                throw IllegalArgumentException("Unknown ItemId type")
            }
        }

        with(binding.shareCodeView) {
            // The code view only displays the code on this screen, so it does not take focus.
            isFocusable = false
        }

        AppHelpers.underlineText(binding.close)
        // One listener class serves both buttons, told apart by index 0 here and index 1 for
        // close.
        binding.shareWith.setOnClickListener(
            ShareCodeClickListener(this, 0)
        )
        binding.shareCodeView.setOnShareCodeInputViewListener(
            ShareCodeInputListener(8)
        )
        binding.close.setOnClickListener(ShareCodeClickListener(this, 1))

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view registers a new one.
        dataBus.state.observe(
            viewLifecycleOwner,
            ForwardingObserver(4, CallbackDispatcher(this, 8))
        )

        // Binds the Custom Tabs service on first use, otherwise warms up the existing client.
        val context = requireContext()
        val client = LinkOpener.listener
        if (client == null) {
            val connection = CustomTabsConnection()
            val applicationContext = context.applicationContext
            // The application context is stored on the connection and used for binding, so the
            // binding does not hold this fragment's context.
            connection.context = applicationContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            intent.setPackage("com.android.chrome")
            applicationContext.bindService(intent, connection, 33)
            // Warmup is skipped on this path, so it runs only on calls where listener is already
            // non-null.
            return
        }
        client.warmup()
    }
}
