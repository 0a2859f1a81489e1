/*
 * Feeds two flows into RingtoneViewModel's shared public fields. Details emissions replace the
 * view model's ringtone, update the analytics firmware version and push an alert state into state.
 * Transfer status emissions drive the transfer lifecycle. A start resets progress and volume and
 * replaces the playback job. A failure cancels playback, logs an unsuccessful finish and sends an
 * ErrorState to events. A finish sets progress to 100 and stores the chosen sound on the saved
 * record. In-progress updates refresh progress. Every handled emission returns the unit value.
 */
package app.jobs;

import androidx.compose.foundation.lazy.layout.c1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.dalnora.actions.DalnoraUpdater;
import kotlinx.coroutines.Job;
import coroutines.CoroutineLauncher;
import app.dalnora.connection.Dalnora;
import kotlin.coroutines.Continuation;
import core.Pair;
import app.lazy.UnitValue;
import kotlinx.coroutines.flow.FlowCollector;
import app.util.AppHelpers;
import app.holder.ObjectHolder;
import app.dalnora.info.AlertState;
import app.dalnora.info.DalnoraDetails;
import app.sound.ByteItem;
import kotlin.ranges.IntRange;
import status.FailedState;
import app.dalnora.status.FinishedState;
import app.dalnora.status.InProgressState;
import app.dalnora.status.StartedState;
import status.TransferStatus;
import store.ChipoloStore;

import com.google.android.gms.internal.measurement.b5_2;

import kotlin.NoWhenBranchMatchedException;

import net.dalnora.domain.dalnora.DalnoraId;

/**
 * One collector class serves two flows: `kind` picks whether `emit` casts its value to
 * DalnoraDetails or to TransferStatus, so a mismatched kind fails with ClassCastException.
 */
public final class RingtoneStateCollector implements FlowCollector {
    /**
     * Fixed at construction, so each instance must be attached only to the flow that matches its
     * kind.
     */
    public final int kind;
    public final RingtoneViewModel viewModel;

    public RingtoneStateCollector(RingtoneViewModel ringtoneViewModel, int i) {
        this.kind = i;
        this.viewModel = ringtoneViewModel;
    }

    // Kind 0 collects the dalnora details, any other kind collects the ringtone transfer status.
    @Override
    public final Object emit(final Object obj, Continuation continuation) {
        Object result;
        int i = this.kind;
        RingtoneViewModel ringtoneViewModel = this.viewModel;
        switch (i) {
            case 0:
                DalnoraDetails dalnoraDetails = (DalnoraDetails) obj;
                // The value is stored even when null, which clears the details. After that, click
                // handlers that check ringtone start nothing.
                ringtoneViewModel.ringtone = dalnoraDetails;
                if (dalnoraDetails != null) {
                    ringtoneViewModel.analyticsLogger.setFirmwareVersion(dalnoraDetails.firmwareVersion);
                }
                // Rereads the field just written. When AppHelpers.isConnected is true, the
                // device's own alertState is shown; otherwise STARTING_RING is used, whatever the
                // stored alertState is. A null ringtone leaves state untouched.
                DalnoraDetails dalnoraDetails2 = ringtoneViewModel.ringtone;
                if (dalnoraDetails2 != null) {
                    ringtoneViewModel.state.j(AppHelpers.isConnected(dalnoraDetails2) ? dalnoraDetails2.alertState : AlertState.STARTING_RING);
                }
                result = UnitValue.unit;
                break;
            default:
                MutableLiveData events = ringtoneViewModel.events;
                TransferStatus transferStatus = (TransferStatus) obj;
                if (transferStatus instanceof StartedState) {
                    // Idle goes to events at the start of a transfer, replacing any ErrorState an
                    // observer may still hold from an earlier attempt.
                    events.j(Idle.INSTANCE);
                    ringtoneViewModel.progress = 0;
                    // The earlier playback job is cancelled before a new one is launched, so this
                    // path never leaves two of its jobs running. Volume then restarts from 0.
                    Job cancellable = ringtoneViewModel.playbackJob;
                    if (cancellable != null) {
                        cancellable.cancel(null);
                    }
                    ringtoneViewModel.volume = 0.0f;
                    // The new job handle is kept so that the next start or a failure can cancel
                    // it.
                    ringtoneViewModel.playbackJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(ringtoneViewModel), null, null, new c1_2(ringtoneViewModel, null, 2), 3);
                } else {
                    if (transferStatus instanceof FailedState) {
                        Job cancellable2 = ringtoneViewModel.playbackJob;
                        if (cancellable2 != null) {
                            cancellable2.cancel(null);
                        }
                        ObjectHolder objectHolder = ringtoneViewModel.analyticsLogger;
                        objectHolder.getClass();
                        Pair[] pairArr = new Pair[1];
                        pairArr[0] = new Pair("success", Integer.valueOf(0));
                        // Logs success 0 as the event's only parameter. The finish branch below
                        // logs nothing.
                        objectHolder.logEvent("dalnora_ringtone_transfer_finished", pairArr);
                        events.j(new ErrorState(((FailedState) transferStatus).error));
                    } else if (transferStatus instanceof FinishedState) {
                        // Progress is set to 100 even when the save below is skipped.
                        ringtoneViewModel.progress = 100;
                        final DalnoraDetails dalnoraDetails3 = ringtoneViewModel.ringtone;
                        // The sound is saved only when the details, a chosen ByteItem and a stored
                        // record for the id all exist. If any of them is missing, the save is
                        // skipped without error.
                        if (dalnoraDetails3 != null) {
                            final ByteItem byteItem = ringtoneViewModel.dalnora;
                            if (byteItem != null) {
                                final DalnoraUpdater dalnoraUpdater = ringtoneViewModel.dalnoraRepository;
                                final DalnoraId dalnoraId = dalnoraDetails3.id;
                                ChipoloStore dalnoraStore = dalnoraUpdater.dalnoraStore;
                                Dalnora dalnora = dalnoraStore.find(dalnoraId);
                                if (dalnora != null) {
                                    dalnora.setRingtone(byteItem);
                                    dalnoraStore.save(dalnora, true);
                                }
                            }
                        }
                    } else if (transferStatus instanceof InProgressState) {
                        // The reported progress and an IntRange of 0 to 100 go to b5_2.k, and its
                        // result becomes the view model's progress.
                        ringtoneViewModel.progress = b5_2.k(((InProgressState) transferStatus).progress, new IntRange(0, 100));
                    } else {
                        // A TransferStatus of any type other than the four handled ones throws
                        // here, so a new status type needs its own branch.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                result = UnitValue.unit;
                break;
        }
        return result;
    }
}
