/*
 * Confirmation screen shown after a code is shared. Its view model is the activity's
 * DualChannelViewModel, looked up through ShareCodeDoneViewModelProvider. onViewCreated sets the
 * description from the item id type, configures the Lottie animation, and wires Done to finish the
 * activity. onStart then plays the animation each time the fragment starts.
 */
package app.sharecode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.t0_2
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.devicedetail.HiltFragmentBase
import app.insets.BOTTOM
import app.insets.TOP
import app.insets.dispatchInsets
import app.lottie.setLottieColorFilter
import app.sharecode.DualChannelViewModel as ShareCodeViewModel
import delegates.bindViewBinding as viewBinding
import net.dalnora.app.R
import com.airbnb.lottie.model.KeyPath
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.dalnora.app.databinding.FragmentShareCodeDoneBinding
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId

@AndroidEntryPoint
class ShareCodeDoneFragment : HiltFragmentBase(5) {

    @Inject
    lateinit var screenViewTracker: t0_2

    /**
     * ViewModelLazy takes the store, factory and extras producers in that order, which map to
     * provider cases 0, 2 and 1. Because all three come from the activity, this fragment gets the
     * activity-scoped instance.
     */
    val viewModel: ShareCodeViewModel by ViewModelLazy(
        ShareCodeViewModel::class,
        { ShareCodeDoneViewModelProvider(this, 0).invoke() as ViewModelStore },
        { ShareCodeDoneViewModelProvider(this, 2).invoke() as ViewModelProvider.Factory },
        { ShareCodeDoneViewModelProvider(this, 1).invoke() as CreationExtras }
    )

    val binding: FragmentShareCodeDoneBinding by viewBinding(ShareCodeDoneBinderFunction())

    /**
     * Get the item id from arguments.
     */
    val itemIdLazy: Lazy<ItemId> = lazy {
        requireArguments().getParcelable<ItemId>("item_id")!!
    }

    override fun onStart() {
        super.onStart()

        // onStart runs after onViewCreated, so the animation is set before it plays. It replays
        // whenever the fragment restarts.
        binding.lottieAnimation.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Track this screen view.
        screenViewTracker.a(this, "ShareCodeDone")

        setupToolbar(binding.toolbar)
        binding.toolbar.dispatchInsets(TOP)
        binding.root.dispatchInsets(BOTTOM)

        // Only DalnoraId and DeviceId are supported. Any other ItemId subtype crashes here.
        binding.description.setText(
                when (itemIdLazy.value) {
                    is DalnoraId -> R.string.Guide_CodeShared_Dalnora_Description
                    is DeviceId -> R.string.Guide_CodeShared_Device_Description
                    else -> throw IllegalArgumentException("Unknown ItemId type")
                }
        )

        binding.done.setOnClickListener {
            // Close the activity (its back step would only return to the shared code).
            requireActivity().finish()
        }

        binding.lottieAnimation.run {
            setAnimation("share_code.json")

            // The "**" wildcard matches any depth, so every layer named LeftCircle or RightCircle
            // gets its fill recolored.
            setLottieColorFilter(KeyPath("**", "LeftCircle", "Fill"), R.color.dalnora_gray_lines)
            setLottieColorFilter(KeyPath("**", "RightCircle", "Fill"), R.color.dalnora_gray_lines)
        }

    }

    companion object
}
