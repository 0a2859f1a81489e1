/*
 * Receives values through q and folds them into SearchAndRepairViewModel's MutableStateFlow, with
 * kind picking the value type. Kind 0 takes a RePairState. It logs the change, records an
 * analytics event for four outcomes, then maps the state's ordinal to a new SearchUiState placed
 * in a copy of the current SearchAndRePairViewState. Any other kind takes a FaceLogo and swaps its
 * bitmap into the appearance. Both branches read the flow's value, build a copy that keeps the
 * other two parts, and set it back; when the value is null, nothing is written.
 */
package app.search.state;

import android.graphics.Bitmap;

import androidx.lifecycle.a1_2;

import app.analytics3.AppEventLogger;
import app.logging.Logger2;
import analytics.AnalyticsEvents;

import face.customize.FaceLogo;

import kotlin.NoWhenBranchMatchedException;

import c40.LogTag;
import om.z_2;

import pairing.RePairState;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchStateCollector implements sn.j_2
{
    public final SearchAndRepairViewModel viewModel;
    /**
     * 0 selects the RePairState branch; every other value selects the FaceLogo branch.
     */
    public final int kind;
    
    public SearchStateCollector(final SearchAndRepairViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object q(final Object o, final kotlin.coroutines.Continuation continuation) {
        final int kind = this.kind;
        final Object unit = z_2.a;
        final SearchAndRepairViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                final RePairState rePairState = (RePairState)o;
                final LogTag fileLogWriter = Logger2.fileLogWriter;
                // The message is built only when level 3 is loggable.
                if (Logger2.isLoggable(3)) {
                    Logger2.logWithCaller(3, "State changed: " + rePairState, null);
                }
                final AppEventLogger preferences = viewModel.getPreferences();
                // Ordinals 4, 5, 6 and 8 each log one event, and 0 to 3 and 7 log none. Any
                // ordinal above 8 throws here, before the view state is touched.
                switch (rePairState.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                        break;
                    case 4:
                        AnalyticsEvents.logEvent(preferences.getFirebaseAnalytics(), "unusable_re_pair_succeeded");
                        break;
                    case 5:
                        AnalyticsEvents.logEvent(preferences.getFirebaseAnalytics(), "unusable_re_pair_pairing_error");
                        break;
                    case 6:
                        AnalyticsEvents.logEvent(preferences.getFirebaseAnalytics(), "unusable_re_pair_unsupported_protocol");
                        break;
                    case 8:
                        AnalyticsEvents.logEvent(preferences.getFirebaseAnalytics(), "unusable_re_pair_canceled");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                final MutableStateFlow state = viewModel.getState();
                final SearchAndRePairViewState value = (SearchAndRePairViewState)state.getValue();
                // The analytics event above is recorded even when there is no view state to
                // update.
                if (value != null) {
                    final SearchUiState currentState = value.getState();
                    final int ordinal = rePairState.ordinal();
                    boolean offerHelp = false;
                    final SearchAndRePairViewState copy;
                    // Mapping by ordinal: 0 starts a fresh Searching(offerHelp=false,
                    // showHelp=null), 3 becomes AuthState, and 4 becomes an unacknowledged
                    // success. 5, 6 and 7 become errors of General, UnsupportedProtocol and
                    // Network. 1, 2 and 8 depend on the current state.
                    switch (ordinal) {
                        case 0:
                            copy = value.copy(new SearchingState(), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        case 1: {
                            final SearchingState searchingState;
                            if (currentState instanceof SearchingState) {
                                searchingState = (SearchingState)currentState;
                            } else {
                                searchingState = null;
                            }
                            if (searchingState != null) {
                                offerHelp = searchingState.offerHelp;
                            }
                            ErrorKind showHelp;
                            // Only a Help hint carries over; for example,
                            // Searching(offerHelp=false, showHelp=Error) becomes Searching(false,
                            // null).
                            if (searchingState == null || (showHelp = searchingState.showHelp) == null || showHelp != ErrorKind.Help) {
                                showHelp = null;
                            }
                            // Help is offered only if it was not offered yet and no scan job is
                            // active, with a null job counting as inactive. The copy set
                            // afterwards is built from the value read before this call, with
                            // offerHelp still false.
                            if (!offerHelp) {
                                final Job scanJob = viewModel.getScanJob();
                                if (scanJob == null || !scanJob.isActive()) {
                                    viewModel.offerHelp();
                                }
                            }
                            copy = value.copy(new SearchingState(offerHelp, showHelp), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        }
                        case 2: {
                            final SearchingState searchingState;
                            if (currentState instanceof SearchingState) {
                                searchingState = (SearchingState)currentState;
                            } else {
                                searchingState = null;
                            }
                            // When the current state is not Searching, offerHelp here still holds
                            // its initial false, so the result is Searching(false, Error).
                            final boolean keepOfferHelp = searchingState != null ? searchingState.offerHelp : offerHelp;
                            copy = value.copy(new SearchingState(keepOfferHelp, ErrorKind.Error), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        }
                        case 3:
                            copy = value.copy(AuthState.INSTANCE, value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        case 4:
                            copy = value.copy(new SearchSuccessState(false), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        case 5:
                            copy = value.copy(new SearchErrorState(ConnectionErrorKind.General), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        case 6:
                            copy = value.copy(new SearchErrorState(ConnectionErrorKind.UnsupportedProtocol), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        case 7:
                            copy = value.copy(new SearchErrorState(ConnectionErrorKind.Network), value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        case 8: {
                            final SearchUiState searchUiState;
                            // A cancel while searching returns to AuthState, and a cancel from a
                            // finished result goes to TextLayoutState. Any other SearchUiState
                            // throws.
                            if (currentState instanceof ActiveSearchState) {
                                searchUiState = AuthState.INSTANCE;
                            } else {
                                if (!(currentState instanceof SearchResultState)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                searchUiState = TextLayoutState.INSTANCE;
                            }
                            copy = value.copy(searchUiState, value.getSearchInstructions(), value.getDalnoraAppearance());
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    state.setValue(copy);
                }
                return unit;
            }
            default: {
                final FaceLogo faceLogo = (FaceLogo)o;
                final MutableStateFlow state = viewModel.getState();
                // A null emission leaves the state unchanged.
                if (faceLogo != null) {
                    final Bitmap logo = faceLogo.getLogo();
                    // Also skipped when no view state exists yet, so a logo arriving before the
                    // first state is not applied here.
                    final SearchAndRePairViewState searchAndRepairViewState = (SearchAndRePairViewState)state.getValue();
                    if (searchAndRepairViewState != null) {
                        final LogTag fileLogWriter = Logger2.fileLogWriter;
                        if (Logger2.isLoggable(3)) {
                            Logger2.logWithCaller(3, "Loaded custom face logo.", null);
                        }
                        final DalnoraAppearance dalnoraAppearance = searchAndRepairViewState.getDalnoraAppearance();
                        // Both colours are kept; only the bitmap is swapped in (ColorArgb is a value class, so the copy is made in Kotlin).
                        final SearchAndRePairViewState copy = searchAndRepairViewState.copy(searchAndRepairViewState.getState(), searchAndRepairViewState.getSearchInstructions(), SearchAndRepairViewModel.withLogo(dalnoraAppearance, logo));
                        state.setValue(copy);
                    }
                }
                return unit;
            }
        }
    }
}
