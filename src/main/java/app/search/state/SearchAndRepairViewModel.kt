/*
 * Runs the search-and-repair screen for one dalnora id taken from the navigation route. On
 * creation it looks up the dalnora once to choose instructions and colours. It then collects
 * location updates into the shared state flow through SearchStateCollector. When the dalnora has a
 * face, it also polls the map and feeds face logos into the same flow. Later calls to offerHelp,
 * retry and resetState act on that state, and resetState cancels the whole scope.
 */
package app.search.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics3.AppEventLogger
import app.async2.TaggedDelegate
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.appearance.toColorArgb
import app.dalnora.appearance.toSecondaryColorArgb
import app.dalnora.kind.DalnoraKind as Dalnora
import app.dalnora.kind.PartnerKind as Partner
import app.dalnora.info.DalnoraInfo
import app.dalnora.info.deviceKind
import app.dalnora.kind.DalnoraKind
import app.dalnora.kind.PartnerKind
import app.crashreporting.CrashReportManager
import app.logging.Logger2
import app.model.repair.SearchAndRePair as SearchAndRepair
import app.repository.FaceLogoRepository
import face.customize.FaceId
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dalnora.app.ui.common.ColorArgb
import net.dalnora.app.ui.common.search.SearchInstructions
import net.dalnora.domain.dalnora.DalnoraId

class SearchAndRepairViewModel(
    savedStateHandle: SavedStateHandle,
    private val dalnoraSource: DalnoraRequestFactory,
    private val appearanceProvider: TaggedDelegate,
    private val locator: FaceLogoRepository,
    private val repository: CrashReportManager,
    val preferences: AppEventLogger
) : ViewModel() {
  /**
   * Read once from the typed route; the lookup, location fetch and face polling all use this id.
   */
  private val dalnoraId: DalnoraId =
      savedStateHandle.toRoute<SearchAndRepair>(SearchAndRepair.typeMap).dalnoraId

  /**
   * Set only when a face exists; resetState clears it, and cancelling the scope stops the job.
   */
  private var pollJob: Job? = null
  /**
   * Each offerHelp call replaces this without cancelling the earlier timer.
   */
  var scanJob: Job? = null

  /**
   * Stays null until updateViewState writes its first value.
   */
  private val mutableState: MutableStateFlow<SearchAndRePairViewState?> =
      MutableStateFlow(null)
  val viewState: StateFlow<SearchAndRePairViewState?> = mutableState.asStateFlow()

  /** The writable view state, for SearchStateCollector. */
  val state: MutableStateFlow<SearchAndRePairViewState?>
    get() = mutableState

  init {
    // updateViewState finishes before collection starts, and both of its branches set a value, so
    // the collector starts with a non-null state.
    viewModelScope.launch {
      updateViewState()

      // Only obtaining the flow runs on the IO dispatcher; collect runs back in viewModelScope's
      // context, with kind 0.
      withContext(Dispatchers.IO) { repository.fetchLocation0(dalnoraId) }
          .collect(SearchStateCollector(this@SearchAndRepairViewModel, 0))
    }
  }

  override fun onCleared() {
    resetState()
  }

  fun retry() {
    viewModelScope.launch {
      Logger2.d { "Retry" }
      // A missing or closed channel drops the retry silently; otherwise send suspends until the
      // channel takes the value.
      repository.retryChannel?.let { channel ->
        if (!channel.isClosedForSend) {
          channel.send(true)
        }
      }
    }
  }

  fun offerHelp() {
    scanJob = viewModelScope.launch {
      // For example, a call at time 0 checks the state at 11 s and changes it only if it is still
      // a SearchingState.
      delay(SEARCH_TIMEOUT)
      mutableState.value?.let { viewState ->
        val searching = viewState.state as? SearchingState
        if (searching != null) {
          // The first argument becomes true, and showHelp is carried over unchanged.
          mutableState.value = viewState.copy(state = SearchingState(true, searching.showHelp))
        }
      }
    }
  }

  suspend fun updateViewState() {
    // Uses only the first emitted value, or null if the flow completes empty.
    val dalnora = dalnoraSource.createRequest(dalnoraId).firstOrNull() as DalnoraInfo?

    // With no dalnora, an error is logged and AuthState is shown with zero colours, and face
    // polling is skipped.
    if (dalnora == null) {
      Logger2.e(IllegalStateException("Dalnora not found"))
      mutableState.value = SearchAndRePairViewState(
          AuthState,
          SearchInstructions.DALNORA_POP,
          DalnoraAppearance(ColorArgb(0), ColorArgb(0), null)
      )
      return
    }

    val appearance = dalnora.color
    // Each inner when covers every kind, so every device kind maps to exactly one instruction set.
    val searchInstructions = when (val deviceKind = dalnora.deviceKind()) {
      is DalnoraKind -> when (deviceKind.dalnoraKind) {
        Dalnora.Kind.POP -> SearchInstructions.DALNORA_POP
        Dalnora.Kind.LOOP -> SearchInstructions.DALNORA_LOOP
        Dalnora.Kind.CARD -> SearchInstructions.DALNORA_CARD
        Dalnora.Kind.SHAKE -> SearchInstructions.DALNORA_SHAKE
        Dalnora.Kind.ONE, Dalnora.Kind.ONE_SPOT, Dalnora.Kind.ELEMENT -> SearchInstructions.DALNORA_ONE
        Dalnora.Kind.LOOP_MERCEDES_BENZ -> SearchInstructions.DALNORA_LOOP_MERCEDES_BENZ
        Dalnora.Kind.CARD_V2 -> SearchInstructions.DALNORA_CARD_V2
      }

      is PartnerKind -> when (deviceKind.partnerKind) {
        Partner.Kind.ORBITKEY, Partner.Kind.ORBITKEY_SMART -> SearchInstructions.PARTNER_ORBITKEY
        Partner.Kind.EKSTER_KEY -> SearchInstructions.PARTNER_EKSTER_KEY
        Partner.Kind.EKSTER_CARD -> SearchInstructions.PARTNER_EKSTER_CARD
        Partner.Kind.RHINOKEY_SMART -> SearchInstructions.PARTNER_RHINOKEY_SMART
        // Partner ONE reuses the dalnora ONE instructions.
        Partner.Kind.ONE -> SearchInstructions.DALNORA_ONE
      }
    }

    // Replaces any earlier state; the bitmap starts as null until the face observer supplies one.
    mutableState.value =
        SearchAndRePairViewState(
            SearchingState(),
            searchInstructions,
            DalnoraAppearance(appearance.toColorArgb(), appearance.toSecondaryColorArgb(), null)
        )

    // FaceId.DEFAULT means no face, so no map polling; the isActive check keeps a second poller
    // from starting.
    val faceId = dalnora.faceId.takeIf { it != FaceId.DEFAULT }
    if (faceId != null && pollJob?.isActive != true) {
      pollJob = viewModelScope.launch { locator.pollMap(faceId) }
      // Each loaded logo replaces the bitmap of the appearance (SearchStateCollector kind 1).
      viewModelScope.launch { locator.observeFace(faceId).collect(SearchStateCollector(this@SearchAndRepairViewModel, 1)) }
    }
  }

  fun resetState() {
    // Coroutines launched in this scope afterwards are cancelled at once.
    viewModelScope.cancel()
    pollJob = null
    scanJob = null
    // Branches are checked in order: a success state stays, and active and result states become
    // AuthState and TextLayoutState.
    mutableState.value?.let {
      mutableState.value = when (it.state) {
        is SearchSuccessState -> it
        is ActiveSearchState -> it.copy(state = AuthState)
        is SearchResultState -> it.copy(state = TextLayoutState)
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }

  companion object {
    /**
     * Wait before offerHelp updates a state that is still searching.
     */
    private val SEARCH_TIMEOUT = 11.seconds

    /** [appearance] with [logo] as its bitmap; both colours are kept. */
    @JvmStatic
    fun withLogo(appearance: DalnoraAppearance, logo: android.graphics.Bitmap?): DalnoraAppearance =
        appearance.copy(faceBitmap = logo)
  }
}
