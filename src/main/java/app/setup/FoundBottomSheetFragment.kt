/*
 * Shows a product screen, built in Compose, inside a bottom sheet that the user cannot drag down
 * or cancel by tapping outside, and closes it through the screen's actions or the back button. The
 * product info, style and party-details flag come from the fragment arguments and are each read
 * lazily, on first use. The same three values feed both the screen content and the action that
 * decides on party invites. onCreateDialog supplies the custom dialog with the theme from
 * getTheme, onStart then forces the sheet open, and onViewCreated routes back presses to dismiss.
 */
package app.setup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import backpress.addBackCallback
import net.dalnora.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FoundBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read on first access: requireArguments throws when there are no arguments, and the !! throws
     * when no ProductInfo is stored under ARG_PRODUCT_INFO.
     */
    private val productInfo: ProductInfo by lazy {
        requireArguments().getParcelable<ProductInfo>(ARG_PRODUCT_INFO)!!
    }

    private val dalnoraStyle: DalnoraConstants.Style by lazy {
        // This throws if the style entry is absent or not a DalnoraConstants.Style.
        requireArguments().getSerializable(ARG_DALNORA_STYLE) as DalnoraConstants.Style
    }

    /**
     * A missing entry reads as false, the Bundle.getBoolean default.
     */
    private val fromPartyDetails: Boolean by lazy {
        requireArguments().getBoolean(ARG_FROM_PARTY_DETAILS)
    }

    override fun onStart() {
        super.onStart()
        // There is a dialog only while the fragment shows as one; with none, the sheet setup is
        // skipped.
        dialog?.let { dialog ->
            isCancelable = false
            // design_bottom_sheet is the sheet view inside the Material dialog; if it is not
            // found, the sheet keeps its default behavior.
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { containerView ->
                BottomSheetBehavior.from<View>(containerView).apply {
                    // Expanded and not draggable together keep the sheet fully open, because the
                    // user cannot swipe it down to collapse or hide it.
                    skipCollapsed = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment view's lifecycle is destroyed, so it
            // follows the view and not the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Read inside the composition, so the handler comes from whatever provides this
                // composition local above this content.
                val screenStudyParticipationHandler = LocalScreenStudyParticipationHandler.current
                DialogThemeWrapper(
                    modifier = Modifier.fillMaxSize(),
                    themeColor = AppTheme.Auto,
                ) { modifier ->
                    ProductScreen(
                        modifier = modifier,
                        content = productInfo.toProductScreenContent(
                            style = dalnoraStyle,
                            fromPartyDetails = fromPartyDetails,
                        ),
                        actionHandler = { action ->
                            ScreenStudyParticipationActionHandler(
                                decideAction = ProductPartyInviteDecideAction(
                                    productInfo = productInfo,
                                    dalnoraStyle = dalnoraStyle,
                                    fromPartyDetails = fromPartyDetails,
                                    onDismiss = { dismiss() },
                                ),
                                finishScreen = { dismiss() },
                            ).handleAction(
                                screenType = ScreenType.ProductParty,
                                participationHandler = screenStudyParticipationHandler,
                                action = action,
                            )
                        },
                    )
                }
            }
        }
    }

    override fun getTheme() = R.style.DalnoraFoundBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FoundBottomSheetDialog(requireContext(), theme)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The cast throws unless the dialog made in onCreateDialog is a ComponentDialog. Tying the
        // callback to viewLifecycleOwner removes it together with the view.
        addBackCallback((dialog as ComponentDialog).onBackPressedDispatcher, viewLifecycleOwner) {
            dismiss()
        }
    }


    companion object {

        private const val ARG_PRODUCT_INFO = "ARG_PRODUCT_INFO"
        private const val ARG_DALNORA_STYLE = "ARG_DALNORA_STYLE"
        private const val ARG_FROM_PARTY_DETAILS = "ARG_FROM_PARTY_DETAILS"
    }
}
