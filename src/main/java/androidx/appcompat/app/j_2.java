package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.analytics3.SettingsAnalytics;
import app.component.AppComponent;
import app.notification.BatterySaverNotifier;
import app.shortcuts.ShortcutController;

import net.dalnora.app.MainApplication;
import net.dalnora.app.ui.feedback.SendFeedbackActivity;
import net.dalnora.app.ui.mainscreen.MainScreenActivity;
import net.dalnora.app.ui.messagecenter.MessageCenterActivity;
import net.dalnora.app.ui.selfie.SelfieActivity;

/**
 * The injected activities' "context available" listener (registered in their base class's
 * constructor): when the activity first has a context, during super.onCreate, it sets the
 * activity's injected fields from the application's component. kind names the activity: 10
 * SendFeedback, 16 Assistant, 19 Selfie, 22 MainScreen, 8 MessageCenter; the others (4 ShareCode, 17
 * AddOrEditSavedLocation) have no injected fields and only take the component manager.
 */
public final class j_2 implements OnContextAvailableListener {
    public final Activity activity;
    public final int kind;

    public j_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AppComponent component = (AppComponent) ((MainApplication) this.activity.getApplication()).getComponent();
        if (this.activity instanceof app.transition.BaseActivity) {
            component.injectBaseActivity((app.transition.BaseActivity) this.activity);
        }
        switch (this.kind) {
            case 10: {
                ((SendFeedbackActivity) this.activity).setScreenViewTracker(component.screenViewTracker());
                break;
            }
            case 8: {
                ((MessageCenterActivity) this.activity).screenViewLogger = component.screenViewLogger();
                ((MessageCenterActivity) this.activity).setDalnoraUnusableStateEventsLogger(component.createFirebaseEventLogger());
                break;
            }
            case 16: {
                net.dalnora.app.ui.assistant.AssistantActivity assistant = (net.dalnora.app.ui.assistant.AssistantActivity) this.activity;
                assistant.setScreenViewTracker(component.screenViewTracker());
                assistant.setAssistantEventsLogger(new analytics.AssistantEventsLogger(component.firebaseAnalyticsProvider.get()));
                assistant.setCyteRiaNotificationControl(component.cyteRiaNotificationControlProvider.get());
                assistant.setPermissionSettingsNotificationPresenter(component.permissionAlertHandler.get());
                break;
            }
            case 19: {
                ((SelfieActivity) this.activity).setAppStateMonitor(component.appStateMonitor());
                break;
            }
            case 22: {
                MainScreenActivity activity = (MainScreenActivity) this.activity;
                activity.setMainEventsLogger(new SettingsAnalytics(component.firebaseAnalyticsProvider.get()));
                activity.setShortcutsEventsLogger(component.createFirebaseAnalyticsEventLogger());
                activity.setAppHibernationEventsLogger(component.createFirebaseAnalyticsEventLogger());
                activity.setShortcutsManager((ShortcutController) component.eventMonitorProvider.get());
                activity.setBatterySaverNotificationPresenter((BatterySaverNotifier) component.batterySaverNotifier.get());
                // No file feeds the phone's last known location: the use case starts with none known.
                activity.setGetLastKnownLocationUseCase(new app.dalnora.ui3.DalnoraCallbackAdapter(new location.StateHolder(new ringing.RingYourPhoneState(null)), 0));
                activity.setGetConferenceModeUseCase((dagger.Lazy) dagger.internal.DoubleCheck.lazy(component.getConferenceModeUseCaseProvider));
                break;
            }
            default:
                break;
        }
    }
}
