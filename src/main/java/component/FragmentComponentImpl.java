package component;

import app.ble.task.CustomizeDalnoraFragmentComponent;
import app.component.AppComponent;
import app.dalnora.detail.DalnoraDetailFragmentComponent;
import app.devicedetail.DeviceDetailFragmentComponent;
import app.devicesettings.CustomizeDeviceFragmentComponent;
import app.events2.MainSettingsFragmentComponent;
import app.itemlist.ItemListFragmentComponent;
import app.jobs.RingtoneEvent;
import app.jobs.RingtoneListFragmentComponent;
import app.messagecenter.MessageListFragmentComponent;
import app.sharecode.Cancellable;
import app.sharecode.ReceivedShareCodeFragmentComponent;
import app.sharecode.UiMarker;
import app.ui.viewmodel.SelfieIntroFragmentComponent;
import app.viewmodel.dalnora.ChooseTagFragmentComponent;

import callbacks.ComponentMarker;

import net.dalnora.app.ui.savedlocations.addedit.AddOrEditListener;
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragmentComponent;

/**
 * The dependency component of one attached fragment, made by FragmentComponentManager from the
 * host activity's component. It is the injector type of every injected fragment, which casts it
 * to its own injector type and then to this class to read the bindings of the app component.
 */
public final class FragmentComponentImpl implements ComponentMarker,
        DeviceDetailFragmentComponent, CustomizeDeviceFragmentComponent, ItemListFragmentComponent,
        MainSettingsFragmentComponent, ReceivedShareCodeFragmentComponent, Cancellable, UiMarker,
        MessageListFragmentComponent, RingtoneListFragmentComponent, RingtoneEvent,
        AddOrEditListener, SavedLocationOnMapFragmentComponent, SelfieIntroFragmentComponent,
        DalnoraDetailFragmentComponent, CustomizeDalnoraFragmentComponent,
        ChooseTagFragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    /** The app-wide component that holds the singleton bindings. */
    public final AppComponent appComponent;
    /** The same app component, under the name some fragments read. */
    public final AppComponent singletonComponent;
    /** The component of the host activity. */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /** Hilt's view-model factory of the fragment: the host activity's view model keys. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
