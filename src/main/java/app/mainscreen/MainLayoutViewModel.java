package app.mainscreen;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.m0_2;

public final class MainLayoutViewModel extends ViewModel {

    /**
     * Four separate m0_2 holders, each built with the argument 1.
     */
    public final m0_2 sheetOffset = new m0_2(1);
    public final m0_2 detailSheetOffset = new m0_2(1);
    public final m0_2 sheetHeight = new m0_2(1);
    public final m0_2 drawerState = new m0_2(1);

    /**
     * The main screen's one-shot events, observed by MainScreenActivity: stateOne the item picked in
     * the list (DeviceStatus, opens its detail), stateTwo the backdrop state, stateThree the
     * full-screen loading text (null hides the loader), stateFour a back request.
     */
    public final m0_2 stateOne = new m0_2(1);
    public final m0_2 stateTwo = new m0_2(1);
    public final m0_2 stateThree = new m0_2(1);
    public final m0_2 stateFour = new m0_2(1);

    /** The item selected on the map; the detail screens post null when they close. */
    public final m0_2 selectedItem = new m0_2(1);

    /** Requests for the QR code scan, posted by the empty list's import button. */
    public final m0_2 qrCodeScanRequests = new m0_2(1);

    public void requestQrCodeScan() {
        qrCodeScanRequests.j(kotlin.Unit.INSTANCE);
    }
}
