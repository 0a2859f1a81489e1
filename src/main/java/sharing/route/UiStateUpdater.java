/*
 * Collects elements into SharingDetailViewModel's mutableState. Each element replaces the current
 * SharingDetailViewState with a copy in which only the fields that element supplies change. No
 * branch suspends, so every call returns Unit directly.
 */
package sharing.route;

import app.device3.DeviceRegistration;
import app.dalnora.info.DalnoraInfo;

import app.share.SharingInfo;

import sn.j_2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UiStateUpdater
implements j_2 {
    public final int variant;
    public final SharingDetailViewModel viewModel;

    public UiStateUpdater(SharingDetailViewModel sharingDetailViewModel, int variant) {
        this.variant = variant;
        this.viewModel = sharingDetailViewModel;
    }

    @Override
    public final Object q(Object object, kotlin.coroutines.Continuation continuation) {
        // Variant 0 expects DalnoraInfo (the dalnora's flow), 1 expects DeviceRegistration, and any other value
        // expects SharingInfo. An element of the wrong type throws ClassCastException at the cast.
        switch (this.variant) {
            default: {
                // Only sharingInfo changes. State, item name, isDalnora and the alert flag are
                // carried over from the current value.
                object = (SharingInfo)object;
                // copy takes state, item name, isDalnora, the out-of-range alert flag and
                // sharingInfo in that order. Each branch passes the current value for every field
                // it does not update.
                MutableStateFlow<SharingDetailViewState> mutableState = this.viewModel.mutableState;
                SharingDetailViewState current = mutableState.getValue();
                mutableState.setValue(current.copy(current.getState(), current.getItemName(), current.isDalnora(), current.getAreOutOfRangeAlertsEnabled(), (SharingInfo)object));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Only the item name changes, and it is replaced by the registration's name.
                // State, isDalnora, the alert flag and sharingInfo carry over.
                object = (DeviceRegistration)object;
                MutableStateFlow<SharingDetailViewState> mutableState = this.viewModel.mutableState;
                SharingDetailViewState current = mutableState.getValue();
                mutableState.setValue(current.copy(current.getState(), ((DeviceRegistration)object).getName(), current.isDalnora(), current.getAreOutOfRangeAlertsEnabled(), current.getSharingInfo()));
                return kotlin.Unit.INSTANCE;
            }
            case 0: 
        }
        // State, isDalnora and sharingInfo keep their current values.
        object = (DalnoraInfo)object;
        MutableStateFlow<SharingDetailViewState> mutableState = this.viewModel.mutableState;
        // This case takes both the name and the owner flag from the same DalnoraInfo.
        SharingDetailViewState current = mutableState.getValue();
        mutableState.setValue(current.copy(current.getState(), ((DalnoraInfo)object).getName(), current.isDalnora(), ((DalnoraInfo)object).getAreOutOfRangeAlertsEnabled(), current.getSharingInfo()));
        return kotlin.Unit.INSTANCE;
    }
}
