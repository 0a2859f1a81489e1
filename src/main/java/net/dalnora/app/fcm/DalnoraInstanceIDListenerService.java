/*
 * Passes each refreshed Firebase push token to DalnoraManager, whose field is filled by Dagger
 * when the service is created.
 */
package net.dalnora.app.fcm;

import dagger.android.AndroidInjection;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import net.dalnora.logging.Logger;
import net.dalnora.model.model.DalnoraManager;

public class DalnoraInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = DalnoraInstanceIDListenerService.class.getName();

    @Inject DalnoraManager director;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so director is set before any token callback can
        // use it.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.debug(TAG, "On pushToken refresh");
        director.updatePushToken(refreshedToken);
    }
}
