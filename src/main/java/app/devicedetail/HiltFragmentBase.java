/*
 * Serves up to sixteen fragment screens from one class: the constructor's variant picks the layout
 * resource, and r, G, F, generatedComponent and injectMembers all switch on that same value. On
 * attach, G or F first builds the FragmentContextWrapper kept in componentManager. It then fetches
 * a component object through generatedComponent and copies loggers, repositories and helpers from
 * its appComponent into fields of the concrete subclass. The injected flag limits that copying to
 * one run per instance, and componentLock with the volatile generatedComponentManager keeps the
 * component manager to a single object across threads. commitPendingTransaction and S share
 * commitPending to defer a back press while state is saved, and two toolbar helpers wire
 * navigation clicks.
 */
package app.devicedetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.c0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.l1_2;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import app.dalnora.connection.DeviceManager;
import app.dalnora.detail.DalnoraDetailFragment;
import app.dalnora.detail.DalnoraDetailFragmentComponent;
import app.ble.task.CustomizeDalnoraFragment;
import app.ble.task.CustomizeDalnoraFragmentComponent;
import app.analytics3.FirmwareUpdateAnalytics;
import app.analytics3.GuideAnalytics;
import app.analytics3.MiscAnalytics;
import app.analytics3.OutOfRangeAnalytics;
import app.analytics3.SettingsAnalytics;
import app.component.AppComponent;
import app.compat2.ViewModelFactoryHelpers;
import app.devicesettings.CustomizeDeviceFragment;
import app.devicesettings.CustomizeDeviceFragmentComponent;
import app.di.FragmentComponentManager;
import app.di.FragmentContextWrapper;
import app.events2.MainSettingsFragment;
import app.events2.MainSettingsFragmentComponent;
import app.holder.ObjectHolder;
import app.itemlist.ItemListFragment;
import app.itemlist.ItemListFragmentComponent;
import app.jobs.RingtoneEvent;
import app.jobs.RingtoneListFragment;
import app.jobs.RingtoneListFragmentComponent;
import app.jobs.RingtoneTransferFragment;
import app.keyvalue.KeyValueRepository;
import app.messagecenter.MessageListFragmentComponent;
import app.sharecode.Cancellable;
import app.sharecode.ReceivedShareCodeFragment;
import app.sharecode.ReceivedShareCodeFragmentComponent;
import app.sharecode.ShareCodeDoneFragment;
import app.sharecode.ShowNewShareCodeFragment;
import app.sharecode.UiMarker;
import app.tracking.AnalyticsEventTracker;
import app.ui.viewmodel.SelfieIntroFragment;
import app.ui.viewmodel.SelfieIntroFragmentComponent;
import app.update2.UpdateController;
import app.viewmodel.dalnora.ChooseTagFragment;
import app.viewmodel.dalnora.ChooseTagFragmentComponent;

import callbacks.GeneratedComponent;

import checks.Conditions;

import component.ActivityComponentImpl;
import component.FragmentComponentImpl;

import net.dalnora.app.R;

import com.google.android.gms.internal.measurement.g4_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.dalnora.app.ui.common.DalnoraToolbar;
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment;
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditListener;
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment;
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragment;
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragmentComponent;

/**
 * Shared Hilt base for several fragments; {@code variant} selects the layout
 * and the injection that is performed on attach.
 */
public abstract class HiltFragmentBase
    extends c0_2
    implements GeneratedComponent, injection.GeneratedComponentOwner {

    /**
     * The variant must match the concrete subclass. G, F and injectMembers cast this to the
     * fragment class for the variant, for example 13 to DalnoraDetailFragment and 15 to
     * ChooseTagFragment. A mismatch is not detected here; it throws ClassCastException on the
     * first attach.
     */
    public HiltFragmentBase(int variant) {
        // Variants 0 to 15 each map to one layout, and 0 shares the final fallback with any value
        // outside 1 to 15. For example variant 9 passes fragment_ringtone_transfer and variant 15
        // passes fragment_choose_tag. Variant 16 or -1 gets fragment_device_detail, even though r,
        // G and F send those values to their ChooseTag default branches.
        super(variant == 1 ? R.layout.fragment_customize_device
                : variant == 2 ? R.layout.fragment_item_list
                : variant == 3 ? R.layout.fragment_main_settings
                : variant == 4 ? R.layout.fragment_received_share_code
                : variant == 5 ? R.layout.fragment_share_code_done
                : variant == 6 ? R.layout.fragment_show_new_share_code
                : variant == 7 ? R.layout.fragment_message_list
                : variant == 8 ? R.layout.fragment_ringtone_list
                : variant == 9 ? R.layout.fragment_ringtone_transfer
                : variant == 10 ? R.layout.fragment_saved_location_name
                : variant == 11 ? R.layout.fragment_saved_location_on_map
                : variant == 12 ? R.layout.fragment_selfie_intro
                : variant == 13 ? R.layout.fragment_dalnora_detail
                : variant == 14 ? R.layout.fragment_customize_dalnora
                : variant == 15 ? R.layout.fragment_choose_tag
                : R.layout.fragment_device_detail);
        // Final, so an instance keeps one layout, one context path and one injection path for its
        // whole life.
        this.variant = variant;
        // Starts false, so r returns null whenever the inherited context is null, until an ensure
        // method records a different flag.
        this.needsContextFallback = false;
        // One monitor per instance, shared by generatedComponent and every lazyComponentFor
        // helper, so all variants serialize creation of generatedComponentManager on the same
        // lock.
        this.componentLock = new Object();
        // Assigned false only here. The injection branches set it to true before casting anything,
        // so an instance is injected at most once even when attach runs again.
        this.injected = false;
    }

    /**
     * Reached from generatedComponent for variant 3 only. Returns getValue of the one
     * FragmentComponentManager built for this fragment, and creates that manager on first use.
     */
    private final Object lazyComponentForMainSettings() {
        // Fast path: once the manager exists, this volatile read sees it and the lock is never
        // taken.
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                // Rechecked under the lock because another thread may have assigned the manager
                // between the outer test and acquiring componentLock. Without the recheck, two
                // managers could be built and one overwritten.
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        // Read into a local after the lock so getValue runs on the published manager. This class
        // never sets the field back to null, so the local is non-null here.
        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 4's copy of the same lazy creation. Every variant writes the single
     * generatedComponentManager field, so which helper created it makes no difference to later
     * calls.
     */
    private final Object lazyComponentForReceivedShareCode() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 5's helper. G and F cast its result first to Cancellable and then to
     * FragmentComponentImpl, so the object getValue returns must implement both.
     */
    private final Object lazyComponentForShareCodeDone() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 6's helper. G and F cast its result to UiMarker before reading appComponent from it
     * as a FragmentComponentImpl.
     */
    private final Object lazyComponentForShowNewShareCode() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 7's helper, called through generatedComponent from injectMembers, which then reads
     * both appComponent and activityComponent from the result.
     */
    private final Object lazyComponentForMessageList() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 8's helper. Its result must be a RingtoneListFragmentComponent for the casts in G
     * and F to succeed.
     */
    private final Object lazyComponentForRingtoneList() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 9's helper. G and F cast its result to RingtoneEvent and then to
     * FragmentComponentImpl.
     */
    private final Object lazyComponentForRingtoneTransfer() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 10's helper. It is reached only through generatedComponent, which both attach paths
     * call after ensureComponentManagerForSavedLocationName.
     */
    private final Object lazyComponentForSavedLocationName() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 11's helper. Case 11 of injectMembers casts its result to
     * SavedLocationOnMapFragmentComponent and reads only appComponent from it.
     */
    private final Object lazyComponentForSavedLocationOnMap() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 12's helper. injectMembers reads appComponent from its result for the screen view
     * tracker and one MiscAnalytics logger.
     */
    private final Object lazyComponentForSelfieIntro() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 13's helper. The default case of injectMembers casts its result to
     * DalnoraDetailFragmentComponent and reads both appComponent and activityComponent.
     */
    private final Object lazyComponentForDalnoraDetail() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Variant 14's helper. Its result feeds only the screen view tracker that G and F set.
     */
    private final Object lazyComponentForCustomizeDalnora() {
        if (this.generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    FragmentComponentManager created = new FragmentComponentManager(this);
                    generatedComponentManager = created;
                }
            }
        }

        FragmentComponentManager manager = generatedComponentManager;
        return manager.getValue();
    }

    /**
     * Set by commitPendingTransaction when state is saved, and cleared by S before it retries. It
     * is a plain field that both methods read and write without taking componentLock.
     */
    public boolean commitPending;
    /**
     * The wrapper returned by r. Whichever ensure method runs first creates it, and this class
     * never replaces it. F compares its unwrapped context with each newly attached activity.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Volatile, so the double-checked creation publishes a fully built manager to other threads.
     * Every variant's branch shares it.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Dispatch key for layout, context, injection and component lookup.
     */
    public final int variant;
    /**
     * Captured from g4_2.L in the same call that creates componentManager. r consults it only when
     * the inherited context is null.
     */
    public boolean needsContextFallback;
    public final Object componentLock;
    /**
     * Guards the member copying in G, F and injectMembers. It is set before the component is
     * fetched, so if a cast or lookup throws, a later attach skips injection for this instance.
     */
    public boolean injected;

    /**
     * Variant 0's context setup, called from r, G and F. It builds the wrapper from the inherited
     * context only on the first call. Later calls leave componentManager and needsContextFallback
     * untouched.
     */
    public void ensureComponentManagerForDeviceDetail() {
        // The null test makes repeated calls harmless, so r can call this on every lookup without
        // building new wrappers.
        if (this.componentManager == null) {
            // Whatever super.r returns, null included, is passed to the wrapper unchecked.
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            // super.r is read again and passed to g4_2.L. The resulting flag is stored once,
            // together with the new wrapper.
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 2's context setup, used by r, G and F. Like every ensure method, it writes the same
     * two fields, so another variant's method would produce the same result.
     */
    public void ensureComponentManagerForItemList() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 3's context setup. G and F call it before injectMembers, so the wrapper exists
     * before generatedComponent runs.
     */
    public void ensureComponentManagerForMainSettings() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 7's context setup. G runs it after super.G, and F runs it after the retained-context
     * check.
     */
    public void ensureComponentManagerForMessageList() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 8's context setup. On a second attach the existing wrapper is kept, and F checks
     * that wrapper against the new activity.
     */
    public void ensureComponentManagerForRingtoneList() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 9's context setup. r calls it only when the inherited context is non-null or
     * needsContextFallback is true.
     */
    public void ensureComponentManagerForRingtoneTransfer() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 10's context setup. Whichever call runs first fixes needsContextFallback for the
     * rest of the instance's life.
     */
    public void ensureComponentManagerForSavedLocationName() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 1's context setup, shared by r, G and F for that variant.
     */
    public void ensureComponentManagerForCustomizeDevice() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 11's context setup. G and F run it before injectMembers, whose case 11 then reads
     * the map helper and screen tracker from appComponent.
     */
    public void ensureComponentManagerForSavedLocationOnMap() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 12's context setup, run before injectMembers fills SelfieIntroFragment's fields.
     */
    public void ensureComponentManagerForSelfieIntro() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 13's context setup. After attach, r returns the wrapper it creates for this screen.
     */
    public void ensureComponentManagerForDalnoraDetail() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 14's context setup, called from r, G and F.
     */
    public void ensureComponentManagerForCustomizeDalnora() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Context setup for variant 15 and for any value outside 0 to 14, because r, G and F send all
     * such values to their default branches.
     */
    public void ensureComponentManagerForChooseTag() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 4's context setup, called from r, G and F.
     */
    public void ensureComponentManagerForReceivedShareCode() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 5's context setup, called from r, G and F.
     */
    public void ensureComponentManagerForShareCodeDone() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    /**
     * Variant 6's context setup. Like the others, it does nothing once componentManager is set.
     */
    public void ensureComponentManagerForShowNewShareCode() {
        if (this.componentManager == null) {
            Context context = super.r();
            FragmentContextWrapper wrapper = new FragmentContextWrapper(context, this);
            this.componentManager = wrapper;
            boolean fallback = g4_2.L(super.r());
            this.needsContextFallback = fallback;
        }
    }

    // Injection for the variants whose fragments need more than a screen view tracker.
    public void injectMembers() {
        // Only 0, 3, 7, 11 and 12 have their own case, and every other value, 13 included, goes to
        // default, which casts to DalnoraDetailFragment. G and F call this method only for
        // variants 0, 3, 7, 11, 12 and 13. Any other variant reaching it would fail on the cast.
        switch (variant) {
            // Variant 0: the device detail screen gets one MiscAnalytics logger and the screen
            // view tracker, both taken from the fragment component's appComponent.
            case 0: {
                // For the variants that delegate here, this guard is what stops a second
                // injection, since G and F do not test the flag before calling.
                if (!this.injected) {
                    this.injected = true;
                    DeviceDetailFragmentComponent component = (DeviceDetailFragmentComponent) this.generatedComponent();
                    DeviceDetailFragment fragment = (DeviceDetailFragment) this;
                    // The component interface is cast to FragmentComponentImpl only to reach its
                    // appComponent field.
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    AppComponent appComponent = impl.appComponent;
                    // Each firebaseAnalyticsProvider.get() result is wrapped in a new
                    // MiscAnalytics, and the int argument is passed through unchanged.
                    fragment.deviceEventsLogger = new MiscAnalytics((FirebaseAnalytics) appComponent.firebaseAnalyticsProvider.get(), 0);
                    fragment.screenViewTracker = appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            // Variant 3: the settings screen gets the screen tracker plus three loggers, each
            // built around a FirebaseAnalytics obtained from a provider get call.
            case 3: {
                if (!this.injected) {
                    this.injected = true;
                    MainSettingsFragmentComponent component = (MainSettingsFragmentComponent) this.generatedComponent();
                    MainSettingsFragment fragment = (MainSettingsFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    AppComponent appComponent = impl.appComponent;
                    fragment.screenViewTracker = appComponent.getFirebaseAnalyticsWrapper();
                    fragment.socialLinksEventsLogger = new SettingsAnalytics((FirebaseAnalytics) appComponent.firebaseAnalyticsProvider.get(), 3);
                    fragment.dataLogger = new FirmwareUpdateAnalytics((FirebaseAnalytics) appComponent.firebaseAnalyticsProvider.get(), 3);
                    // This line reads impl.appComponent rather than the local, but both refer to
                    // the same object at this point, so the logger is built from the same
                    // provider.
                    fragment.renewalEventsLogger = new GuideAnalytics((FirebaseAnalytics) impl.appComponent.firebaseAnalyticsProvider.get(), 2);
                    UpdateController updateController = (UpdateController) appComponent.updateControllerProvider.get();
                }
                return;
            }
            // Variant 7: the message list gets two MiscAnalytics loggers and one
            // AnalyticsEventTracker. The two loggers take different int arguments, 3 and 2.
            case 7: {
                if (!this.injected) {
                    this.injected = true;
                    MessageListFragmentComponent component = (MessageListFragmentComponent) this.generatedComponent();
                    MessageListFragment fragment = (MessageListFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    AppComponent appComponent = impl.appComponent;
                    fragment.postponeEventsLogger = new MiscAnalytics((FirebaseAnalytics) appComponent.firebaseAnalyticsProvider.get(), 3);
                    fragment.renewalEventsLogger = new MiscAnalytics((FirebaseAnalytics) impl.appComponent.firebaseAnalyticsProvider.get(), 2);
                    // Here dalnoraEventsLogger is built from activityComponent.appComponent's provider,
                    // while the other fields use impl.appComponent. The default case follows the
                    // same split.
                    ActivityComponentImpl activityComponent = impl.activityComponent;
                    fragment.dalnoraEventsLogger = new AnalyticsEventTracker((FirebaseAnalytics) activityComponent.appComponent.firebaseAnalyticsProvider.get());
                }
                return;
            }
            // Variant 11: the map screen gets the screen tracker, a locally built location source,
            // and the map helper stored as geocoder.
            case 11: {
                if (!this.injected) {
                    this.injected = true;
                    SavedLocationOnMapFragmentComponent component = (SavedLocationOnMapFragmentComponent) this.generatedComponent();
                    SavedLocationOnMapFragment fragment = (SavedLocationOnMapFragment) this;
                    // Only appComponent is used for this variant, so no activity component is read.
                    AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
                    fragment.screenViewTracker = appComponent.getFirebaseAnalyticsWrapper();
                    // Built here from new objects rather than from the component, so each injected
                    // instance gets its own. The null and the 0 are passed through as given.
                    fragment.getLastKnownLocation = new app.dalnora.ui3.DalnoraCallbackAdapter(new location.StateHolder(new ringing.RingYourPhoneState(null)), 0);
                    fragment.geocoder = appComponent.getMapHelper();
                }
                return;
            }
            // Variant 12: the selfie intro screen gets the screen tracker and one MiscAnalytics
            // logger.
            case 12: {
                if (!this.injected) {
                    this.injected = true;
                    SelfieIntroFragmentComponent component = (SelfieIntroFragmentComponent) this.generatedComponent();
                    SelfieIntroFragment fragment = (SelfieIntroFragment) this;
                    AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
                    fragment.screenViewTracker = appComponent.getFirebaseAnalyticsWrapper();
                    fragment.analytics = new MiscAnalytics((FirebaseAnalytics) appComponent.firebaseAnalyticsProvider.get(), 2);
                }
                return;
            }
            // Reached by variant 13 from G and F. Any variant without its own case above also
            // lands here and must be a DalnoraDetailFragment.
            default: {
                // Variant 13 and any variant without its own case above. The detail fragment
                // receives the widest set of dependencies in this class.
                if (!this.injected) {
                    this.injected = true;
                    DalnoraDetailFragmentComponent component = (DalnoraDetailFragmentComponent) this.generatedComponent();
                    DalnoraDetailFragment fragment = (DalnoraDetailFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    AppComponent appComponent = impl.appComponent;
                    fragment.screenViewTracker = appComponent.getFirebaseAnalyticsWrapper();
                    // The repository and map helper come from the fragment component's
                    // appComponent, while the device manager and query below come from the
                    // activity component's appComponent.
                    fragment.deviceRepository = appComponent.getDeviceRepository();
                    AppComponent childAppComponent = impl.activityComponent.appComponent;
                    // childAppComponent is held in a local so the event tracker, device manager
                    // and query all come from that one app component.
                    fragment.dalnoraEventsLogger = new AnalyticsEventTracker((FirebaseAnalytics) childAppComponent.firebaseAnalyticsProvider.get());
                    fragment.foundFlowEventsLogger = new MiscAnalytics((FirebaseAnalytics) impl.appComponent.firebaseAnalyticsProvider.get(), 2);
                    fragment.outOfRangeEventsLogger = new OutOfRangeAnalytics((FirebaseAnalytics) appComponent.firebaseAnalyticsProvider.get(), 1);
                    fragment.mapHelper = appComponent.getMapHelper();
                    // The app's one DeviceManager (the director, id 16), from the activity
                    // component's app component.
                    fragment.deviceManager = childAppComponent.directorImplProvider.get();
                    // Fetched through get() on the activity component's app component, the same
                    // way as the device manager above.
                    fragment.dalnoraQuery = childAppComponent.dalnoraQuery.get();
                }
                return;
            }
        }
    }

    // Deferred until the next start while the fragment manager's state is saved.
    public final void commitPendingTransaction() {
        // A fragment without a fragment manager is treated as not saved, so the back action runs
        // immediately. When the state is saved, only commitPending is set, and the call happens
        // again from S().
        if (isStateSaved()) {
            // Only a flag is set, so several deferred calls made before S runs still lead to a
            // single back press.
            commitPending = true;
            return;
        }
        // The back press goes through the activity's OnBackPressedDispatcher, so registered
        // callbacks get the first chance to handle it.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Installs a navigation listener on the app's toolbar type. The listener is created with this
     * fragment and the constant 12, and its behavior is defined by its class. Unlike setupToolbar,
     * this does not make the toolbar the action bar.
     */
    public final void bindToolbar(DalnoraToolbar toolbar) {
        com.google.android.material.textfield.a_2 listener = new com.google.android.material.textfield.a_2(this, 12);
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Clones the inflater from super.M into a FragmentContextWrapper built from that inflater and
     * this fragment, so inflated views see the wrapped context. The switch has only a default
     * branch, so variant does not affect the result.
     */
    @Override
    public final LayoutInflater M(Bundle savedInstanceState) {
        final Object context;
        switch (variant) {
            default:
                LayoutInflater inflater = super.M(savedInstanceState);
                context = new FragmentContextWrapper(inflater, this);
                // cloneInContext returns a new inflater bound to the wrapper and leaves super's
                // inflater as it was.
                return inflater.cloneInContext((Context) context);
        }
    }

    @Override
    public final void S() {
        // L0 is assigned here without calling super.S, the same way F assigns it.
        L0 = true;
        if (this.commitPending) {
            // Cleared before the call, because commitPendingTransaction sets it to true again if
            // state is still saved. Clearing it afterwards would erase that new request.
            this.commitPending = false;
            this.commitPendingTransaction();
        }
    }

    /**
     * Returns the wrapper rather than the inherited context. With super.r non-null, the ensure
     * method runs and componentManager is returned. With super.r null and needsContextFallback
     * false, the result is null. With super.r null and the flag true, the existing or newly built
     * wrapper is returned.
     */
    @Override
    public final Context r() {
        switch (variant) {
            case 1:
                // super.r is called once here, and again inside the ensure method when a wrapper
                // still has to be built.
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForCustomizeDevice();
                // The ensure call always leaves componentManager non-null, so the early return
                // above is the only way to get null.
                return this.componentManager;
            case 2:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForItemList();
                return this.componentManager;
            case 3:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForMainSettings();
                return this.componentManager;
            case 4:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForReceivedShareCode();
                return this.componentManager;
            case 5:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForShareCodeDone();
                return this.componentManager;
            case 6:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForShowNewShareCode();
                return this.componentManager;
            case 7:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForMessageList();
                return this.componentManager;
            case 8:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForRingtoneList();
                return this.componentManager;
            case 9:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForRingtoneTransfer();
                return this.componentManager;
            case 10:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForSavedLocationName();
                return this.componentManager;
            case 11:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForSavedLocationOnMap();
                return this.componentManager;
            case 12:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForSelfieIntro();
                return this.componentManager;
            case 13:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForDalnoraDetail();
                return this.componentManager;
            case 14:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForCustomizeDalnora();
                return this.componentManager;
            case 0:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForDeviceDetail();
                return this.componentManager;
            // Variant 15 and every value outside 0 to 14 land here and use ChooseTag's ensure
            // method.
            default:
                if (super.r() == null) {
                    if (!this.needsContextFallback) {
                        return null;
                    }
                }

                this.ensureComponentManagerForChooseTag();
                return this.componentManager;
        }
    }

    /**
     * Every case and the default call createFragmentViewModelFactory with this fragment and
     * delegateFactory, so the variant has no effect on the factory returned. delegateFactory runs
     * again on each call.
     */
    @Override
    public final l1_2 d() {
        switch (variant) {
            case 1:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 2:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 3:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 4:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 5:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 6:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 7:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 8:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 9:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 10:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 11:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 12:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 13:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 14:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            case 0:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());

            default:
                return ViewModelFactoryHelpers.createFragmentViewModelFactory(this, delegateFactory());
        }
    }

    /**
     * Fragment's own default factory (super.d()) as the app's l1_2, for the injected factory to
     * fall back on for view models it does not provide.
     */
    private l1_2 delegateFactory() {
        final ViewModelProvider.Factory factory = super.d();
        // When super.d already returns an l1_2, it is passed on as is, with no adapter.
        if (factory instanceof l1_2) {
            return (l1_2) factory;
        }
        // Otherwise an adapter forwards a to create(modelClass) and b to create(modelClass,
        // extras), so both entry points reach the same underlying factory.
        return new l1_2() {
            @Override
            public <T extends i1_2> T a(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends i1_2> T b(Class<T> modelClass, MutableCreationExtras extras) {
                // The extras are handed straight to the two-argument create, and no defaults are
                // added here.
                return factory.create(modelClass, extras);
            }
        };
    }

    /**
     * Attach path that takes a Context. Each branch calls super.G first, then builds the context
     * wrapper, then either sets the screen tracker inline or delegates to injectMembers (variants
     * 0, 3, 7, 11, 12 and 13). Unlike F, it does not check that the context matches an earlier
     * attach.
     */
    @Override
    public void G(Context context) {
        switch (variant) {
            case 1: {
                super.G(context);
                this.ensureComponentManagerForCustomizeDevice();
                // Inline injection for variant 1: only screenViewTracker is set, taken from the
                // fragment component's appComponent.
                if (!this.injected) {
                    this.injected = true;
                    CustomizeDeviceFragmentComponent component = (CustomizeDeviceFragmentComponent) this.generatedComponent();
                    CustomizeDeviceFragment fragment = (CustomizeDeviceFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 2: {
                super.G(context);
                this.ensureComponentManagerForItemList();
                if (!this.injected) {
                    this.injected = true;
                    ItemListFragmentComponent component = (ItemListFragmentComponent) this.generatedComponent();
                    ItemListFragment fragment = (ItemListFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            // Variant 3 needs more than the tracker, so injectMembers fills its fields and applies
            // its own injected guard.
            case 3:
                super.G(context);
                this.ensureComponentManagerForMainSettings();
                this.injectMembers();
                return;
            case 4: {
                super.G(context);
                this.ensureComponentManagerForReceivedShareCode();
                if (!this.injected) {
                    this.injected = true;
                    ReceivedShareCodeFragmentComponent component = (ReceivedShareCodeFragmentComponent) this.generatedComponent();
                    ReceivedShareCodeFragment fragment = (ReceivedShareCodeFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 5: {
                super.G(context);
                this.ensureComponentManagerForShareCodeDone();
                if (!this.injected) {
                    this.injected = true;
                    // For variant 5 the component is cast to Cancellable and then to
                    // FragmentComponentImpl. Both casts must hold for the object generatedComponent
                    // returns.
                    Cancellable component = (Cancellable) this.generatedComponent();
                    ShareCodeDoneFragment fragment = (ShareCodeDoneFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 6: {
                super.G(context);
                this.ensureComponentManagerForShowNewShareCode();
                if (!this.injected) {
                    this.injected = true;
                    UiMarker component = (UiMarker) this.generatedComponent();
                    ShowNewShareCodeFragment fragment = (ShowNewShareCodeFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 7:
                super.G(context);
                this.ensureComponentManagerForMessageList();
                this.injectMembers();
                return;
            case 8: {
                super.G(context);
                this.ensureComponentManagerForRingtoneList();
                if (!this.injected) {
                    this.injected = true;
                    RingtoneListFragmentComponent component = (RingtoneListFragmentComponent) this.generatedComponent();
                    RingtoneListFragment fragment = (RingtoneListFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 9: {
                super.G(context);
                this.ensureComponentManagerForRingtoneTransfer();
                if (!this.injected) {
                    this.injected = true;
                    RingtoneEvent component = (RingtoneEvent) this.generatedComponent();
                    RingtoneTransferFragment fragment = (RingtoneTransferFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 10: {
                super.G(context);
                this.ensureComponentManagerForSavedLocationName();
                if (!this.injected) {
                    this.injected = true;
                    // For variant 10 the component is cast to AddOrEditListener and then to
                    // FragmentComponentImpl. Both casts must hold for the object generatedComponent
                    // returns.
                    AddOrEditListener component = (AddOrEditListener) this.generatedComponent();
                    SavedLocationNameFragment fragment = (SavedLocationNameFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 11:
                super.G(context);
                this.ensureComponentManagerForSavedLocationOnMap();
                this.injectMembers();
                return;
            case 12:
                super.G(context);
                this.ensureComponentManagerForSelfieIntro();
                this.injectMembers();
                return;
            // Variant 13 depends on the default case of injectMembers, so changing that switch's
            // default changes what this variant receives.
            case 13:
                super.G(context);
                this.ensureComponentManagerForDalnoraDetail();
                this.injectMembers();
                return;
            case 14: {
                super.G(context);
                this.ensureComponentManagerForCustomizeDalnora();
                if (!this.injected) {
                    this.injected = true;
                    CustomizeDalnoraFragmentComponent component = (CustomizeDalnoraFragmentComponent) this.generatedComponent();
                    CustomizeDalnoraFragment fragment = (CustomizeDalnoraFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 0:
                super.G(context);
                this.ensureComponentManagerForDeviceDetail();
                this.injectMembers();
                return;
            // Variant 15 and any value outside 0 to 14. The cast below fails unless this is a
            // ChooseTagFragment.
            default: {
                super.G(context);
                this.ensureComponentManagerForChooseTag();
                if (!this.injected) {
                    this.injected = true;
                    ChooseTagFragmentComponent component = (ChooseTagFragmentComponent) this.generatedComponent();
                    ChooseTagFragment fragment = (ChooseTagFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
        }
    }

    /**
     * Attach path that takes an Activity. Each branch sets L0 itself instead of calling super.F,
     * and checks that any earlier wrapper was made for this same activity. It then performs the
     * same context setup and injection as G does for that variant.
     */
    @Override
    public final void F(Activity activity) {
        switch (variant) {
            case 1: {
                L0 = true;
                // Read before the ensure call. On a first attach it is null and the check passes.
                // On a later attach it holds the earlier wrapper.
                FragmentContextWrapper wrapper = this.componentManager;
                // unwrapContext is compared with ==, so a different Activity instance fails the
                // condition even when it has the same class. In that case checkCondition receives
                // the quoted message.
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForCustomizeDevice();
                if (!this.injected) {
                    this.injected = true;
                    CustomizeDeviceFragmentComponent component = (CustomizeDeviceFragmentComponent) this.generatedComponent();
                    CustomizeDeviceFragment fragment = (CustomizeDeviceFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 2: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForItemList();
                if (!this.injected) {
                    this.injected = true;
                    ItemListFragmentComponent component = (ItemListFragmentComponent) this.generatedComponent();
                    ItemListFragment fragment = (ItemListFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            // As in G, variant 3 leaves its fields to injectMembers.
            case 3: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForMainSettings();
                this.injectMembers();
                return;
            }
            case 4: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForReceivedShareCode();
                if (!this.injected) {
                    this.injected = true;
                    ReceivedShareCodeFragmentComponent component = (ReceivedShareCodeFragmentComponent) this.generatedComponent();
                    ReceivedShareCodeFragment fragment = (ReceivedShareCodeFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 5: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForShareCodeDone();
                if (!this.injected) {
                    this.injected = true;
                    Cancellable component = (Cancellable) this.generatedComponent();
                    ShareCodeDoneFragment fragment = (ShareCodeDoneFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 6: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForShowNewShareCode();
                if (!this.injected) {
                    this.injected = true;
                    UiMarker component = (UiMarker) this.generatedComponent();
                    ShowNewShareCodeFragment fragment = (ShowNewShareCodeFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 7: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForMessageList();
                this.injectMembers();
                return;
            }
            case 8: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForRingtoneList();
                if (!this.injected) {
                    this.injected = true;
                    RingtoneListFragmentComponent component = (RingtoneListFragmentComponent) this.generatedComponent();
                    RingtoneListFragment fragment = (RingtoneListFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 9: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForRingtoneTransfer();
                if (!this.injected) {
                    this.injected = true;
                    RingtoneEvent component = (RingtoneEvent) this.generatedComponent();
                    RingtoneTransferFragment fragment = (RingtoneTransferFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 10: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForSavedLocationName();
                if (!this.injected) {
                    this.injected = true;
                    AddOrEditListener component = (AddOrEditListener) this.generatedComponent();
                    SavedLocationNameFragment fragment = (SavedLocationNameFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 11: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForSavedLocationOnMap();
                this.injectMembers();
                return;
            }
            case 12: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForSelfieIntro();
                this.injectMembers();
                return;
            }
            case 13: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForDalnoraDetail();
                this.injectMembers();
                return;
            }
            case 14: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForCustomizeDalnora();
                if (!this.injected) {
                    this.injected = true;
                    CustomizeDalnoraFragmentComponent component = (CustomizeDalnoraFragmentComponent) this.generatedComponent();
                    CustomizeDalnoraFragment fragment = (CustomizeDalnoraFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
            case 0: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForDeviceDetail();
                this.injectMembers();
                return;
            }
            // Default branch: variant 15 and any value outside 0 to 14 are injected as
            // ChooseTagFragment.
            default: {
                L0 = true;
                FragmentContextWrapper wrapper = this.componentManager;
                Conditions.checkCondition(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManagerForChooseTag();
                if (!this.injected) {
                    this.injected = true;
                    ChooseTagFragmentComponent component = (ChooseTagFragmentComponent) this.generatedComponent();
                    ChooseTagFragment fragment = (ChooseTagFragment) this;
                    FragmentComponentImpl impl = (FragmentComponentImpl) component;
                    fragment.screenViewTracker = impl.appComponent.getFirebaseAnalyticsWrapper();
                }
                return;
            }
        }
    }

    /**
     * Returns the component object from the single FragmentComponentManager and creates the
     * manager lazily. Cases 1, 2, 0 and the default do the double-checked creation inline. Cases 3
     * to 14 use their lazyComponentFor helpers, which run the same steps on the same field and
     * lock.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 1: {
                // The volatile read outside the lock keeps every call after the first free of
                // locking.
                if (this.generatedComponentManager == null) {
                    Object lock = this.componentLock;
                    synchronized (lock) {
                        if (this.generatedComponentManager == null) {
                            FragmentComponentManager created = new FragmentComponentManager(this);
                            this.generatedComponentManager = created;
                        }
                    }
                }

                FragmentComponentManager manager = this.generatedComponentManager;
                return manager.getValue();
            }
            case 2: {
                if (this.generatedComponentManager == null) {
                    Object lock = this.componentLock;
                    synchronized (lock) {
                        if (this.generatedComponentManager == null) {
                            FragmentComponentManager created = new FragmentComponentManager(this);
                            this.generatedComponentManager = created;
                        }
                    }
                }

                FragmentComponentManager manager = this.generatedComponentManager;
                return manager.getValue();
            }
            // From here each variant delegates to a helper, and every helper returns the value of
            // the same manager.
            case 3:
                return this.lazyComponentForMainSettings();
            case 4:
                return this.lazyComponentForReceivedShareCode();
            case 5:
                return this.lazyComponentForShareCodeDone();
            case 6:
                return this.lazyComponentForShowNewShareCode();
            case 7:
                return this.lazyComponentForMessageList();
            case 8:
                return this.lazyComponentForRingtoneList();
            case 9:
                return this.lazyComponentForRingtoneTransfer();
            case 10:
                return this.lazyComponentForSavedLocationName();
            case 11:
                return this.lazyComponentForSavedLocationOnMap();
            case 12:
                return this.lazyComponentForSelfieIntro();
            case 13:
                return this.lazyComponentForDalnoraDetail();
            case 14:
                return this.lazyComponentForCustomizeDalnora();
            // Variant 0 shares the default branch, so 0, 15 and any other unmatched value take
            // this inline path.
            case 0:
            default: {
                if (this.generatedComponentManager == null) {
                    Object lock = this.componentLock;
                    synchronized (lock) {
                        if (this.generatedComponentManager == null) {
                            FragmentComponentManager created = new FragmentComponentManager(this);
                            this.generatedComponentManager = created;
                        }
                    }
                }

                FragmentComponentManager manager = this.generatedComponentManager;
                return manager.getValue();
            }
        }
    }

    /**
     * Makes {@code toolbar} the activity's action bar with an up button that goes back, as
     * BaseFragment.setupToolbar does. Nothing happens without a toolbar or an AppCompatActivity.
     */
    protected void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        // Returns without changing anything when the toolbar is null or when the activity is
        // missing or not an AppCompatActivity, since instanceof is false for null.
        if (toolbar == null || !(getActivity() instanceof androidx.appcompat.app.AppCompatActivity)) {
            return;
        }
        // getActivity is read a second time here. The instanceof test above is what lets this cast
        // succeed.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar is still checked after setSupportActionBar, and the up arrow is
        // enabled only when a bar is returned.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The listener captures the activity found at setup time and sends clicks to its
        // OnBackPressedDispatcher. It replaces any navigation listener already set on this
        // toolbar.
        toolbar.setNavigationOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
    }
}
