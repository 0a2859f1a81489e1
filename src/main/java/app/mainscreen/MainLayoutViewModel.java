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
}
