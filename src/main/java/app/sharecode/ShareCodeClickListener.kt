/*
 * Click handler for ShowNewShareCodeFragment's buttons. Case 0 builds a deep link from the item's
 * kind label and the share code, opens it, clears primaryFlow, and then moves the activity to the
 * done screen. Any other case opens the sharing privacy page with a slide-up transition. Case 0
 * casts the host to ShareCodeActivity, which throws for any other activity.
 */
package app.sharecode

import android.view.View
import app.social.LinkOpener
import app.social.TransitionType as OpenAnimation
import app.social.LinkTarget as WebPage
import app.social.LinkOpener as AppUtils
import net.dalnora.app.R
import net.dalnora.app.ui.sharecode.ShareCodeActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import app.sharecode.ShowNewShareCodeFragment as ShareCodeFragment

class ShareCodeClickListener(private val fragment: ShareCodeFragment, private val case: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (case) {
            0 -> {
                fragment.run {

                    val activity = requireActivity()
                    // The item id's type picks the kind label formatted into the link. Any type
                    // other than DalnoraId or DeviceId throws before anything is opened.
                    val uri: String = when (itemId) {
                        is DalnoraId -> {
                            getString(
                                R.string.share_code_deep_link_format,
                                getString(R.string.Sharing_Code_Social_Dalnora),
                                shareCode.code
                            )
                        }
                        is DeviceId -> {
                            getString(
                                R.string.share_code_deep_link_format,
                                getString(R.string.Sharing_Code_Social_Device),
                                shareCode.code
                            )
                        }
                        else -> throw IllegalArgumentException("Unknown item id type: ${ShareCodeFragment::class}")
                    }

                    // AppUtils and LinkOpener are aliases of the same object.
                    AppUtils.openUrl(activity, uri)
                    viewModel.primaryFlow.value = null
                    // The code is out: the done screen (ShareCodeActivityHandler kind 0) waits behind the opened link.
                    ShareCodeActivityHandler(activity as ShareCodeActivity, 0).invoke(Unit)
                }
            }
            else -> {
                fragment.run {

                    LinkOpener.openLinkWithTransition(requireContext(), WebPage.SHARING_PRIVACY, OpenAnimation.SLIDE_UP)
                }
            }
        }
    }
}
