/*
 * Hosts the ringtone picker for one Dalnora, whose ID comes from the "dalnora-id" argument.
 * onViewCreated connects the RecyclerView to a RingtoneAdapter, whose actions go to
 * RingtoneListObserver. It then asks the view model to load the Dalnora and observes three
 * LiveData streams: the ringtone list, the previewed ringtone and the playing flag. Each stream is
 * pushed into the adapter. The observer reaches back into this fragment's adapter, viewModel and
 * dalnoraId, so adapter must be set before any row action can arrive.
 */
package app.jobs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.b_2
import app.viewbinding.viewBinding
import app.border.EdgeDirection
import app.border.attachInsetsListener
import app.devicedetail.HiltFragmentBase
import app.divider.DividerDecoration
import app.sound.ByteItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import net.dalnora.app.databinding.FragmentRingtoneListBinding
import net.dalnora.domain.dalnora.DalnoraId

/** Select a ringtone for a Dalnora. */
@AndroidEntryPoint
internal class RingtoneListFragment : HiltFragmentBase(8) {
    /** Tracker for when this screen appears. */
    @Inject
    lateinit var screenViewTracker: t0_2

    /** Dalnora ID. */
    internal val dalnoraId: DalnoraId by lazy { b_2.d0(requireArguments(), "dalnora-id", DalnoraId::class.java)!! }

    /** Adapter for RecyclerView. */
    internal lateinit var adapter: RingtoneAdapter

    /** View binding. */
    private val binding: FragmentRingtoneListBinding by viewBinding(RingtoneBindingFunction)
    internal val viewModel: RingtoneListViewModel by viewModels()

    /**
     * Stopping here means a preview never keeps looping once the screen is paused. stopPreview
     * also sets the playing flag to false, which reaches the adapter through
     * onPlayingStateChanged.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopPreview()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        screenViewTracker.a(this, "RingtoneList")
        binding.toolbar.attachInsetsListener(edgeDirection = EdgeDirection.LeftRight)
        binding.list.attachInsetsListener(edgeDirection = EdgeDirection.Bottom)

        adapter = RingtoneAdapter(RingtoneListObserver(this))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            DividerDecoration(requireContext()).apply {
                skipLast = true
            },
        )
        binding.list.itemAnimator = AlwaysReusableItemAnimator()
        // The order of this call and the first read of ringtones below does not matter, because
        // the list is posted only once both the Dalnora and the catalog are known.
        viewModel.loadDalnora(dalnoraId)
        viewModel.ringtones.observe(
            viewLifecycleOwner,
            ::onRingtonesAvailable,
        )
        viewModel.previewState.observe(
            viewLifecycleOwner,
            ::onPreviewStateChanged,
        )
        viewModel.playingState.observe(
            viewLifecycleOwner,
            ::onPlayingStateChanged,
        )
        bindToolbar(binding.toolbar)
        // connectedDalnora is read once here, so it holds whatever loadDalnora has set by this
        // point.
        binding.toolbar.title = viewModel.connectedDalnora?.name
    }

    private fun onRingtonesAvailable(ringtones: List<ByteItem>) {
        adapter.submitList(ringtones)
    }

    private fun onPreviewStateChanged(ringtone: ByteItem?) {
        adapter.run {
            selectedRingtone = ringtone
            notifyDataSetChanged()
        }
    }

    private fun onPlayingStateChanged(isPlaying: Boolean) {
        adapter.run {
            this.previewEnabled = isPlaying
            notifyDataSetChanged()
        }
    }

    internal companion object {
        /**
         * This is a ten-second Duration, not a count of milliseconds; the observer waits this long
         * before stopping a preview.
         */
        internal val timeoutMillis = 10.seconds
    }
}
