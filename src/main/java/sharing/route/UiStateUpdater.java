package sharing.route;

import app.device3.DeviceRegistration;
import app.dalnora.info.DalnoraDetails;

import om.z_2;

import app.share.SharingInfo;

import sn.j_2;
import sn.o1_2;

public final class UiStateUpdater
implements j_2 {
    public final int variant;
    public final SharingDetailViewModel viewModel;

    public UiStateUpdater(SharingDetailViewModel sharingDetailViewModel, int variant) {
        this.variant = variant;
        this.viewModel = sharingDetailViewModel;
    }

    @Override
    public final Object q(Object object, sm.c_2 continuation) {
        // Variant 0 expects DalnoraDetails, 1 expects DeviceRegistration, and any other value
        // expects SharingInfo. An element of the wrong type throws ClassCastException at the cast.
        switch (this.variant) {
            default: {
                object = (SharingInfo)object;
                o1_2 mutableState = this.viewModel.mutableState;
                // Each case copies the current state and replaces only the fields its element
                // supplies.
                mutableState.k(null, SharingDetailViewState.copy((SharingDetailViewState)mutableState.getValue(), null, null, false, (SharingInfo)object, 15));
                return z_2.a;
            }
            case 1: {
                object = (DeviceRegistration)object;
                o1_2 mutableState = this.viewModel.mutableState;
                mutableState.k(null, SharingDetailViewState.copy((SharingDetailViewState)mutableState.getValue(), null, ((DeviceRegistration)object).name, false, null, 29));
                return z_2.a;
            }
            case 0: 
        }
        object = (DalnoraDetails)object;
        o1_2 mutableState = this.viewModel.mutableState;
        // This case takes both the name and the owner flag from the same DalnoraDetails.
        mutableState.k(null, SharingDetailViewState.copy((SharingDetailViewState)mutableState.getValue(), null, ((DalnoraDetails)object).name, ((DalnoraDetails)object).isOwner, null, 21));
        return z_2.a;
    }
}
