/*
 * One click listener class serves three buttons of RingtoneTransferFragment, and kind picks the
 * button at construction. Each click fetches the fragment's RingtoneViewModel at the time it is
 * handled, so the listener keeps no view-model state of its own. Kind 0 sends
 * DalnoraRepository.INSTANCE into the view model's events. Kind 1 logs a played event and starts a
 * CancelableCoroutine of variant 0 in the view-model scope. Other kinds start variant 2 the same
 * way without logging. Both coroutine paths run only when ringtone details are present.
 */
package app.jobs;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import fragments.FragmentCompanion;
import app.dalnora.info.DalnoraDetails;

public final class RingtoneClickListener implements View.OnClickListener {
    public final int kind;
    public final RingtoneTransferFragment fragment;

    public RingtoneClickListener(RingtoneTransferFragment ringtoneTransferFragment, int i) {
        this.kind = i;
        this.fragment = ringtoneTransferFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        RingtoneTransferFragment ringtoneTransferFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentCompanion companion = RingtoneTransferFragment.Companion;
                ringtoneTransferFragment.getViewModel().events.j(DalnoraRepository.INSTANCE);
                return;
            case 1:
                FragmentCompanion companion2 = RingtoneTransferFragment.Companion;
                RingtoneViewModel viewModel = ringtoneTransferFragment.getViewModel();
                viewModel.analyticsLogger.logEvent("dalnora_ringtone_played");
                DalnoraDetails dalnoraDetails = viewModel.ringtone;
                // With no ringtone details loaded, the click does nothing beyond the analytics
                // event already logged above.
                if (dalnoraDetails != null) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CancelableCoroutine(viewModel, dalnoraDetails, null, 0), 3);
                    return;
                }
                return;
            // Any kind other than 0 and 1 lands here, so constructors must pass only the three
            // intended values.
            default:
                FragmentCompanion companion3 = RingtoneTransferFragment.Companion;
                RingtoneViewModel viewModel2 = ringtoneTransferFragment.getViewModel();
                DalnoraDetails dalnoraDetails2 = viewModel2.ringtone;
                if (dalnoraDetails2 != null) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, null, new CancelableCoroutine(viewModel2, dalnoraDetails2, null, 2), 3);
                    return;
                }
                return;
        }
    }
}
