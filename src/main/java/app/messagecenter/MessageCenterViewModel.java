package app.messagecenter;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.j0;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.u_2;

import app.bluetooth.DeviceScanner;

import app.dalnora.core.DispatchHolder;
import app.dalnora.core.MultiPurposeHolder;

import kotlin.coroutines.Continuation;

import app.flowops.FlowTransform;

import app.hint.HintController;
import app.hint.HintEvent;

import app.model.ScreenModel;

import app.results.ResultProvider;

import app.screen.OwnershipController;
import app.screen.OwnershipControllerImpl;

import app.stateflow.EventFlowFactory;
import flow.PlaceFlowResult;
import app.flow.RingStateHolder;

import camera.LifecycleHost;

import com.google.android.libraries.places.internal.ge0;

import coroutine.support.ServiceContainer;

/**
 * OwnershipController calls are forwarded to preferenceRepository and HintController calls to
 * activityRecognitionSupport. This class keeps no state of its own for them.
 */
public final class MessageCenterViewModel extends i1_2 implements OwnershipController, HintController {
    public final LifecycleHost ssoRequestHandler;
    public final DispatchHolder messageActionHandler;
    public final DeviceScanner sessionListener;
    public final ServiceContainer deeplinkResolver;
    public final MultiPurposeHolder networkCallback;
    public final OwnershipControllerImpl preferenceRepository;
    public final ge0 activityRecognitionSupport;
    public final ScreenModel platformVersion;
    public final n0_2 messages;
    public final n0_2 settings;

    public MessageCenterViewModel(ResultProvider resultProvider, LifecycleHost ssoRequestHandler, DispatchHolder messageActionHandler, DeviceScanner sessionListener, ServiceContainer deeplinkResolver, MultiPurposeHolder networkCallback, OwnershipControllerImpl preferenceRepository, ge0 activityRecognitionSupport, ScreenModel platformVersion) {
        this.ssoRequestHandler = ssoRequestHandler;
        this.messageActionHandler = messageActionHandler;
        this.sessionListener = sessionListener;
        this.deeplinkResolver = deeplinkResolver;
        this.networkCallback = networkCallback;
        this.preferenceRepository = preferenceRepository;
        this.activityRecognitionSupport = activityRecognitionSupport;
        this.platformVersion = platformVersion;
        messages = new n0_2();
        // settings is the same n0_2 instance as messages, not a separate holder.
        settings = messages;
        // Registers this view model as platformVersion's owner before the results flow is
        // launched.
        platformVersion.owner = this;
        // resultProvider itself is not stored; only the flow returned by results() is used.
        PlaceFlowResult results = resultProvider.results();
        u_2 collector = new u_2(this, null, 21);
        // Every field is assigned before this launch, and the collector is built with this, so it
        // only ever sees a fully assigned view model.
        EventFlowFactory.launchIn(new FlowTransform(12, results, collector), a1_2.j(this));
    }

    @Override
    public final void dismiss() {
        preferenceRepository.dismiss();
    }

    @Override
    public final RingStateHolder getState() {
        // Casts the k0 field, so a ClassCastException follows if it holds anything but a
        // RingStateHolder.
        return (RingStateHolder) activityRecognitionSupport.k0;
    }

    @Override
    public final Object load(Continuation continuation) {
        return activityRecognitionSupport.d(continuation);
    }

    @Override
    public final void setSharingEnabled(boolean enabled) {
        preferenceRepository.sharingEnabled = enabled;
    }

    @Override
    public final j0 getProgressState() {
        return preferenceRepository.progressState;
    }

    @Override
    public final void reset() {
        preferenceRepository.reset();
    }

    @Override
    public final j0 getPendingState() {
        return preferenceRepository.pendingState;
    }

    @Override
    public final void onAction(HintEvent event) {
        activityRecognitionSupport.m(event);
    }

    @Override
    public final void hide() {
        preferenceRepository.hide();
    }
}
